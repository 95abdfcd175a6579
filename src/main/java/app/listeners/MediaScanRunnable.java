/*
 * Scans the device's image store and fills the photo activity's shared lists. allPhotos gets one
 * MediaItem for each row whose file exists on disk, and folderNames gets All Images followed by
 * each distinct bucket name, in result order. Rows come newest first by date taken. After the
 * cursor is read, it posts FolderUiUpdateRunnable to the UI thread, which shows the spinner or the
 * empty layout from these lists, so both lists must be complete before that post.
 */
package app.listeners;

import android.database.Cursor;
import android.provider.MediaStore;

import com.belnorex.privacy.Activity.Folder_Photo_Activity;
import app.model.MediaItem;

import java.io.File;

public class MediaScanRunnable implements Runnable {
    public final Folder_Photo_Activity activity;

    public MediaScanRunnable(Folder_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Folder_Photo_Activity activity = this.activity;
        // Both lists are cleared so that a rescan replaces them instead of appending. All Images
        // is always at index 0, which the spinner listener treats as no filter.
        activity.allPhotos.clear();
        activity.folderNames.clear();
        activity.folderNames.add("All Images");

        String[] columns = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_ADDED
        };

        // The sort column is not in the projection. A null where clause returns every image.
        String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        String where = null;

        Cursor cursor = activity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns,
                where,
                null,
                orderBy
        );

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(columns[0]));
                String name = cursor.getString(cursor.getColumnIndex(columns[1]));
                // A missing title becomes empty, so MediaItem.name is never null.
                if (name == null) name = "";
                String lastModified = cursor.getString(cursor.getColumnIndex(columns[2]));
                String folder = cursor.getString(cursor.getColumnIndex(columns[3]));
                // Read by the fixed index 4, which is SIZE only because of the order of entries in
                // columns.
                long size = cursor.getLong(4);
                String dateAdded = cursor.getString(cursor.getColumnIndex(columns[5]));

                File file = null;
                // A null path makes the File constructor throw NullPointerException, which leaves
                // file null and skips the row below.
                try {
                    file = new File(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Folder names are collected before the existence check, so a bucket whose files
                // are all missing still appears in the spinner.
                if (!activity.folderNames.contains(folder) && folder != null) {
                    activity.folderNames.add(folder);
                }

                if (file != null && file.exists()) {
                    MediaItem media = new MediaItem();
                    media.name = name;
                    media.path = path;
                    media.folder = folder;
                    // The byte count is kept as text; for example, 2048 becomes "2048".
                    media.size = String.valueOf(size);
                    media.dateAdded = dateAdded;
                    activity.allPhotos.add(media);
                }
            }
            cursor.close();
        }
        activity.runOnUiThread(new FolderUiUpdateRunnable(activity));
    }
}
