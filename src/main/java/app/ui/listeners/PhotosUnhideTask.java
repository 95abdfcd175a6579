/*
 * Restores the photos screen after an unhide. It shows a success toast, empties the shared
 * selectedPhotos collection, resets the title, hides the selection toolbar, actions, counter and
 * layout, shows the add button, and clears the selection-mode and select-all flags. The select-all
 * menu item is hidden with its unselected icon, and the grid or the empty view is shown depending
 * on whether the shared photo list still has items.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.adapter.PhotoGridAdapter;

import com.belnorex.privacy.Activity.Home.Photos_Activity;
import com.belnorex.privacy.R;

public class PhotosUnhideTask implements Runnable {
    public final Photos_Activity activity;

    public PhotosUnhideTask(Photos_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "Successful Unhide", Toast.LENGTH_SHORT).show();
        Photos_Activity.selectedPhotos.clear();
        activity.setTitle("Photos");
        activity.selectedCountText.setVisibility(View.GONE);
        activity.selectionActionsLayout.setVisibility(View.GONE);
        activity.selectionToolbarLayout.setVisibility(View.GONE);
        activity.adapter.notifyDataSetChanged();
        Photos_Activity.addButton.setVisibility(View.VISIBLE);
        Photos_Activity.selectionLayout.setVisibility(View.GONE);
        PhotoGridAdapter.inSelectionMode = false;
        Photos_Activity.allSelected = false;
        Photos_Activity.selectAllMenuItem.setVisible(false);

        Photos_Activity.selectAllMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));

        if (Photos_Activity.photoList.size() > 0) {
            activity.photoGrid.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.photoGrid.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
