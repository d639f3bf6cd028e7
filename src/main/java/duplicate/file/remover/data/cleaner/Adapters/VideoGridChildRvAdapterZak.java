/*
 * Shows VideoChildZak items as cards that hold only a thumbnail and a checkbox, and flips an
 * item's check flag when its card is tapped. A checked item gets a second Glide load with a blur,
 * which takes over the plain thumbnail. Every bind and every tap call the listener's
 * ondatachange(0) and setsize(0), and each tap redraws all cards.
 */
package duplicate.file.remover.data.cleaner.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.checkbox.MaterialCheckBox;

import duplicate.file.remover.data.cleaner.Interfaces.OnDataChangeListenerZak;
import duplicate.file.remover.data.cleaner.Models.VideoChildZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class VideoGridChildRvAdapterZak extends RecyclerView.Adapter<VideoGridChildRvAdapterZak.MyViewHolder> {
    Context context;
    /**
     * Kept by reference, so toggles change the caller's objects.
     */
    List<VideoChildZak> items;
    OnDataChangeListenerZak listener;
    public VideoGridChildRvAdapterZak(Context context, List<VideoChildZak> items, OnDataChangeListenerZak listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_video_childrecyclerview_zak,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The first item is always left unchecked
        if(position==0){
            items.get(position).setCheck(false);
        }

        // The plain load is always started. For a checked item, the blurred load below targets the
        // same ImageView, and Glide cancels the earlier request for that view, so only the blurred
        // image shows.
        Glide.with(context).load(items.get(position).getVideopath()).error(R.drawable.ic_icon_material_video).into(holder.thumbnail);

        holder.checkBox.setChecked(items.get(position).isCheck());
        // Checked items are shown blurred
        if(items.get(position).isCheck()){
            // BlurTransformation(12) is a blur with radius 12. Position 0 was cleared above, so
            // the first card is never blurred.
            Glide.with(context).load(items.get(position).getVideopath()).error(R.drawable.ic_icon_material_video).transform(new BlurTransformation(12)).into(holder.thumbnail);
        }

        // Called on every bind, not only after taps.
        listener.ondatachange(0);
        listener.setsize(0);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbnail;
        MaterialCheckBox checkBox;
        CardView card;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail=itemView.findViewById(R.id.gridvideoimg);
            checkBox=itemView.findViewById(R.id.gridvideocheckbox);

            card=itemView.findViewById(R.id.gridvideocardview);

            // Only the card registers a click handler in this holder.
            card.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();

            // Ignores a tap whose position is at or past the end of the list, or none (-1) during
            // a rebind.
            if (pos >= 0 && pos < items.size()) {

                // Either branch then reaches the listener calls and the redraw below.
                if (items.get(pos).isCheck()) {
                    items.get(pos).setCheck(false);


                } else {
                    items.get(pos).setCheck(true);

                }
                listener.ondatachange(0);
                listener.setsize(0);
                // The rebind applies or removes the blur on each card to match its new flag.
                notifyDataSetChanged();
            }
        }
    }
}
