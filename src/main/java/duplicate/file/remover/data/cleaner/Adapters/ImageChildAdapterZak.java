/*
 * Shows one group of images as tiles with checkboxes, reading and writing check state on the
 * ImageChildZak models it shares with its parent adapter. Binding forces the first tile unchecked
 * and draws checked tiles blurred. A tap flips a tile's flag, notifies the listener, then rebinds
 * the whole group, so the blur and the first-tile rule are applied again.
 */
package duplicate.file.remover.data.cleaner.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.checkbox.MaterialCheckBox;

import duplicate.file.remover.data.cleaner.Interfaces.OnDataChangeListenerZak;
import duplicate.file.remover.data.cleaner.Models.ImageChildZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageChildAdapterZak extends RecyclerView.Adapter<ImageChildAdapterZak.MyViewHolder> {
    List<ImageChildZak> children;
    Context context;
    OnDataChangeListenerZak listener;


    public ImageChildAdapterZak(Context context,List<ImageChildZak> children,OnDataChangeListenerZak listener)
    {

         this.children=children;
         this.context=context;
         this.listener=listener;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.images_childrecyclerview_zak,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageChildAdapterZak.MyViewHolder holder, final int position) {
        // The first image of a group is reset to unchecked on every bind, so it can't stay
        // selected: a tap on it sets the flag, and the rebind that follows clears it again.
        if(position==0)
        {
            children.get(position).setCheck(false);
        }
        Glide.with(context).load(children.get(position).getImagepath()).into(holder.image);
        holder.checkBox.setChecked(children.get(position).isCheck());
                // Checked tiles get a second load with a blur of radius 12. It targets the same
                // ImageView, so Glide replaces the plain request with the blurred one.
                if(children.get(position).isCheck())
                {
                    Glide.with(context).load(children.get(position).getImagepath())
                            .transform(new BlurTransformation(12)).into(holder.image);
                }
                listener.ondatachange(0);
                listener.setsize(0 );

            }


    @Override
    public int getItemCount() {
        return children.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
         ImageView image;
         MaterialCheckBox checkBox;
         ConstraintLayout layout;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.imagerv);
            checkBox=itemView.findViewById(R.id.imagecheckbox);
            layout=itemView.findViewById(R.id.childlayout);
            layout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            final int position=getAdapterPosition();
            // No position (-1) during a rebind is ignored.
            if(position>=0 && position<children.size())
            {
                if(children.get(getAdapterPosition()).isCheck())
                {
                    children.get(getAdapterPosition()).setCheck(false);
                }
                else
                {
                    children.get(getAdapterPosition()).setCheck(true);
                }

                listener.ondatachange(0);
                listener.setsize(0 );

                // The whole group is rebound, not just one tile, which also re-runs the position-0
                // reset and calls the listener once for each tile bound.
                notifyDataSetChanged();

            }
        }
    }

}
