/*
 * Opens a messaging app addressed to the contact's number, and does nothing while contact
 * selection is active.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class ContactSmsListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final int position;

    public ContactSmsListener(ContactAdapter contactAdapter, int i) {
        this.adapter = contactAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (!ContactAdapter.selectionActive) {
            Intent intent = new Intent("android.intent.action.SENDTO");
            // The number is URI-encoded first, e.g. "+1 23" becomes smsto:%2B1%2023.
            intent.setData(Uri.parse(new StringBuilder().insert(0, "smsto:").append(Uri.encode(adapter.contacts.get(position).number)).toString()));
            adapter.activity.startActivity(intent);
        }
    }
}
