/*
 * Runnable for the end of video loading. It hides the progress bar, then shows either the folder
 * spinner with the hide button or the empty layout, depending on whether any videos were found. In
 * both cases it passes the list to displayVideos.
 */
package app.listeners;

import android.view.View;
import android.widget.ArrayAdapter;

import com.belnorex.privacy.Activity.Folder_Video_Activity;

import app.adapter.SpinnerAdapter;

public class FolderVideoUpdater implements Runnable {

    public final Folder_Video_Activity activity;

    public FolderVideoUpdater(Folder_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Folder_Video_Activity activity = this.activity;

        activity.progressBar.setVisibility(View.GONE);
        // With at least one video, the spinner gets a new adapter built from folderNames, using
        // the platform's simple dropdown item layout.
        if (activity.allVideos.size() > 0) {
            activity.noVideoLayout.setVisibility(View.GONE);
            activity.folderSpinner.setVisibility(View.VISIBLE);
            // hideButton is static on the activity class, so this shows the one shared button.
            Folder_Video_Activity.hideButton.setVisibility(View.VISIBLE);

            ArrayAdapter<String> spinneradapter = new SpinnerAdapter(activity, activity.folderNames);
            spinneradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.folderSpinner.setAdapter(spinneradapter);
        } else {
            activity.folderSpinner.setVisibility(View.GONE);
            Folder_Video_Activity.hideButton.setVisibility(View.GONE);
            activity.noVideoLayout.setVisibility(View.VISIBLE);
        }
        // Called in both branches, so an empty list is still handed on.
        activity.displayVideos(activity.allVideos);
    }
}
