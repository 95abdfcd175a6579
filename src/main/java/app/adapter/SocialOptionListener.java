/*
 * Handles a social row's option icon by showing a popup menu built from menu_bank with its view
 * entry hidden. Delete opens a confirmation dialog whose positive button removes the row from the
 * Social table by the item's id and drops it from the adapter's list. It then redraws the list and
 * shows the activity's empty layout when no entries are left. Edit opens Add_Social_Activity with
 * extra type 1 and the item as data, where a row tap sends type 2.
 */
package app.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.belnorex.privacy.Activity.Add_Social_Activity;
import com.belnorex.privacy.R;

public class SocialOptionListener implements View.OnClickListener {
    public final SocialAdapter adapter;
    public final SocialAdapter.SocialViewHolder holder;
    /**
     * Index into adapter.items captured at bind time; it stays current because every bind makes a
     * new listener.
     */
    public final int position;

    public SocialOptionListener(SocialAdapter socialAdapter, SocialAdapter.SocialViewHolder socialViewHolder, int i) {
        this.adapter = socialAdapter;
        this.holder = socialViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.activity, this.holder.optionButton);
        popupMenu.inflate(R.menu.menu_bank);
        // Hiding menu_view leaves the other entries of menu_bank, and of those only delete and
        // edit are handled below.
        popupMenu.getMenu().findItem(R.id.menu_view).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.menu_delete) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SocialOptionListener.this.adapter.activity);
                    builder.setTitle("Delete");
                    builder.setMessage("Are you sure,you want to delete this social detail?");
                    DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SocialAdapter socialAdapter = SocialOptionListener.this.adapter;
                            // The id is read before the list entry is removed; doing it in the
                            // reverse order would read the following item's id, or fail on the
                            // last item.
                            socialAdapter.dbHelper.getWritableDatabase().delete("Social", "social_id = ?",
                                    new String[]{socialAdapter.items.get(SocialOptionListener.this.position).id});
                            SocialOptionListener.this.adapter.items.remove(SocialOptionListener.this.position);
                            // notify the adapter that its data changed
                            SocialOptionListener.this.adapter.notifyDataSetChanged();
                            // The empty layout follows the list size: it is shown at 0 items and
                            // hidden otherwise.
                            if (SocialOptionListener.this.adapter.items.size() == 0) {
                                SocialOptionListener.this.adapter.activity.noSocialLayout.setVisibility(View.VISIBLE);
                            } else {
                                SocialOptionListener.this.adapter.activity.noSocialLayout.setVisibility(View.GONE);
                            }
                            dialogInterface.dismiss();
                        }
                    };
                    builder.setPositiveButton("Delete", deleteListener);
                    DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    };
                    builder.setNegativeButton("cancel", cancelListener);
                    builder.create().show();
                } else if (itemId == R.id.menu_edit) {
                    Intent intent = new Intent(SocialOptionListener.this.adapter.activity, Add_Social_Activity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("data", SocialOptionListener.this.adapter.items.get(SocialOptionListener.this.position));
                    SocialOptionListener.this.adapter.activity.startActivity(intent);
                }
                // Returning true marks every menu click as handled, including ids that match
                // neither branch.
                return true;
            }
        });
        popupMenu.show();
    }
}
