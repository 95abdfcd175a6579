/*
 * Restores the videos screen after an unhide: a success toast, an emptied selectedVideos
 * collection, the Videos title, hidden selection counter, actions, toolbar and layout, and a
 * visible add button. The adapter's selection mode and the select-all flag are cleared, and the
 * select-all menu item goes back to hidden with its unselected icon. Afterwards the grid shows
 * when the activity's video list is non-empty, else the empty view.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import app.adapter.VideoAdapter;

import com.belnorex.privacy.Activity.Home.Videos_Activity;
import com.belnorex.privacy.R;

public class VideosUnhideTask implements Runnable {
    public final Videos_Activity activity;

    public VideosUnhideTask(Videos_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "Successful Unhide", Toast.LENGTH_SHORT).show();
        Videos_Activity.selectedVideos.clear();
        activity.setTitle("Videos");
        activity.selectedCountText.setVisibility(View.GONE);
        activity.selectionActionsLayout.setVisibility(View.GONE);
        activity.selectionToolbarLayout.setVisibility(View.GONE);
        activity.adapter.notifyDataSetChanged();
        Videos_Activity.addButton.setVisibility(View.VISIBLE);
        Videos_Activity.selectionLayout.setVisibility(View.GONE);
        VideoAdapter.selectionMode = false;
        Videos_Activity.allSelected = false;
        Videos_Activity.selectAllMenuItem.setVisible(false);
        Videos_Activity.selectAllMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));

        if (activity.videoList.size() > 0) {
            activity.videoGrid.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.videoGrid.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
