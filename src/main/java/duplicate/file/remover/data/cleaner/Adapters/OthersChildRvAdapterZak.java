/*
 * Shows a list of OthersChildZak entries as cards, each with a thumbnail, a name, a size text and
 * a checkbox, and flips an entry's check flag when its card is tapped. The adapter writes check
 * state straight into the list it was given, so whoever holds that same list sees the changes.
 * Every bind and every tap calls the listener's ondatachange and setsize, each with 0. After a tap
 * it redraws every row.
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

import com.bumptech.glide.Glide;
import com.google.android.material.checkbox.MaterialCheckBox;

import duplicate.file.remover.data.cleaner.Interfaces.OnDataChangeListenerZak;
import duplicate.file.remover.data.cleaner.Models.OthersChildZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.List;

public class OthersChildRvAdapterZak extends RecyclerView.Adapter<OthersChildRvAdapterZak.MyViewHolder> {
    Context context;
    /**
     * Kept by reference, not copied, so the flags set here land in the caller's objects.
     */
    List<OthersChildZak> items;
    OnDataChangeListenerZak listener;
    public OthersChildRvAdapterZak(List<OthersChildZak> items, Context context, OnDataChangeListenerZak listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
    return items.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.others_childrecyclerview_zak,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull OthersChildRvAdapterZak.MyViewHolder holder, int position) {

        // The first item is always left unchecked
        if(position==0){
            // This clears the model's flag itself, not only the checkbox, and it runs before the
            // checkbox is set below, so the box shows the cleared state.
            items.get(position).setCheck(false);
        }

        // Decodes the path as a bitmap sized to 60x60 pixels; if the load fails, the others_ic2
        // drawable is shown instead.
        Glide.with(context).asBitmap().override(60,60).error(R.drawable.others_ic2).load(items.get(position).getFilepath()).into(holder.thumbnail);
        holder.fileName.setText(items.get(position).getFilename());
        holder.fileSize.setText(items.get(position).getFilesize());
        holder.checkBox.setChecked(items.get(position).isCheck());

        // This replaces the getFilesize text set above, so the size view ends up showing
        // getTextSize.
        holder.fileSize.setText(items.get(position).getTextSize());
        // Runs on every bind, so the listener is called each time a row scrolls into view, not
        // only on taps.
        listener.ondatachange(0);
        listener.setsize(0);

    }


    /**
     * The whole card is the tap target; its click goes to onClick below.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbnail;
        TextView fileName,fileSize;
        MaterialCheckBox checkBox;
        CardView card;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.othersimg);
            fileName = itemView.findViewById(R.id.tvfilename);
            fileSize = itemView.findViewById(R.id.tvfilesize);
            checkBox = itemView.findViewById(R.id.otherscheckbox);
            card = itemView.findViewById(R.id.otherchildlayout);
            card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();

            // Ignores a tap whose position is at or past the end of the list, or none (-1) during a
            // rebind.
            if(pos>=0 && pos<items.size()){

                // Flips the flag: true becomes false and false becomes true. Both branches then
                // notify the listener and call notifyDataSetChanged, which reruns onBindViewHolder
                // for the visible rows. For example, tapping the row at position 0 sets its flag
                // to true, but the rebind clears it back to false.
                if(items.get(pos).isCheck()){
                    items.get(pos).setCheck(false);
                    listener.ondatachange(0);
                    listener.setsize(0);
                    notifyDataSetChanged();

                } else
                {
                    items.get(pos).setCheck(true);
                    listener.ondatachange(0);
                    listener.setsize(0);

                    notifyDataSetChanged();
                }

            }
        }


    }

}
