/*
 * Lists groups of duplicate audio files, each as a titled row that holds a vertical RecyclerView
 * of file rows. Every bind creates a new AudioChildRvAdapterZak over the group's child list and
 * hands it this adapter's listener, so checks in any group reach the same listener. All child
 * lists draw their row views from one shared view pool.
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

public class AudiosRvAdapterZak extends RecyclerView.Adapter<AudiosRvAdapterZak.MyViewHolder>{
    Context context;
    ArrayList<AudiosModelZak> groupList;
    /**
     * A single pool is shared by every group's child RecyclerView, so row views from a group that
     * scrolls away can be reused by another group instead of being inflated again.
     */
    RecyclerView.RecycledViewPool viewPool=new RecyclerView.RecycledViewPool();
    OnDataChangeListenerZak listener;

    public AudiosRvAdapterZak(Context context, ArrayList<AudiosModelZak> groupList, OnDataChangeListenerZak listener) {
        this.context = context;
        this.groupList = groupList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_parentrecyclerview_zak,parent,false));
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Groups are numbered from one: adapter position 0 shows "Group -1" and position 2 shows
        // "Group -3".
        holder.groupTitle.setText("Group -"+(holder.getAdapterPosition()+1));
        // A new child adapter and layout manager are made on each bind, so a recycled parent row
        // shows only the current group's files.
        AudioChildRvAdapterZak adapter=new AudioChildRvAdapterZak(context,groupList.get(position).getChildList(),listener);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        holder.childRecyclerView.setAdapter(adapter);
        holder.childRecyclerView.setLayoutManager(linearLayoutManager);
        holder.childRecyclerView.setRecycledViewPool(viewPool);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        RecyclerView childRecyclerView;
        TextView groupTitle;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            groupTitle=itemView.findViewById(R.id.tvsetaudio);
            childRecyclerView=itemView.findViewById(R.id.audios_recyclerview);
        }
    }
}
