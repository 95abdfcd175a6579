/*
 * Shows the popup menu for one stored card and carries out its edit and delete choices. The menu
 * comes from menu_bank with the view entry hidden. Edit opens Add_Card_Activity with type 1 and
 * the card. Delete asks for confirmation, then removes the card from the Card table, the shared
 * list and the screen. It works through the adapter's list, dbHelper and activity, and on the
 * position captured when the row was bound.
 */
package app.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.belnorex.privacy.Activity.Add_Card_Activity;
import com.belnorex.privacy.Activity.Password.Card_Activity;
import com.belnorex.privacy.R;

public class CardOptionListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final CardAdapter.CardViewHolder holder;
    /**
     * Index into adapter.cards at bind time; the full refresh after a delete rebinds rows, so the
     * remaining rows get listeners holding their new indexes.
     */
    public final int position;

    public CardOptionListener(CardAdapter cardAdapter, CardAdapter.CardViewHolder cardViewHolder, int i) {
        this.adapter = cardAdapter;
        this.holder = cardViewHolder;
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
                        builder.setMessage("Are you sure,you want to delete this card detail?");
                        DialogInterface.OnClickListener aListener1 = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The id is read before the list entry is removed; in the other
                                // order, deleting index 1 of three cards would remove the database
                                // row of what was index 2.
                                adapter.dbHelper.getWritableDatabase().delete("Card", "card_id = ?", new String[]{adapter.cards.get(position).id});
                                adapter.cards.remove(position);
                                // Rebinds every row rather than one, so each later row gets a
                                // listener with its shifted position.
                                adapter.notifyDataSetChanged();
                                // Show the empty placeholder once the last card is gone
                                if (adapter.cards.size() == 0) {
                                    Card_Activity.noCardLayout.setVisibility(View.VISIBLE);
                                } else {
                                    Card_Activity.noCardLayout.setVisibility(View.GONE);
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
                        Intent intent = new Intent(adapter.activity, Add_Card_Activity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("data", adapter.cards.get(position));
                        adapter.activity.startActivity(intent);
                        break;
                }
                // Returns true for every item id, so the menu click counts as handled even for ids
                // not matched above.
                return true;
            }
        });
        pop.show();
    }
}
