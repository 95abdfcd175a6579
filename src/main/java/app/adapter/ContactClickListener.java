/*
 * Handles a tap on a contact row. While ContactAdapter's shared selection flag is set, it toggles
 * the row's selection through the adapter. Otherwise it opens Add_Contact_Activity with type 1 and
 * the contact at the bound position.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belnorex.privacy.Activity.Add_Contact_Activity;

public class ContactClickListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final ContactAdapter.ContactViewHolder holder;
    public final int position;

    public ContactClickListener(ContactAdapter contactAdapter, ContactAdapter.ContactViewHolder contactViewHolder, int i) {
        this.adapter = contactAdapter;
        this.holder = contactViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // The flag is static, so it is shared by every adapter instance and all row listeners.
        if (ContactAdapter.selectionActive) {
            adapter.toggleSelection(holder, position);
        } else {
            Intent intent = new Intent(adapter.activity, Add_Contact_Activity.class);
            intent.putExtra("type", 1);
            intent.putExtra("data", adapter.contacts.get(position));
            adapter.activity.startActivity(intent);
        }
    }
}
