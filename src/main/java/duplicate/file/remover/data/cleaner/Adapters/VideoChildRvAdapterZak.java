/*
 * Shows VideoChildZak items as rows, each with a 60x60 thumbnail, a file name, a size text and a
 * checkbox, and flips an item's check flag on tap. Both the inner layout and the surrounding card
 * send their clicks to the same handler. Every bind and every tap calls the listener's
 * ondatachange(0) and setsize(0). A tap then redraws all rows, so the checkboxes follow the flags.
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
import duplicate.file.remover.data.cleaner.Models.VideoChildZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.List;

public class VideoChildRvAdapterZak extends RecyclerView.Adapter<VideoChildRvAdapterZak.MyViewHolder> {

    Context context;
    /**
     * Kept by reference, so the check flags set here are the caller's objects.
     */
    List<VideoChildZak> items;
    OnDataChangeListenerZak listener;
    public VideoChildRvAdapterZak(Context context, List<VideoChildZak> items, OnDataChangeListenerZak listener) {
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
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_childrecyclerview_zak,parent,false));
    }

    @Override
    public void onBindViewHolder(VideoChildRvAdapterZak.MyViewHolder holder, int position) {

        // Loads the video path as a 60x60 bitmap; if the load fails, the material video icon is
        // shown.
        Glide.with(context).asBitmap().override(60,60).error(R.drawable.ic_icon_material_video).load(items.get(position).getVideopath()).into(holder.thumbnail);

        holder.fileName.setText(items.get(position).getVideofilename());
        // At position 0 this runs before the flag is cleared below, so the box is set a second
        // time there to match the cleared flag.
        holder.checkBox.setChecked(items.get(position).isCheck());

        holder.fileSize.setText(items.get(position).getTextSize());

        // The first item is always left unchecked
        if(position==0){
            items.get(position).setCheck(false);
            holder.checkBox.setChecked(items.get(position).isCheck());
        }

        // Runs on every bind, so each row that comes into view calls the listener as well.
        listener.ondatachange(0);
        listener.setsize(0);


    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView  thumbnail;
        TextView fileName,fileSize;
        MaterialCheckBox checkBox;
        ConstraintLayout childLayout;
        CardView card;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.linearvideofileimg);
            fileName = itemView.findViewById(R.id.tvvideofilename);
            fileSize = itemView.findViewById(R.id.tvvideofilesize);
            checkBox = itemView.findViewById(R.id.linearvideocheckbox);
            childLayout = itemView.findViewById(R.id.linearvideochildlayout);

            card = itemView.findViewById(R.id.linearvideocv);

            // The inner layout and the card both register this holder, so a tap on either one runs
            // the same toggle.
            childLayout.setOnClickListener(this);

            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap during a rebind has no position (-1) and is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // getAdapterPosition is read again on each line. The -1 case has already returned
            // above. Tapping position 0 sets the flag to true, but the notifyDataSetChanged below
            // rebinds that row and clears it again.
            if(items.get(getAdapterPosition()).isCheck()){
                items.get(getAdapterPosition()).setCheck(false);
                listener.ondatachange(0);

                listener.setsize(0);

            } else{
                items.get(getAdapterPosition()).setCheck(true);
                listener.ondatachange(0);

                listener.setsize(0);

            }
            // Redraws every row so each checkbox matches its flag; this also reruns the listener
            // calls in onBindViewHolder for each row it binds.
            notifyDataSetChanged();

        }
    }

}
