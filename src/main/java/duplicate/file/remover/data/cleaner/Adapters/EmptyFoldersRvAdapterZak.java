/*
 * Lists empty folders as rows that show a name, a size and a 60-pixel thumbnail loaded from the
 * folder path, each with a checkbox for selection. Check state lives in the shared model list, not
 * in the views: a tap on a row flips the model's flag, tells the listener, then rebinds that row
 * so the checkbox follows. Every bind and every tap calls the listener's ondatachange and setsize
 * with 0, so the listener hears each time the shown selection may have changed.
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
import duplicate.file.remover.data.cleaner.Models.EmptyFoldersModelZak;
import duplicate.file.remover.data.cleaner.R;

import java.text.DecimalFormat;
import java.util.List;

public class EmptyFoldersRvAdapterZak extends RecyclerView.Adapter<EmptyFoldersRvAdapterZak.Myviewholder> {
    Context context;
    List<EmptyFoldersModelZak> folders;
    OnDataChangeListenerZak listener;
    /**
     * Pattern ".00" keeps two decimals and no forced integer digit, so 0.5 prints as ".50" and 2.5
     * as "2.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".00");

    public EmptyFoldersRvAdapterZak(Context context, List<EmptyFoldersModelZak> folders, OnDataChangeListenerZak listener) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Myviewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_folders_recyclerview_zak, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyFoldersRvAdapterZak.Myviewholder holder, int position) {
        final EmptyFoldersModelZak model = this.folders.get(position);
        holder.nameText.setText(model.getFoldername());
        // The size string is read as a byte count; a string that is not a number throws
        // NumberFormatException here, during binding.
        double dsize = Double.parseDouble(this.folders.get(position).getFoldersize());
        // 1048576 is 1024 × 1024: 2621440 bytes gives 2.5 and shows "2.50 mb", while 512 bytes
        // falls to the kb branch and shows ".50 kb".
        if (dsize >= 1048576.0d) {
            holder.sizeText.setText(this.decimalFormat.format((dsize / 1024.0d) / 1024.0d) + " mb");
        } else {
            holder.sizeText.setText(this.decimalFormat.format(dsize / 1024.0d) + " kb");
        }
        holder.checkBox.setChecked(this.folders.get(position).isCheck());
        // Decoded at 60×60 to keep rows light; if the path can't be loaded as a bitmap, the path_4
        // drawable is shown instead.
        Glide.with(this.context).asBitmap().override(60, 60).load(model.getFolderpath()).error(R.drawable.path_4).into(holder.thumbnail);
        listener.ondatachange(0);
        listener.setsize(0);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class Myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        ImageView thumbnail;
        TextView sizeText;
        MaterialCheckBox checkBox;
        ConstraintLayout layout;

        public Myviewholder(@NonNull View view) {
            super(view);
            nameText = view.findViewById(R.id.tvfoldername);
            sizeText = view.findViewById(R.id.tvfoldersize);
            thumbnail = view.findViewById(R.id.folderimg);
            checkBox = view.findViewById(R.id.foldercheckbox);
            layout = view.findViewById(R.id.folderlayout);
           layout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            final int position=getAdapterPosition();
            // Only positions below the list size are toggled; none (-1) during an update is not.
            if(position>=0 && position<folders.size())
            {
               if(folders.get(position).isCheck())
               {
                   folders.get(getAdapterPosition()).setCheck(false);
               }
               else
               {
                   folders.get(getAdapterPosition()).setCheck(true);
               }
                listener.ondatachange(0);
                listener.setsize(0);
                // Only this row is rebound, which copies the new checked flag back onto its
                // checkbox.
                notifyItemChanged(getAdapterPosition());
            }
        }
    }
}
