/*
 * Lists groups of duplicate audio files, each as a titled row that holds its own horizontal
 * RecyclerView of tiles. Every bind builds a new AudioGridChildRvAdapterZak over the group's child
 * list and passes down this adapter's listener, so tiles in all groups report to one listener. The
 * group list is kept by reference and only read here for its size and items.
 */
package duplicate.file.remover.data.cleaner.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import duplicate.file.remover.data.cleaner.Interfaces.OnDataChangeListenerZak;
import duplicate.file.remover.data.cleaner.Models.AudiosModelZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.ArrayList;

public class AudioGridRvAdapterZak extends RecyclerView.Adapter<AudioGridRvAdapterZak.MyViewHolder>{
    Context context;
    ArrayList<AudiosModelZak> groupList;
    OnDataChangeListenerZak listener;

    public AudioGridRvAdapterZak(Context context, ArrayList<AudiosModelZak> groupList, OnDataChangeListenerZak listener) {
        this.context = context;
        this.groupList = groupList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_audio_parentrecyclerview_zak,parent,false));
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Groups are numbered from one: adapter position 0 shows "Group -1" and position 4 shows
        // "Group -5".
        holder.groupTitle.setText("Group -"+(holder.getAdapterPosition()+1));
        // A fresh child adapter and layout manager are made on each bind, so a recycled parent row
        // never keeps the previous group's tiles.
        AudioGridChildRvAdapterZak adapter=new AudioGridChildRvAdapterZak(groupList.get(position).getChildList(),context,listener);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        // When this nested list is prefetched as it nears the screen, the manager prepares as many
        // tiles as the group holds; for a group of 3 files, 3 tiles are prepared ahead.
        linearLayoutManager.setInitialPrefetchItemCount(groupList.get(position).getChildList().size());
        holder.childRecyclerView.setAdapter(adapter);
        holder.childRecyclerView.setLayoutManager(linearLayoutManager);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        RecyclerView childRecyclerView;
        TextView groupTitle;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            childRecyclerView=itemView.findViewById(R.id.gridaudio_recyclerview);
            groupTitle=itemView.findViewById(R.id.tvsetgridaudio);
        }
    }
}
