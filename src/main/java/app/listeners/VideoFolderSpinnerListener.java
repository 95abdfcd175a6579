/*
 * Filters the video grid when a folder is picked in the spinner. Position 0 shows every video. Any
 * other position rebuilds folderVideos from allVideos by matching the folder name, then displays
 * that list.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.belnorex.privacy.Activity.Folder_Video_Activity;
import app.model.MediaItem;

import java.util.ArrayList;

public class VideoFolderSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Folder_Video_Activity activity;

    public VideoFolderSpinnerListener(Folder_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<MediaItem> videosToShow;
        // Position 0 is taken as the all-videos entry and shows the full list unfiltered.
        if (position == 0) {
            videosToShow = activity.allVideos;
        } else {
            // The shared list is cleared first so that earlier picks do not pile up. Videos with a
            // null folder never match.
            activity.folderVideos.clear();
            for (int j = 0; j < activity.allVideos.size(); j++) {
                if (activity.allVideos.get(j).folder != null && activity.allVideos.get(j).folder.equals(activity.folderNames.get(position))) {
                    activity.folderVideos.add(activity.allVideos.get(j));
                }
            }
            videosToShow = activity.folderVideos;
        }
        activity.displayVideos(videosToShow);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
