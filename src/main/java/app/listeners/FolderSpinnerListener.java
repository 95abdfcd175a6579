/*
 * Filters the photo grid when a folder is picked in the spinner. Position 0 shows every scanned
 * photo. Any other position rebuilds folderPhotos from allPhotos by matching the folder name, then
 * displays that list.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.belnorex.privacy.Activity.Folder_Photo_Activity;
import app.model.MediaItem;

import java.util.ArrayList;

public class FolderSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Folder_Photo_Activity activity;

    public FolderSpinnerListener(Folder_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<MediaItem> photosToShow;
        // Position 0 is the All Images entry, which the media scan always adds first to
        // folderNames.
        if (position == 0) {
            photosToShow = activity.allPhotos;
        } else {
            // The shared list is cleared first so that earlier picks do not pile up. Photos with a
            // null folder never match.
            activity.folderPhotos.clear();
            for (int j = 0; j < activity.allPhotos.size(); j++) {
                if (activity.allPhotos.get(j).folder != null && activity.allPhotos.get(j).folder.equals(activity.folderNames.get(position))) {
                    activity.folderPhotos.add(activity.allPhotos.get(j));
                }
            }
            photosToShow = activity.folderPhotos;
        }
        activity.displayPhotos(photosToShow);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
