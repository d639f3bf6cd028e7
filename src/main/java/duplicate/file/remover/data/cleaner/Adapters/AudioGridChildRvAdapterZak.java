/*
 * Shows one group of audio files as image tiles, and keeps each tile's check flag on the
 * AudioChildZak objects it was given. A bind loads the thumbnail, sets the checkbox from the model
 * and, for checked items, swaps the thumbnail for a blurred copy. Tapping a tile's card flips the
 * flag, calls the shared listener with ondatachange(0) and setsize(0), and rebinds every tile.
 * That rebind calls the listener again for each tile and resets the first tile to unchecked.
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
import duplicate.file.remover.data.cleaner.Models.AudioChildZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class AudioGridChildRvAdapterZak extends RecyclerView.Adapter<AudioGridChildRvAdapterZak.MyViewHolder>{
    List<AudioChildZak> audioList;
    Context context;
    OnDataChangeListenerZak listener;

    public AudioGridChildRvAdapterZak(List<AudioChildZak> audioList, Context context, OnDataChangeListenerZak listener) {
        this.audioList = audioList;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gridaudio_childrecyclerview_zak,parent,false));
    }

    @Override
    public int getItemCount() {
        return audioList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // the first file of each group is kept unselected
        if(position == 0)
        {
            audioList.get(position).setCheck(false);
        }
        // No size override is applied, so Glide sizes the bitmap to the ImageView; the music-file
        // icon is shown if loading fails.
        Glide.with(context).asBitmap().load(audioList.get(position).getAudiopath()).error(R.drawable.ic_music_file).into(holder.audioImage);
        holder.checkBox.setChecked(audioList.get(position).isCheck());

        // A checked tile sends a second request into the same ImageView, and Glide cancels the
        // earlier plain request for that view, so the blurred image with radius 12 is the one that
        // stays. An unchecked tile keeps only the plain load above, which also replaces any blur
        // left on a recycled view.
        if(audioList.get(position).isCheck())
        {
            Glide.with(context).load(audioList.get(position).getAudiopath()).error(R.drawable.ic_music_file).transform(new BlurTransformation(12)).into(holder.audioImage);
        }
        listener.ondatachange(0);
        listener.setsize(0);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView audioImage;
        MaterialCheckBox checkBox;
        CardView cardView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            audioImage=itemView.findViewById(R.id.gridaudioimg);
            checkBox=itemView.findViewById(R.id.gridaudiocheckbox);
            cardView=itemView.findViewById(R.id.gridaudiocardview);
            // Taps are taken on the card view, and the handler reads getAdapterPosition again for
            // each list access.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Positions past the end of the list, or none (-1) during a rebind, are ignored.
            if(getAdapterPosition()>=0 && getAdapterPosition()<audioList.size()) {
                if (audioList.get(getAdapterPosition()).isCheck()) {
                    audioList.get(getAdapterPosition()).setCheck(false);
                } else {
                    audioList.get(getAdapterPosition()).setCheck(true);
                }
                listener.ondatachange(0);
                listener.setsize(0);
                // Rebinding every tile redraws the blur and checkbox from the changed flag; if the
                // tapped tile is at position 0, its flag is cleared again.
                notifyDataSetChanged();
            }
        }
    }
}
