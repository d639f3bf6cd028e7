/*
 * Lists duplicate-image groups vertically, each row holding a label and a nested vertical list of
 * that group's images. Every bind builds a new ImageLinearChildAdapterZak over the group's own
 * child list, so checks made in a nested row are written to the models in imagesList. The
 * imagesModel and childAdapter fields are overwritten on each bind and refer to the last group
 * bound.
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
import duplicate.file.remover.data.cleaner.Models.ImagesModelZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.List;

public class ImageLinearRvAdapterZak extends RecyclerView.Adapter<ImageLinearRvAdapterZak.MyViewHolder> {
    Context context;
    public List<ImagesModelZak> imagesList;
    ImagesModelZak imagesModel;
    ImageLinearChildAdapterZak childAdapter;
    OnDataChangeListenerZak listener;

    public ImageLinearRvAdapterZak(Context context, List<ImagesModelZak> imagesList, OnDataChangeListenerZak listener) {
        this.context = context;
        this.imagesList = imagesList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.linearimages_recyclerview_zak,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageLinearRvAdapterZak.MyViewHolder holder, int position) {
        imagesModel=imagesList.get(position);
        // Labels are 1-based: the third group reads "Group -3".
        holder.groupLabel.setText("Group -" + (holder.getAdapterPosition() + 1));
        this.childAdapter = new ImageLinearChildAdapterZak(imagesModel.getImageChildList(), this.context, listener);
        LinearLayoutManager manager=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        // The prefetch hint is the group's full size, so for a 5-image group the parent's prefetch
        // can prepare all 5 nested rows before the group scrolls on screen.
        manager.setInitialPrefetchItemCount(imagesModel.getImageChildList().size());
        holder.childRecycler.setAdapter(this.childAdapter);
        holder.childRecycler.setLayoutManager(manager);
        this.childAdapter.notifyItemChanged(holder.getAdapterPosition());

    }

    @Override
    public int getItemCount() {

        return imagesList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView groupLabel;
        RecyclerView childRecycler;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            childRecycler=itemView.findViewById(R.id.linearimages_recyclerview);
            groupLabel=itemView.findViewById(R.id.tvsetlinearimages);
        }
    }
}
