/*
 * Lists groups of duplicate documents, each as a titled row that holds a vertical RecyclerView of
 * document rows. Every bind builds a new DocumentChildRvAdapterZak from the group's
 * getDocumentsChildList and passes down this adapter's listener, so toggles in any group reach one
 * listener. All child lists share one view pool, so row views are reused across groups.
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
import duplicate.file.remover.data.cleaner.Models.DocumentsModelZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.ArrayList;

public class DocumentsRvAdapterZak extends RecyclerView.Adapter<DocumentsRvAdapterZak.MyViewHolder>{
    Context context;
    ArrayList<DocumentsModelZak> groupList;
    /**
     * A single pool is shared by every group's child RecyclerView, so document rows from a group
     * that scrolls off can be reused by another group instead of being inflated again.
     */
    RecyclerView.RecycledViewPool viewPool=new RecyclerView.RecycledViewPool();
    OnDataChangeListenerZak listener;

    public DocumentsRvAdapterZak(Context context, ArrayList<DocumentsModelZak> groupList, OnDataChangeListenerZak listener) {
        this.context = context;
        this.groupList = groupList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.documents_parentrecyclerview_zak,parent,false));
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Groups are numbered from one: adapter position 0 shows "Group -1" and position 3 shows
        // "Group -4".
        holder.groupTitle.setText("Group -"+(holder.getAdapterPosition()+1));
        // A new child adapter and layout manager are made on each bind, so a recycled parent row
        // never keeps an earlier group's documents.
        DocumentChildRvAdapterZak adapter=new DocumentChildRvAdapterZak(context,groupList.get(position).getDocumentsChildList(),listener);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        holder.childRecyclerView.setAdapter(adapter);
        holder.childRecyclerView.setLayoutManager(linearLayoutManager);
        holder.childRecyclerView.setRecycledViewPool(viewPool);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        TextView groupTitle;
        RecyclerView childRecyclerView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            groupTitle=itemView.findViewById(R.id.tvsetdocs);
            childRecyclerView=itemView.findViewById(R.id.docs_parentrecyclerview);
        }
    }
}
