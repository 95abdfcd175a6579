/*
 * Runs on the UI thread after the media scan to show its result. It hides the progress bar, then
 * either shows the folder spinner and hide button with an adapter over folderNames, or shows the
 * empty layout. It finishes by displaying all photos.
 */
package app.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Folder_Photo_Activity;

import app.adapter.SpinnerAdapter;

public class FolderUiUpdateRunnable implements Runnable {
    public final Folder_Photo_Activity activity;

    public FolderUiUpdateRunnable(Folder_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Folder_Photo_Activity activity = this.activity;
        activity.progressBar.setVisibility(View.GONE);
        // With no photos, the spinner and hide button are hidden, and displayPhotos still runs
        // below with an empty list.
        if (activity.allPhotos.size() > 0) {
            activity.folderSpinner.setVisibility(View.VISIBLE);
            Folder_Photo_Activity.hideButton.setVisibility(View.VISIBLE);
            activity.noPhotoLayout.setVisibility(View.GONE);
            // A new adapter is built on each run from the folder names filled in by the scan.
            SpinnerAdapter spinnerAdapter = new SpinnerAdapter(activity, activity.folderNames);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            activity.folderSpinner.setAdapter(spinnerAdapter);
        } else {
            activity.folderSpinner.setVisibility(View.GONE);
            Folder_Photo_Activity.hideButton.setVisibility(View.GONE);
            activity.noPhotoLayout.setVisibility(View.VISIBLE);
        }
        activity.displayPhotos(activity.allPhotos);
    }
}
