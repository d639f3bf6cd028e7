/*
 * Builds the home screen's card list from HomeModelZak items. Each card gets an image resource, a
 * title and seven extra text fields, and the visibility of all seven follows one setting on the
 * item. Clicks go to the EventListenerZak with a 1-based index, not the adapter position. The
 * adapter keeps the list it was given, so changes to that list show only after its owner calls a
 * notify method.
 */
package duplicate.file.remover.data.cleaner.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import duplicate.file.remover.data.cleaner.Interfaces.EventListenerZak;
import duplicate.file.remover.data.cleaner.Models.HomeModelZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.ArrayList;

public class HomeRvAdapterZak extends RecyclerView.Adapter<HomeRvAdapterZak.MyViewHolder> {
    ArrayList<HomeModelZak> items;
    EventListenerZak listener;
    Context context;


    public HomeRvAdapterZak(Context context, ArrayList<HomeModelZak> items, EventListenerZak listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recyclerview_zak,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeRvAdapterZak.MyViewHolder holder, int position) {
        // bind receives position + 1, so the first card reports 1 to clicklistener, the second 2,
        // and so on.
        holder.bind(position + 1, listener);
        holder.image.setImageResource(this.items.get(position).getImageview());
        holder.text.setText(this.items.get(position).getText());
        // All seven detail views read the same getExtraViewVisibil value, so an item shows either
        // every detail field or none of them.
        holder.fileText.setVisibility(this.items.get(position).getExtraViewVisibil());
        holder.fileText.setText(this.items.get(position).getFilesName());
        holder.foldersText.setVisibility(this.items.get(position).getExtraViewVisibil());
       holder.foldersText.setText(this.items.get(position).getFiles());
        holder.itemCountText.setVisibility(this.items.get(position).getExtraViewVisibil());
        holder.itemCountText.setText(this.items.get(position).getItems());
        holder.itemSizeText.setVisibility(this.items.get(position).getExtraViewVisibil());
        holder.itemSizeText.setText(this.items.get(position).getTotalImages());
        holder.spaceUsedText.setVisibility(this.items.get(position).getExtraViewVisibil());
        holder.spaceUsedText.setText(this.items.get(position).getUsedSpace());
        holder.gbUsedText.setVisibility(this.items.get(position).getExtraViewVisibil());
        holder.gbUsedText.setText(this.items.get(position).getSize());
        holder.gbText.setVisibility(this.items.get(position).getExtraViewVisibil());
        holder.gbText.setText(this.items.get(position).getGb());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text,fileText,foldersText,itemCountText,itemSizeText,spaceUsedText,gbUsedText,gbText;
        private static final String TAG ="Logs" ;
        ImageView image;
        CardView card;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            card=itemView.findViewById(R.id.cardview);
            image=itemView.findViewById(R.id.rvimgview);
            text=itemView.findViewById(R.id.rvtextview);
            fileText = itemView.findViewById(R.id.file);
            foldersText = itemView.findViewById(R.id.folders);
            itemCountText = itemView.findViewById(R.id.item);
            itemSizeText = itemView.findViewById(R.id.itemSize);
            spaceUsedText = itemView.findViewById(R.id.spaceUsed);
            gbUsedText= itemView.findViewById(R.id.textGbUsed);
            gbText=itemView.findViewById(R.id.gb);
        }
        /**
         * The click listener is replaced on every bind, so a recycled holder reports the index of
         * the item it now shows, not the one it was created for. The index is captured when the
         * holder is bound and holds until that holder's next bind.
         */
        public void bind(final int position, final EventListenerZak listener) {
           itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   listener.clicklistener(position);
               }
           });
        }
    }
}
