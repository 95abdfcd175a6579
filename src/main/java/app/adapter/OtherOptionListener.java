/*
 * Shows the popup menu for one Other entry and performs edit or delete. The menu comes from
 * menu_bank with its view entry hidden. Edit opens Add_Other_Activity with type 1 and the entry.
 * Delete asks for confirmation, then removes the row from the Other table by other_id, drops it
 * from the adapter's list, refreshes the list and toggles Other_Activity's empty placeholder. It
 * relies on the adapter's dbHelper having been set during binding.
 */
package app.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.belnorex.privacy.Activity.Add_Other_Activity;
import com.belnorex.privacy.Activity.Password.Other_Activity;
import com.belnorex.privacy.R;

public class OtherOptionListener implements View.OnClickListener {
    public final OtherAdapter adapter;
    public final OtherAdapter.OtherViewHolder holder;
    /**
     * Position in adapter.others when the row was bound; the full refresh after a delete rebinds
     * rows and gives them updated positions.
     */
    public final int position;

    public OtherOptionListener(OtherAdapter otherAdapter, OtherAdapter.OtherViewHolder otherViewHolder, int i) {
        this.adapter = otherAdapter;
        this.holder = otherViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        final PopupMenu pop = new PopupMenu(adapter.activity, holder.optionView);
        pop.inflate(R.menu.menu_bank);
        pop.getMenu().findItem(R.id.menu_view).setVisible(false);
        pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_delete:
                        final AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
                        builder.setTitle("Delete");
                        builder.setMessage("Are you sure,you want to delete this other detail?");
                        DialogInterface.OnClickListener aListener1 = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads the id while the entry is still in the list; removing it
                                // first would shift later entries down, so with two entries index
                                // 0 would then name the second.
                                adapter.dbHelper.getWritableDatabase().delete("Other", "other_id = ?", new String[]{adapter.others.get(position).id});
                                adapter.others.remove(position);
                                adapter.notifyDataSetChanged();
                                // Show the empty placeholder once the last entry is gone
                                if (adapter.others.size() == 0) {
                                    Other_Activity.noOtherLayout.setVisibility(View.VISIBLE);
                                } else {
                                    Other_Activity.noOtherLayout.setVisibility(View.GONE);
                                }
                                dialog.dismiss();
                            }
                        };
                        builder.setPositiveButton("Delete", aListener1);
                        DialogInterface.OnClickListener aListener2 = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        };
                        builder.setNegativeButton("cancel", aListener2);
                        builder.create().show();
                        break;
                    case R.id.menu_edit:
                        Intent intent = new Intent(adapter.activity, Add_Other_Activity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("data", adapter.others.get(position));
                        adapter.activity.startActivity(intent);
                        break;
                }
                // Returns true for any item id, so the menu click is treated as handled.
                return true;
            }
        });
        pop.show();
    }
}
