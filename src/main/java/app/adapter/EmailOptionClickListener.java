/*
 * Handles the per-row option icon. It shows a popup built from menu_bank with the view entry
 * hidden. Delete asks for confirmation, removes the row from the Email table by email_id, drops it
 * from the adapter's list, rebinds all rows and shows the empty-state layout when nothing is left.
 * Edit opens Add_Email_Activity with type 1 and the entry. Each instance holds the position from
 * the bind that created it.
 */
package app.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.belnorex.privacy.Activity.Add_Email_Activity;
import com.belnorex.privacy.Activity.Password.Email_Activity;
import com.belnorex.privacy.R;

public class EmailOptionClickListener implements View.OnClickListener {

    public final EmailAdapter adapter;
    public final EmailAdapter.EmailViewHolder holder;
    public final int position;

    public EmailOptionClickListener(EmailAdapter adapter, EmailAdapter.EmailViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(adapter.activity, holder.option);
        popupMenu.inflate(R.menu.menu_bank);
        // The shared menu_bank menu has a view entry that this screen does not offer.
        popupMenu.getMenu().findItem(R.id.menu_view).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                switch (itemId) {
                    case R.id.menu_delete:
                        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
                        builder.setTitle("Delete");
                        builder.setMessage("Are you sure,you want to delete this email detail?");
                        DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface arg0, int arg1) {
                                // The icon's row has been bound, so adapter.dbHelper is set by
                                // now. The id is read from the list before the entry is removed on
                                // the next line, so this order must stay.
                                adapter.dbHelper.getWritableDatabase().delete("Email", "email_id = ?", new String[]{
                                        adapter.emails.get(position).id
                                });
                                adapter.emails.remove(position);
                                // A full refresh rebinds every row, so each row gets a new
                                // listener holding its shifted position after the removal.
                                adapter.notifyDataSetChanged();
                                // The empty-state layout is a static field of Email_Activity,
                                // toggled here to match the list size.
                                if (adapter.emails.size() == 0) {
                                    Email_Activity.noEmailLayout.setVisibility(View.VISIBLE);
                                } else {
                                    Email_Activity.noEmailLayout.setVisibility(View.GONE);
                                }
                                arg0.dismiss();
                            }
                        };
                        builder.setPositiveButton("Delete", deleteListener);
                        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        };
                        builder.setNegativeButton("cancel", cancelListener);
                        builder.create().show();
                        break;
                    case R.id.menu_edit:
                        Intent intent = new Intent(adapter.activity, Add_Email_Activity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("data", adapter.emails.get(position));
                        adapter.activity.startActivity(intent);
                        break;
                }
                // True consumes every menu click, including ids that no case handles.
                return true;
            }
        });
        popupMenu.show();
    }
}
