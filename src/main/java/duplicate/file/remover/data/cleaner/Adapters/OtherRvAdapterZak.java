/*
 * Lists groups of other duplicate files, each row showing a 1-based label and a vertical nested
 * list backed by a new OthersChildRvAdapterZak. The child adapter gets the group's own child list
 * and the shared listener, so selections made in any group reach that one listener. The child
 * adapter is not kept after binding.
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
import duplicate.file.remover.data.cleaner.Models.OthersModelZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.List;

public class OtherRvAdapterZak extends RecyclerView.Adapter<OtherRvAdapterZak.MyViewHolder> {
    Context context;
    OnDataChangeListenerZak listener;
    List<OthersModelZak> others;

    public OtherRvAdapterZak(Context context, List<OthersModelZak> others, OnDataChangeListenerZak listener) {
        this.context = context;
        this.others = others;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.others_parentrecyclerview_zak, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The label uses the holder's adapter position plus one, so the first group reads "Group
        // -1".
        holder.groupLabel.setText("Group -" + (holder.getAdapterPosition() + 1));
        OthersChildRvAdapterZak childRvAdapter = new OthersChildRvAdapterZak(this.others.get(position).getChildList(), this.context, this.listener);
        LinearLayoutManager manager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        // A new adapter and layout manager replace the old ones whenever a recycled row is rebound
        // to another group.
        holder.childRecycler.setAdapter(childRvAdapter);
        holder.childRecycler.setLayoutManager(manager);
    }

    @Override
    public int getItemCount() {
        return this.others.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView groupLabel;
        RecyclerView childRecycler;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            childRecycler = itemView.findViewById(R.id.others_recyclerview);
            groupLabel = itemView.findViewById(R.id.tvsetothers);
        }
    }
}
