/*
 * Shows one group of images as vertical rows, each with a 60-pixel thumbnail, a file name, a size
 * text and a checkbox, and keeps check state on the shared ImageChildZak models. Binding copies
 * each model's flag to its checkbox and always clears the flag on the first row. A row tap flips
 * the flag, calls the listener's ondatachange and setsize with 0, and rebinds the whole list so
 * the checkboxes match the models.
 */
package duplicate.file.remover.data.cleaner.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.checkbox.MaterialCheckBox;

import duplicate.file.remover.data.cleaner.Interfaces.OnDataChangeListenerZak;
import duplicate.file.remover.data.cleaner.Models.ImageChildZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.List;

public class ImageLinearChildAdapterZak extends RecyclerView.Adapter<ImageLinearChildAdapterZak.MyViewHolder> {
    List<ImageChildZak> children;
    Context context;
    OnDataChangeListenerZak listener;
    /**
     * Takes the list before the context, the reverse of the grid child adapter's constructor
     * order.
     */
    public ImageLinearChildAdapterZak(List<ImageChildZak> children, Context context, OnDataChangeListenerZak listener) {

        this.children = children;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImageLinearChildAdapterZak.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageLinearChildAdapterZak.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.linearimage_childrecyclerview_zak,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageLinearChildAdapterZak.MyViewHolder holder, final int position) {
        // The first image in a group is forced unchecked on each bind, so after any tap on it the
        // full rebind sets it back to false.
        if(position==0)
        {
            children.get(position).setCheck(false);
        }
        Glide.with(context).asBitmap().override(60,60).load(children.get(position).getImagepath()).into(holder.image);
        holder.nameText.setText(children.get(position).getFilename());
        holder.checkBox.setChecked(children.get(position).isCheck());
        // getTextSize is shown as given; no unit conversion happens here, unlike the byte
        // formatting in the empty-folder list.
        holder.sizeText.setText(children.get(position).getTextSize());

        listener.ondatachange(0);
        listener.setsize(0 );


    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView image;
        TextView nameText;
        TextView sizeText;
        MaterialCheckBox checkBox;
        ConstraintLayout layout;
        CardView card;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
              image=itemView.findViewById(R.id.linearimgfile);
              nameText=itemView.findViewById(R.id.tvlinearimgname);
              sizeText=itemView.findViewById(R.id.tvlinearimgsize);
              checkBox=itemView.findViewById(R.id.linearimgcheckbox);
              layout=itemView.findViewById(R.id.linearchild);
              card=itemView.findViewById(R.id.linearimgcv);
              layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            final int position = getAdapterPosition();
            // No position (-1) during a rebind is ignored.
            if (position >= 0 && position < children.size()) {
                if (children.get(getAdapterPosition()).isCheck()) {
                    children.get(getAdapterPosition()).setCheck(false);
                } else {
                    children.get(getAdapterPosition()).setCheck(true);


                }
                listener.ondatachange(0);
                listener.setsize(0 );

                // Rebinding everything applies the first-row reset again and fires the bind-time
                // listener calls for every row bound.
                notifyDataSetChanged();

            }
        }
    }
}
