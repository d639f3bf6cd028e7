/*
 * Shows the video groups as an outer vertical list. Each row has a "Group -N" title and a vertical
 * nested list of that group's videos, shown through VideoChildRvAdapterZak. One RecycledViewPool
 * is shared by all the nested lists. The same listener is given to every child adapter.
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

public class VideosRvAdapterZak extends RecyclerView.Adapter<VideosRvAdapterZak.MyViewHolder> {
    Context context;
    /**
     * Each group's child list is handed to a child adapter by reference, so check flags set there
     * stay in these objects.
     */
    ArrayList<VideosModelZak> groups;
    OnDataChangeListenerZak listener;

    /**
     * One pool for the whole outer adapter. A row view that scrolls out of one group can be reused
     * by another group instead of being inflated again.
     */
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();



    public VideosRvAdapterZak(Context context, ArrayList<VideosModelZak> groups, OnDataChangeListenerZak listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videos_parentrecyclerview_zak,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideosRvAdapterZak.MyViewHolder holder, int position) {

        // The title is 1-based: position 0 shows "Group -1".
        holder.title.setText("Group -"+(holder.getAdapterPosition()+1));

        // A fresh child adapter is built on every bind for the group now at this position.
        VideoChildRvAdapterZak adapter = new VideoChildRvAdapterZak(context,groups.get(position).getVideoChildList(),listener);

        holder.childList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));

        holder.childList.setAdapter(adapter);
        // Attaches the shared pool, so every nested list draws from the same set of spare row
        // views.
        holder.childList.setRecycledViewPool(viewPool);


    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView childList;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tvsetvideo);
            childList = itemView.findViewById(R.id.videos_recyclerview);
        }
    }

}
