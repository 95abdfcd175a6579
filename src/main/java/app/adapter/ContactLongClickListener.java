/*
 * Starts contact selection from a long press. If selection is already active it only consumes the
 * press; otherwise it sets the shared flag and toggles this row. Returning true in both cases
 * marks the long press handled, so no tap follows it.
 */
package app.adapter;

import android.view.View;

public class ContactLongClickListener implements View.OnLongClickListener {
        public final ContactAdapter adapter;
        public final ContactAdapter.ContactViewHolder holder;
        public final int position;

        public ContactLongClickListener(ContactAdapter contactAdapter, ContactAdapter.ContactViewHolder contactViewHolder, int i) {
            this.adapter = contactAdapter;
            this.holder = contactViewHolder;
            this.position = i;
        }

        @Override
        public boolean onLongClick(View v) {
            if (ContactAdapter.selectionActive)
                return true;
            ContactAdapter.selectionActive = true;
            adapter.toggleSelection(holder, position);
            return true;
        }
    }
