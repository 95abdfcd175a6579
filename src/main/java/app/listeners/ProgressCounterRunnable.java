/*
 * Shows hide progress as done over total, padding counts below ten with a zero. It sets view text,
 * so it has to run on the UI thread.
 */
package app.listeners;

import com.belnorex.privacy.Activity.Folder_Photo_Activity;

public class ProgressCounterRunnable implements Runnable {
    public final Folder_Photo_Activity activity;
    public final int index;

    public ProgressCounterRunnable(Folder_Photo_Activity activity, int index) {
        this.activity = activity;
        this.index = index;
        this.progress = index;
    }

    public final int progress;

    @Override
    public final void run() {
        // For example, progress 3 with 12 selected shows 03/12, and 12 of 12 shows 12/12.
        activity.countView.setText((progress < 10 ? "0" : "") + progress + "/" + Folder_Photo_Activity.selectedPhotos.size());
    }
}
