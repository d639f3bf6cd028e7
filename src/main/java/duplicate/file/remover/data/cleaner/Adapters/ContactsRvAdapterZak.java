/*
 * Lists groups of duplicate contacts, each as a titled row that holds a vertical RecyclerView of
 * contact rows. Every bind creates a new ContactsChildRvAdapterZak over the group's child list and
 * passes down this adapter's listener, so toggles in any group reach one listener. The group list
 * is kept by reference and only read here.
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
import duplicate.file.remover.data.cleaner.Models.ContactsModelZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.List;

public class ContactsRvAdapterZak extends RecyclerView.Adapter<ContactsRvAdapterZak.MyViewHolder>{
    Context context;
    List<ContactsModelZak> groupList;
    OnDataChangeListenerZak listener;

    public ContactsRvAdapterZak(Context context, List<ContactsModelZak> groupList, OnDataChangeListenerZak listener) {
        this.context = context;
        this.groupList = groupList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_parentrecyclerview_zak,parent,false));
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Groups are numbered from one: adapter position 0 shows "Group -1" and position 1 shows
        // "Group -2".
        holder.groupTitle.setText("Group -"+(holder.getAdapterPosition()+1));
        // A fresh child adapter and layout manager are built on each bind. No shared pool is set,
        // so each child RecyclerView keeps its own recycled rows.
        ContactsChildRvAdapterZak adapter=new ContactsChildRvAdapterZak(groupList.get(position).getChildList(),context,listener);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        holder.childRecyclerView.setAdapter(adapter);
        holder.childRecyclerView.setLayoutManager(linearLayoutManager);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        RecyclerView childRecyclerView;
        TextView groupTitle;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            childRecyclerView=itemView.findViewById(R.id.contacts_recyclerview);
            groupTitle=itemView.findViewById(R.id.tvsetcontacts);
        }
    }
}
