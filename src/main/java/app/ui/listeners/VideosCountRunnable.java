/*
 * Writes the videos screen's selection counter as count over the size of the shared video
 * selection, zero-padding counts below ten.
 */
package app.ui.listeners;

import com.belnorex.privacy.Activity.Home.Videos_Activity;

public class VideosCountRunnable implements Runnable {
    public final Videos_Activity activity;
    public final int position;
    public final int count;

    public VideosCountRunnable(Videos_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
        this.count = position;
    }

    @Override
    public final void run() {
        // For example, count 7 with 20 selected shows 07/20, while count 10 shows 10/20 with no
        // padding.
        activity.selectedCountText.setText((this.count < 10 ? "0" : "") + this.count + "/" + Videos_Activity.selectedVideos.size());
    }
}
