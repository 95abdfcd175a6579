/*
 * Asks for confirmation before deleting the intruder selfies currently selected. On Delete, each
 * selected file is moved into the app's deleted-items folder under its own name, logged with
 * today's date in the Delete_Data table, and removed from the activity's list. Afterwards the
 * selection state is reset in both the activity and the photo adapter, and either the grid or the
 * empty layout is shown depending on what is left. Cancel only closes the dialog.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.adapter.PhotoAdapter;
import app.util.AppConstants;

import com.belnorex.privacy.Activity.Home.Intruder_Activity;
import com.belnorex.privacy.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class IntruderDeleteClickListener implements View.OnClickListener {

    public final Intruder_Activity activity;

    public IntruderDeleteClickListener(Intruder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder build = new AlertDialog.Builder(activity);
        build.setTitle("Delete");
        build.setMessage("Are you sure,you want to delete this selfies?");
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The loop reads the static selection list by index and removes nothing from it
                // until every item has been processed, so the indexes stay stable.
                for (int index = 0; index < Intruder_Activity.selectedItems.size(); index++) {
                    File source = new File(Intruder_Activity.selectedItems.get(index).path);
                    File target = new File(AppConstants.deletedFolderPath + "/" + Intruder_Activity.selectedItems.get(index).name);
                    try {
                        // If moveFile throws IOException, the rest of this block is skipped for
                        // that item: no row is written, the item stays in the list, and a toast
                        // names the file instead.
                        activity.moveFile(source, target);
                        @SuppressLint("SimpleDateFormat")
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        Calendar cal = Calendar.getInstance();
                        String name = Intruder_Activity.selectedItems.get(index).name;
                        String strDate = String.valueOf(simpleDateFormat.format(cal.getTime()));
                        SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
                        ContentValues cv = new ContentValues();
                        // Single quotes in the name are replaced by the marker text @# before
                        // storage; for example, it's.jpg is stored as it@#s.jpg.
                        cv.put("delete_name", name.replace("'", "@#"));
                        cv.put("delete_date", strDate);
                        db.insert("Delete_Data", null, cv);
                        db.close();
                        activity.items.remove(Intruder_Activity.selectedItems.get(index));
                        // One toast is shown for each item moved, so deleting several files queues
                        // several toasts.
                        Toast.makeText(activity, "Successful deleted", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Not deleted: " + Intruder_Activity.selectedItems.get(index).name, Toast.LENGTH_SHORT).show();
                    }
                }
                // Selection is cleared even when some moves failed, so a failed item stays in the
                // grid but is no longer selected.
                Intruder_Activity.selectedItems.clear();
                activity.adapter.notifyDataSetChanged();
                Intruder_Activity.floatingButton.setVisibility(View.GONE);
                // The adapter's and the activity's static selection flags are reset together,
                // which keeps the grid and the menu in the same mode.
                PhotoAdapter.selectionMode = false;
                Intruder_Activity.selectionMode = false;
                Intruder_Activity.menuItem.setVisible(false);
                Intruder_Activity.menuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
                // The choice depends on the items that remain after the removals above.
                if (activity.items.size() > 0) {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.emptyLayout.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                }
                dialogInterface.dismiss();
            }
        };
        build.setPositiveButton("Delete", listener);
        DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        build.setNegativeButton("cancel", listener2);
        build.create().show();
    }
}
