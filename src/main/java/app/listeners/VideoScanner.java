/*
 * Queries the media store for every video on external storage, newest taken first, and refills the
 * activity's video list and folder-name list from the rows. Folder names come from every row, but
 * a MediaItem is kept only when its path names a file that exists on disk. Both lists are cleared
 * first, so each run replaces the previous scan. After the cursor is read, a FolderVideoUpdater is
 * posted to the UI thread to show the result.
 */
package app.listeners;

import android.database.Cursor;
import android.provider.MediaStore;

import app.model.MediaItem;

import com.belnorex.privacy.Activity.Folder_Video_Activity;

import java.io.File;

public class VideoScanner implements Runnable {
    public final Folder_Video_Activity activity;

    public VideoScanner(Folder_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.allVideos.clear();
        activity.folderNames.clear();
        // The catch-all label is always the first folder entry, so bucket names found below start
        // at index 1.
        activity.folderNames.add("All Videos");

        // Column order matters: the reads below index into this array, and the size is read by raw
        // cursor position 4, which is SIZE here.
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_ADDED
        };

        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Video.Media.DATE_TAKEN + " DESC"
        );

        // With a null cursor both lists stay cleared, with only the label in folderNames, and the
        // UI update is still posted.
        if (cursor != null) {
            File file = null;
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                String title = cursor.getString(cursor.getColumnIndex(projection[1]));
                if (title == null) {
                    title = "";
                }
                
                cursor.getString(cursor.getColumnIndex(projection[2]));
                String folderName = cursor.getString(cursor.getColumnIndex(projection[3]));
                long size = cursor.getLong(4);
                String dateAdded = cursor.getString(cursor.getColumnIndex(projection[5]));

                // A null DATA path makes the File constructor throw NullPointerException; the
                // catch turns that into a null file, so the row is skipped instead of ending the
                // scan.
                try {
                    file = new File(path);
                } catch (Exception e) {
                    e.printStackTrace();
                    file = null;
                }

                // Null bucket names are left out and repeats are ignored, so each folder appears
                // once, in first-seen order.
                if (!activity.folderNames.contains(folderName) && folderName != null) {
                    activity.folderNames.add(folderName);
                }

                if (file != null && file.exists()) {
                    MediaItem mediaItem = new MediaItem();
                    mediaItem.name = title;
                    mediaItem.path = path;
                    mediaItem.folder = folderName;
                    // Size is kept as the decimal byte count, e.g. 1048576 becomes the string
                    // 1048576.
                    mediaItem.size = String.valueOf(size);
                    mediaItem.dateAdded = dateAdded;
                    activity.allVideos.add(mediaItem);
                }
            }
            cursor.close();
        }
        activity.runOnUiThread(new FolderVideoUpdater(activity));
    }
}
