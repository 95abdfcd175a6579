/*
 * Hides the selection toolbar, actions, counter and layout on the photos screen and shows the add
 * button again. It clears the adapter's selection-mode flag and the activity's select-all flag,
 * and resets the select-all menu item to hidden with its unselected icon. Unlike the unhide task,
 * it leaves selectedPhotos as it is. The grid is shown when the shared photo list has items,
 * otherwise the empty view.
 */
package app.ui.listeners;

import android.view.View;

import app.adapter.PhotoGridAdapter;

import com.belnorex.privacy.Activity.Home.Photos_Activity;
import com.belnorex.privacy.R;

/**
 * Leaves selection mode and restores the photos screen.
 */
public class PhotosExitSelectionTask implements Runnable {
    public final Photos_Activity.DialogClickListener owner;

    public PhotosExitSelectionTask(Photos_Activity.DialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.setTitle("Photos");
        owner.activity.selectionActionsLayout.setVisibility(View.GONE);
        owner.activity.selectionToolbarLayout.setVisibility(View.GONE);
        owner.activity.selectedCountText.setVisibility(View.GONE);
        owner.activity.adapter.notifyDataSetChanged();
        Photos_Activity.addButton.setVisibility(View.VISIBLE);
        Photos_Activity.selectionLayout.setVisibility(View.GONE);
        PhotoGridAdapter.inSelectionMode = false;
        Photos_Activity.allSelected = false;
        Photos_Activity.selectAllMenuItem.setVisible(false);
        Photos_Activity.selectAllMenuItem.setIcon(owner.activity.getResources().getDrawable(R.drawable.iv_unselect));

        if (Photos_Activity.photoList.size() > 0) {
            owner.activity.photoGrid.setVisibility(View.VISIBLE);
            owner.activity.emptyView.setVisibility(View.GONE);
        } else {
            owner.activity.photoGrid.setVisibility(View.GONE);
            owner.activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
