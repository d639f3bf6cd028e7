/*
 * Shows the video groups as an outer list. Each row has a "Group -N" title and a horizontal nested
 * list of that group's videos, shown through VideoGridChildRvAdapterZak. The listener passed in
 * here goes to every child adapter, so calls from any group reach the same receiver.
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
import duplicate.file.remover.data.cleaner.Models.VideosModelZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.ArrayList;

public class VideoGridRvAdapterZak extends RecyclerView.Adapter<VideoGridRvAdapterZak.MyViewHolder> {
Context context;
/**
 * Each group's getVideoChildList is passed to a child adapter as is, so check flags set in the
 * child adapter live in these group objects.
 */
ArrayList<VideosModelZak> groups;
    OnDataChangeListenerZak listener;

    public VideoGridRvAdapterZak(Context context, ArrayList<VideosModelZak> groups, OnDataChangeListenerZak listener) {
        this.context = context;
        this.groups = groups;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_video_parentrecyclerview_zak,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The title is 1-based: position 0 shows "Group -1" and position 4 shows "Group -5".
        holder.title.setText("Group -"+(holder.getAdapterPosition()+1));
        // A new child adapter and layout manager are built on every bind, so a recycled row gets
        // fresh ones for its new group.
        VideoGridChildRvAdapterZak adapter = new VideoGridChildRvAdapterZak(context,groups.get(position).getVideoChildList(),listener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);

        // The prefetch count is the whole group's size. For example, a group of 7 videos asks for
        // 7 items to be prefetched when the row is about to come on screen.
        layoutManager.setInitialPrefetchItemCount(groups.get(position).getVideoChildList().size());

        holder.childList.setAdapter(adapter);
        holder.childList.setLayoutManager(layoutManager);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView childList;
        TextView title;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            childList = itemView.findViewById(R.id.gridvideo_recyclerview);
            title = itemView.findViewById(R.id.tvsetgridvideo);
        }
    }
}
