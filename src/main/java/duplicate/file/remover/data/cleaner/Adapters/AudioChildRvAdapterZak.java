/*
 * Shows one group of audio files as vertical rows, and keeps each row's check flag on the
 * AudioChildZak objects in the list it was given. A bind draws the thumbnail, name, size text and
 * checkbox from the model. A tap on a row flips the model's flag and then rebinds every row with
 * notifyDataSetChanged. Binds and taps both call the shared listener's ondatachange(0) and
 * setsize(0), so the listener is also called once for every row that gets rebound. Each rebind
 * clears the flag at position 0, so the first row cannot stay checked.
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
import duplicate.file.remover.data.cleaner.Models.AudioChildZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.List;

public class AudioChildRvAdapterZak extends RecyclerView.Adapter<AudioChildRvAdapterZak.MyviewHolder>{
    Context context;
    /**
     * The constructor stores this list reference as given, so any other holder of the same list
     * sees the check flags written here.
     */
    List<AudioChildZak> audioList;
    OnDataChangeListenerZak listener;

    public AudioChildRvAdapterZak(Context context, List<AudioChildZak> audioList, OnDataChangeListenerZak listener) {
        this.context = context;
        this.audioList = audioList;
        this.listener = listener;
    }


    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_childrecyclerview_zak,parent,false));
    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        // the first file of each group is kept unselected
        if(position == 0)
        {
            audioList.get(position).setCheck(false);
        }
        // The thumbnail is decoded as a 60 by 60 pixel bitmap from the file path, and the
        // music-file icon takes its place if Glide cannot load it.
        Glide.with(context).asBitmap().override(60,60).error(R.drawable.ic_music_file).load(audioList.get(position).getAudiopath()).into(holder.audioImage);
        holder.audioName.setText(audioList.get(position).getAudiofilename());
        // The checkbox is set from the model on every bind, so a recycled view never keeps the
        // tick of the row it showed before.
        holder.checkBox.setChecked(audioList.get(position).isCheck());
        holder.audioSize.setText(audioList.get(position).getTextSize());
        listener.ondatachange(0);
        listener.setsize(0);
    }

    public class MyviewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView audioImage;
        TextView audioName;
        TextView audioSize;
        MaterialCheckBox checkBox;
        ConstraintLayout childLayout;
        CardView cardView;
        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            audioImage=itemView.findViewById(R.id.linearaudioimg);
            audioName=itemView.findViewById(R.id.tvlinearaudioname);
            audioSize=itemView.findViewById(R.id.tvlinearaudiosize);
            checkBox=itemView.findViewById(R.id.linearaudiocheckbox);
            childLayout=itemView.findViewById(R.id.linearaudiochild);
            cardView=itemView.findViewById(R.id.linearaudiocv);
            // Only the row layout gets the click listener; the handler below changes the model,
            // and the checkbox is redrawn from the model on the rebind that follows.
            childLayout.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            int position=getAdapterPosition();
            // A position past the end of the list, or none (-1) during a rebind, is ignored rather
            // than read.
            if(position>=0 && position<audioList.size()) {
                if (audioList.get(position).isCheck()) {
                    audioList.get(position).setCheck(false);
                } else {
                    audioList.get(position).setCheck(true);
                }
                listener.ondatachange(0);
                listener.setsize(0);
                // notifyDataSetChanged rebinds all rows, which runs the position-0 reset again:
                // tapping the first row sets its flag to true, and the rebind sets it straight
                // back to false.
                notifyDataSetChanged();
            }

        }
    }
}
