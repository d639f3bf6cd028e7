/*
 * Lists duplicate-image groups, each row holding a label and a horizontal strip of that group's
 * images, built by a new ImageChildAdapterZak on every bind. The child adapter works on the
 * group's own list, so check changes land on the models in imageslist and reach the shared
 * listener. The public imagesModel and childAdapter fields hold whichever group was bound last,
 * not a chosen one.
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

public class ImagesRvAdapterZak extends RecyclerView.Adapter<ImagesRvAdapterZak.MyviewHolder> {
    public List<ImagesModelZak> imageslist;
    public ImagesModelZak imagesModel;
    public ImageChildAdapterZak childAdapter;
    Context context;
    OnDataChangeListenerZak listener;

    public ImagesRvAdapterZak(Context context,List<ImagesModelZak> imageslist,OnDataChangeListenerZak listener)
    {
        this.context=context;
        this.imageslist=imageslist;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.images_recyclerview_zak,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImagesRvAdapterZak.MyviewHolder holder, int position) {
         imagesModel=imageslist.get(position);
         // Labels are 1-based: position 0 reads "Group -1".
         holder.groupLabel.setText("Group -" + (holder.getAdapterPosition() + 1));
         this.childAdapter = new ImageChildAdapterZak(this.context, imagesModel.getImageChildList(), listener);
         // Horizontal, so each group scrolls sideways. The prefetch hint covers the whole group,
         // for example all 4 images of a 4-image set.
         LinearLayoutManager manager=new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
         manager.setInitialPrefetchItemCount(imagesModel.getImageChildList().size());
         holder.childRecycler.setAdapter(this.childAdapter);
         holder.childRecycler.setLayoutManager(manager);
         this.childAdapter.notifyItemChanged(holder.getAdapterPosition());


    }

    @Override
    public int getItemCount() {
        return imageslist.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView groupLabel;
        RecyclerView childRecycler;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            groupLabel=itemView.findViewById(R.id.tvsetsize);
            childRecycler=itemView.findViewById(R.id.image_recyclerview);
        }
    }
}
