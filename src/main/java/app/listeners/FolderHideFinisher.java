/*
 * Runnable for the end of a hide operation: it shows a toast, empties the static selectedVideos
 * list and closes the activity.
 */
package app.listeners;

import android.widget.Toast;

import com.belnorex.privacy.Activity.Folder_Video_Activity;

public class FolderHideFinisher implements Runnable {

    public final Folder_Video_Activity activity;

    public FolderHideFinisher(Folder_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Folder_Video_Activity activity = this.activity;
        Toast.makeText(activity, "Hide Successful", Toast.LENGTH_SHORT).show();
        // The list is static and outlives the activity, so it is cleared here before finishing.
        Folder_Video_Activity.selectedVideos.clear();
        activity.finish();
    }
}
