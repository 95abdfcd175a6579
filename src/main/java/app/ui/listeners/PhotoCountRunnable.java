/*
 * Writes the photos screen's selection counter as count over the size of the shared selection,
 * zero-padding counts below ten.
 */
package app.ui.listeners;

import com.belnorex.privacy.Activity.Home.Photos_Activity;

public class PhotoCountRunnable implements Runnable {
    public final Photos_Activity activity;
    public final int position;
    public final int count;

    public PhotoCountRunnable(Photos_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
        this.count = position;
    }

    @Override
    public final void run() {
        // For example, count 3 with 12 selected shows 03/12, while count 12 shows 12/12 with no
        // padding.
        activity.selectedCountText.setText((this.count < 10 ? "0" : "") + this.count + "/" + Photos_Activity.selectedPhotos.size());
    }
}
