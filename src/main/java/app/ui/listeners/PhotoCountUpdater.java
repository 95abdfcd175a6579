package app.ui.listeners;

import com.belnorex.privacy.Activity.Home.Photos_Activity;

/**
 * Updates the photo counter text as a zero-padded count over the selection size.
 */
public class PhotoCountUpdater implements Runnable {
    public final Photos_Activity.DialogClickListener owner;
    public final int count;

    public PhotoCountUpdater(Photos_Activity.DialogClickListener owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public final void run() {
        // Counts below 10 get a leading zero: 7 with 12 selected shows "07/12", and 10 shows
        // "10/12".
        owner.activity.selectedCountText.setText((this.count < 10 ? "0" : "") + this.count + "/" + Photos_Activity.selectedPhotos.size());
    }
}
