/*
 * Shows one group of document files as rows with a thumbnail, name, size text and checkbox, and
 * keeps each row's check flag on the DocumentsChildZak objects it was given. Binds and taps both
 * call the shared listener's ondatachange(0) and setsize(0). A tap on a row flips the model's flag
 * and then rebinds every row, so the listener is called again once per row. Each rebind clears the
 * flag at position 0, so the first document cannot stay checked.
 */
package duplicate.file.remover.data.cleaner.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.checkbox.MaterialCheckBox;

import duplicate.file.remover.data.cleaner.Interfaces.OnDataChangeListenerZak;
import duplicate.file.remover.data.cleaner.Models.DocumentsChildZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.List;

public class DocumentChildRvAdapterZak extends RecyclerView.Adapter<DocumentChildRvAdapterZak.MyViewHolder>{
    Context context;
    List<DocumentsChildZak> documentList;
    OnDataChangeListenerZak listener;

    public DocumentChildRvAdapterZak(Context context, List<DocumentsChildZak> documentList, OnDataChangeListenerZak listener) {
        this.context = context;
        this.documentList = documentList;
        this.listener = listener;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.documents_childrecyclerview_zak,parent,false));
    }

    @Override
    public int getItemCount() {
        return documentList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // the first file of each group is kept unselected
        if(position == 0)
        {
            documentList.get(position).setCheck(false);
        }
        // The thumbnail is decoded as a 60 by 60 pixel bitmap from the document path, and the
        // solid document icon is shown when Glide cannot load that path.
        Glide.with(context).asBitmap().override(60,60).error(R.drawable.ic_document_solid).load(documentList.get(position).getDocpath()).into(holder.documentImage);
        holder.documentName.setText(documentList.get(position).getDocname());
        // The checkbox is set from the model on every bind, so a recycled view never keeps the
        // tick of an earlier row.
        holder.checkBox.setChecked(documentList.get(position).isCheck());
        holder.documentSize.setText(documentList.get(position).getTxtSize());
        listener.ondatachange(0);
        listener.setsize(0);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView documentImage;
        TextView documentName;
        TextView documentSize;
        MaterialCheckBox checkBox;
        ConstraintLayout childLayout;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            documentImage=itemView.findViewById(R.id.docfileimg);
            documentName=itemView.findViewById(R.id.tvdocfilename);
            documentSize=itemView.findViewById(R.id.tvdocfilesize);
            checkBox=itemView.findViewById(R.id.doccheckbox);
            childLayout=itemView.findViewById(R.id.docchildlayout);
            // Only the row layout listens for taps; the handler below reads getAdapterPosition
            // again for each list access.
            childLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Positions past the end of the list, or none (-1) during a rebind, are skipped.
            if(getAdapterPosition()>=0 && getAdapterPosition()<documentList.size()) {
                if (documentList.get(getAdapterPosition()).isCheck()) {
                    documentList.get(getAdapterPosition()).setCheck(false);
                } else {
                    documentList.get(getAdapterPosition()).setCheck(true);
                }
                // Both outcomes of the toggle lead to the same two listener calls, so the listener
                // is told of every change in either direction.
                listener.ondatachange(0);
                listener.setsize(0);
                // Rebinding all rows runs the position-0 reset again: a tap that checks the first
                // document is undone at once by this rebind.
                notifyDataSetChanged();
            }
        }
    }
}
