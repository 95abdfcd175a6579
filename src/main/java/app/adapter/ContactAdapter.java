/*
 * Binds each contact row's name, number and check mark, and keeps one selection set that lives in
 * static fields of Contact_Activity. A row's click and long-click listeners get this adapter, the
 * row's holder and its position, and toggleSelection changes the selection. toggleSelection also
 * switches the screen between its normal and selection layouts, shows or hides the select menu
 * item, and sets the all-selected flag and icon. The static fields are shared with the activity,
 * so the adapter only works while that screen has set them up.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.Activity.Home.Contact_Activity;
import com.belnorex.privacy.R;

import app.model.ContactItem;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {
    public Contact_Activity activity;
    public ArrayList<ContactItem> contacts;

    /**
     * This field is static, so every instance shares it. Within this class it is only ever set
     * back to false, which happens when the selection becomes empty.
     */
    public static boolean selectionActive = false;

    public ContactAdapter(Contact_Activity activity, ArrayList<ContactItem> contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params resolve.
        return new ContactViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_contact, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {
        // A long press enters selection mode; a tap toggles while selecting and opens the editor
        // otherwise.
        holder.back.setOnLongClickListener(new ContactLongClickListener(this, holder, position));
        holder.back.setOnClickListener(new ContactClickListener(this, holder, position));

        holder.name.setText(contacts.get(position).name);
        holder.number.setText(contacts.get(position).number);

        // Holders are recycled, so the check mark is worked out again on every bind. Without the
        // else branch, a reused row would keep the previous contact's check.
        if (Contact_Activity.selectedContacts.contains(contacts.get(position))) {
            holder.select.setVisibility(View.VISIBLE);
        } else {
            holder.select.setVisibility(View.GONE);
        }

        // The dialer and the message composer open only outside selection mode.
        holder.call.setOnClickListener(new ContactDialListener(this, position));
        holder.message.setOnClickListener(new ContactSmsListener(this, position));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public void toggleSelection(ContactViewHolder holder,int position){
        try {
            // The screen always enters selection mode first. If the toggle below leaves the set
            // empty, the block after it switches the screen back.
            holder.select.setVisibility(View.VISIBLE);

            Contact_Activity.normalLayout.setVisibility(View.GONE);
            Contact_Activity.selectionLayout.setVisibility(View.VISIBLE);

            Contact_Activity.selectMenuItem.setVisible(true);

            // Whether the contact is already in the set decides the direction: a second toggle on
            // the same row undoes the first.
            if (Contact_Activity.selectedContacts.contains(contacts.get(position))){
                Contact_Activity.selectedContacts.remove(contacts.get(position));
                holder.select.setVisibility(View.GONE);
            }else {
                Contact_Activity.selectedContacts.add(contacts.get(position));
                holder.select.setVisibility(View.VISIBLE);
            }

            // Emptying the set leaves selection mode. Only this row is rebound, and the normal
            // layout, the hidden menu item and the unselect icon are restored.
            if (Contact_Activity.selectedContacts.size() == 0){
                selectionActive = false;
                notifyItemRangeChanged(position, 1, null);

                Contact_Activity.normalLayout.setVisibility(View.VISIBLE);

                Contact_Activity.selectionLayout.setVisibility(View.GONE);
                Contact_Activity.selectMenuItem.setVisible(false);
                Contact_Activity.allSelected = false;
                Contact_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
            }

            // The contact list is never empty when a row is tapped, so an empty set falls to the
            // else branch. Example: with 3 contacts and 2 selected, toggling the third makes the
            // size 3, which equals 3, so allSelected becomes true and the icon becomes iv_select.
            if (Contact_Activity.selectedContacts.size() == contacts.size()){
                Contact_Activity.allSelected = true;
                Contact_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_select));
            }else {
                Contact_Activity.allSelected = false;
                Contact_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
            }
        }catch (Exception e){

        }
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public CardView back;
        public TextView name,number;
        public ImageView select,call,message;
        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);

            back = itemView.findViewById(R.id.contact_back);
            name = itemView.findViewById(R.id.contact_name);
            number = itemView.findViewById(R.id.contact_number);

            message = itemView.findViewById(R.id.contact_message);
            call = itemView.findViewById(R.id.contact_call);
            select = itemView.findViewById(R.id.contact_select);
        }
    }
}
