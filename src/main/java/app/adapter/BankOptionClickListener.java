/*
 * Shows a popup menu with view, edit and delete actions for the bank at the captured position.
 * View and edit build an Intent that is started once after the switch. Delete first asks for
 * confirmation, then removes the row from the Bank table by its bank_id, drops it from the
 * adapter's list and toggles the activity's static empty-state layout. All data comes from the
 * adapter's public fields, so the adapter must have been bound at least once before delete runs,
 * because delete needs its dbHelper.
 */
package app.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.belnorex.privacy.Activity.Add_Bank_Activity;
import com.belnorex.privacy.Activity.Bankdetail_Activity;
import com.belnorex.privacy.Activity.Password.Bank_Activity;
import com.belnorex.privacy.R;

public class BankOptionClickListener implements View.OnClickListener {

    public final BankAdapter adapter;
    public final BankAdapter.BankViewHolder holder;
    /**
     * Captured when the row was bound, and every menu action indexes adapter.banks with it.
     */
    public final int position;

    public BankOptionClickListener(BankAdapter adapter, BankAdapter.BankViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        PopupMenu optionDialog = new PopupMenu(adapter.activity, holder.optionView);

        optionDialog.inflate(R.menu.menu_bank);
        optionDialog.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Stays null for delete and for any unmatched item id, which keeps the shared
                // startActivity call below from running.
                Intent intent = null;

                switch (item.getItemId()) {
                    case R.id.menu_view:

                        intent = new Intent(adapter.activity, Bankdetail_Activity.class);
                        // The detail screen gets only the name and link strings, not the whole
                        // Bank.
                        intent.putExtra("name", adapter.banks.get(position).name);
                        intent.putExtra("link", adapter.banks.get(position).link);

                        break;
                    case R.id.menu_edit:

                        intent = new Intent(adapter.activity, Add_Bank_Activity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("data", adapter.banks.get(position));

                        break;
                    case R.id.menu_delete:

                        AlertDialog.Builder al = new AlertDialog.Builder(adapter.activity);
                        al.setTitle("Delete");
                        al.setMessage("Are you sure,you want to delete this Bank Detail?");
                        DialogInterface.OnClickListener dialogNegative = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row is deleted from storage first and then from the
                                // in-memory list, so both hold the same rows afterward.
                                adapter.dbHelper.getWritableDatabase().delete("Bank",
                                        "bank_id = ?", new String[]{adapter.banks.get(position).id});
                                adapter.banks.remove(position);
                                // Rebinds the visible rows, which gives each remaining row a fresh
                                // listener carrying its new position.
                                adapter.notifyDataSetChanged();
                                // Example: deleting the only bank leaves size 0, so the
                                // empty-state layout is shown; otherwise it is hidden.
                                if (adapter.banks.size() == 0) {
                                    Bank_Activity.noBankLayout.setVisibility(View.VISIBLE);
                                } else {
                                    Bank_Activity.noBankLayout.setVisibility(View.GONE);
                                }
                                dialog.dismiss();
                            }
                        };
                        // Despite its variable name, this listener runs on the positive Delete
                        // button.
                        al.setPositiveButton("Delete", dialogNegative);

                        DialogInterface.OnClickListener dialogPositive = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        };

                        al.setNegativeButton("cancel", dialogPositive);

                        AlertDialog alert = al.create();
                        alert.show();

                        break;
                }
                if (intent != null) {
                    adapter.activity.startActivity(intent);
                }
                // Returning true marks every menu click as handled, including ids the switch does
                // not match.
                return true;
            }
        });
        optionDialog.show();
    }
}
