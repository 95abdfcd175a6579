/*
 * Restores the videos screen after a delete. It shows a success toast, empties the shared
 * selectedVideos collection, resets the title to Videos, hides the selection actions, toolbar,
 * counter and layout, and shows the add button again. The adapter's selection mode and the
 * select-all flag are cleared, and the select-all menu item is hidden with its unselected icon.
 * The grid is shown if the activity's video list still has items, otherwise the empty view.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.adapter.VideoAdapter;

import com.belnorex.privacy.Activity.Home.Videos_Activity;
import com.belnorex.privacy.R;

public class VideosDeleteTask implements Runnable {
    public final Videos_Activity.DialogClickListener owner;

    public VideosDeleteTask(Videos_Activity.DialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.activity, "Successful deleted", Toast.LENGTH_SHORT).show();
        Videos_Activity.selectedVideos.clear();
        owner.activity.setTitle("Videos");
        owner.activity.selectionActionsLayout.setVisibility(View.GONE);
        owner.activity.selectionToolbarLayout.setVisibility(View.GONE);
        owner.activity.selectedCountText.setVisibility(View.GONE);
        // The adapter is told to redraw before VideoAdapter.selectionMode is reset; the redraw
        // itself is queued to a later UI pass.
        owner.activity.adapter.notifyDataSetChanged();
        VideoAdapter.selectionMode = false;
        Videos_Activity.allSelected = false;
        Videos_Activity.addButton.setVisibility(View.VISIBLE);
        Videos_Activity.selectionLayout.setVisibility(View.GONE);
        Videos_Activity.selectAllMenuItem.setVisible(false);
        Videos_Activity.selectAllMenuItem.setIcon(owner.activity.getResources().getDrawable(R.drawable.iv_unselect));

        if (owner.activity.videoList.size() > 0) {
            owner.activity.videoGrid.setVisibility(View.VISIBLE);
            owner.activity.emptyView.setVisibility(View.GONE);
        } else {
            owner.activity.videoGrid.setVisibility(View.GONE);
            owner.activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
