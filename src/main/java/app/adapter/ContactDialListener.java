/*
 * Opens the phone dialer for the contact at the bound position, and does nothing while contact
 * selection is active.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class ContactDialListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final int position;

    public ContactDialListener(ContactAdapter contactAdapter, int i) {
        this.adapter = contactAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (!ContactAdapter.selectionActive) {
            Intent dialIntent = new Intent("android.intent.action.DIAL");
            // Builds "tel:" followed by the raw number, e.g. 123 gives tel:123; ACTION_DIAL only
            // fills in the dialer and places no call.
            dialIntent.setData(Uri.parse(new StringBuilder().insert(0, "tel:").append(adapter.contacts.get(position).number).toString()));
            adapter.activity.startActivity(dialIntent);
        }
    }
}
