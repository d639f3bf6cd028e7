/*
 * Shows one group of contacts as rows with photo, name, number and checkbox, and keeps each row's
 * check flag on the ContactsChildZak objects it was given. Unlike the file adapters, it calls only
 * the listener's ondatachange(0) and never setsize. The listener is called on each bind and on
 * each tap on a row's card. A tap rebinds every row, which clears the first contact's flag again.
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
import duplicate.file.remover.data.cleaner.Models.ContactsChildZak;
import duplicate.file.remover.data.cleaner.R;

import java.util.List;

public class ContactsChildRvAdapterZak extends RecyclerView.Adapter<ContactsChildRvAdapterZak.MyViewHolder> {
    List<ContactsChildZak> contactList;
    Context context;
    OnDataChangeListenerZak listener;

    public ContactsChildRvAdapterZak(List<ContactsChildZak> contactList, Context context, OnDataChangeListenerZak listener) {
        this.contactList = contactList;
        this.context = context;
        this.listener = listener;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_childrecyclerview_zak,parent,false));
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // the first contact of each group is kept unselected
        if(position == 0)
        {
            contactList.get(position).setCheck(false);
        }
        // The image from getImage is decoded as a 60 by 60 pixel bitmap, and the path_34 drawable
        // is shown when Glide cannot load it.
        Glide.with(context).asBitmap().override(60,60).load(contactList.get(position).getImage()).error(R.drawable.path_34).into(holder.contactImage);
        holder.contactName.setText(contactList.get(position).getName());
        holder.contactNumber.setText(contactList.get(position).getNumber());
        // The checkbox is set from the model on every bind, so a recycled row never keeps another
        // contact's tick.
        holder.checkBox.setChecked(contactList.get(position).isCheck());
        listener.ondatachange(0);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView contactImage;
        TextView contactName;
        TextView contactNumber;
        MaterialCheckBox checkBox;
        CardView cardView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            contactImage=itemView.findViewById(R.id.contactimg);
            contactName=itemView.findViewById(R.id.tvcontactname);
            contactNumber=itemView.findViewById(R.id.tvcontactno);
            checkBox=itemView.findViewById(R.id.contactscheckbox);
            cardView=itemView.findViewById(R.id.contactschildlayout);
            // Taps are taken on the card view; the handler changes the model, and the checkbox
            // follows on the rebind.
            cardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            int position=getAdapterPosition();
            // Positions past the end of the list, or none (-1) during a rebind, are ignored.
            if(position>=0 && position<contactList.size()) {
                if (contactList.get(position).isCheck()) {
                    contactList.get(position).setCheck(false);
                    // Both branches call the listener the same way, so it is told of every toggle
                    // whatever the new state is.
                    listener.ondatachange(0);
                } else {
                    contactList.get(position).setCheck(true);
                    listener.ondatachange(0);
                }
                // Rebinding all rows runs the position-0 reset again: a tap that checks the first
                // contact is undone by this rebind.
                notifyDataSetChanged();
            }
        }
    }
}
