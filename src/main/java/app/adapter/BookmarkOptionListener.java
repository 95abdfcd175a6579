/*
 * Shows a delete-confirmation dialog for one bookmark row and, on confirm, removes the row from
 * the database, the adapter's list and the screen, and swaps in the empty placeholder when nothing
 * remains. It reads and writes the adapter's public fields directly (activity, dbHelper,
 * bookmarks, dialog), so the adapter must have them set before a click.
 */
package app.adapter;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belnorex.privacy.R;

/**
 * Handles the option button of one bookmark row: after a confirmation the bookmark is deleted from
 * the "Bookmark" table and from the list. The position is fixed when the adapter binds the row; the
 * list is rebound after each delete.
 */
public class BookmarkOptionListener implements View.OnClickListener {
    public final BookmarkAdapter adapter;
    public final int position;

    public BookmarkOptionListener(BookmarkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure,you want to delete this bookmark?");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The database row is deleted before the list entry because the id is read from
                // bookmarks.get(position); removing the entry first would shift the list and
                // delete the next bookmark's row.
                adapter.dbHelper.getWritableDatabase().delete("Bookmark", "bookmark_id = ?",
                        new String[]{adapter.bookmarks.get(position).id});
                adapter.bookmarks.remove(position);
                adapter.notifyDataSetChanged();
                // The placeholder layout is shown once the last bookmark has gone.
                if (adapter.bookmarks.size() == 0) {
                    adapter.activity.findViewById(R.id.no_bookmark).setVisibility(View.VISIBLE);
                    adapter.activity.findViewById(R.id.recycle_bookmark).setVisibility(View.GONE);
                }
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // Stored in adapter.dialog, replacing whatever dialog that field held before.
        adapter.dialog = builder.create();
        adapter.dialog.show();
    }
}
