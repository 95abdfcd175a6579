/*
 * Moves vault files between the hidden folders, the recycle bin and public storage, and keeps the
 * app database and MediaStore in step. Every move goes through moveFile, which renames or copies
 * the file and then asks the media scanner to index the new path. unhide, moveToBin and restore
 * pick the target path and the media collection, and touch the Hide or Delete_Data table only when
 * moveFile returns true. Bin rows are keyed by the file name with apostrophes replaced by "@#", so
 * moveToBin, restore and deleteForever encode names the same way.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.database.DatabaseHelper;
import app.model.HiddenPhoto;
import app.model.MediaItem;

/**
 * The file moves of the photo, video and recycle bin screens, done the way Image_Show_Activity
 * does them for one photo: unhide, move to the recycle bin, restore from it, delete for good.
 */
public class MediaFiles {

    /**
     * Moves source to destination by renaming, else by copy and delete. After a rename the
     * source's MediaStore row is dropped; the destination is scanned so the gallery sees it where
     * it now lives. Returns false when the file could not be moved.
     */
    public static boolean moveFile(Context context, File source, File destination, Uri mediaUri) {
        // The destination needs a parent directory. A failed mkdirs is not checked here; it shows
        // up as a failed rename or copy.
        if (!destination.getParentFile().exists()) {
            destination.getParentFile().mkdirs();
        }
        try {
            // renameTo fails across storage volumes, among other cases; that failure leads to the
            // copy branch instead of an error.
            if (source.renameTo(destination)) {
                try {
                    // Drops the row whose stored path equals the old path, so the gallery does not
                    // list a file that is gone.
                    context.getContentResolver().delete(mediaUri, MediaStore.MediaColumns.DATA + "=?", new String[]{source.getPath()});
                } catch (RuntimeException e) {
                    // the file has moved; a row that cannot be dropped is only left for the scanner
                    e.printStackTrace();
                }
            } else {
                // Unlike the rename branch, this branch drops no MediaStore row.
                FileChannel in = new FileInputStream(source).getChannel();
                FileChannel out = null;
                try {
                    out = new FileOutputStream(destination).getChannel();
                    // One call may copy fewer bytes, so each goes on where the last one ended.
                    for (long copied = 0; copied < in.size(); ) {
                        // For example, a 10 MB file copied 4 MB in the first call: the next call
                        // starts at 4 MB and asks for the remaining 6 MB.
                        copied += out.transferFrom(in, copied, in.size() - copied);
                    }
                } finally {
                    in.close();
                    if (out != null) {
                        out.close();
                    }
                }
                // The source is removed only after both channels are closed.
                source.delete();
            }
            // The scan is only requested; true comes back before the scanner has finished.
            MediaScannerConnection.scanFile(context, new String[]{destination.getPath()}, null, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** A file that decodes as a bitmap is an image, anything else a video (as the bin's adapters decide). */
    public static boolean isImage(File file) {
        // Only the header is read, so no pixels are loaded. For a file that does not decode, such
        // as a video, both sizes stay -1 and the result is false.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options.outWidth != -1 && options.outHeight != -1;
    }

    /**
     * Sends a hidden file back to its original path from the Hide table and drops the row; a
     * file with no row goes to the public Pictures (photo) or Movies (video) folder, beside any
     * file of the same name there.
     */
    public static void unhide(Context context, DatabaseHelper dbHelper, File file, boolean video) {
        Uri mediaUri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ArrayList<HiddenPhoto> hiddenItems = dbHelper.getHiddenPhotos();
        // Rows are matched by file name alone, and the first row with that name is used.
        for (HiddenPhoto item : hiddenItems) {
            if (file.getName().equals(item.name)) {
                // The row is dropped only after a successful move. The return follows either way,
                // so a failed move never falls through to the public folder.
                if (moveFile(context, file, new File(item.path), mediaUri)) {
                    dbHelper.deleteHiddenPhoto(item.name);
                }
                return;
            }
        }
        String folder = video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        // A file already there under that name stays: this one goes in as "n_" and its name.
        File target = new File(Environment.getExternalStoragePublicDirectory(folder), file.getName());
        // If Pictures already holds a.jpg and 1_a.jpg, the loop tries 1_a.jpg, finds it taken, and
        // settles on 2_a.jpg.
        for (int n = 1; target.exists(); n++) {
            target = new File(Environment.getExternalStoragePublicDirectory(folder), n + "_" + file.getName());
        }
        // No Hide row exists on this path, so there is no table to update whatever the result.
        moveFile(context, file, target, mediaUri);
    }

    /**
     * Moves a vault file into the recycle bin under the same name and records it in Delete_Data
     * with today's date. The Hide row stays, so a restored file can still be unhidden.
     */
    public static void moveToBin(Context context, DatabaseHelper dbHelper, File file, boolean video) {
        Uri mediaUri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        if (moveFile(context, file, new File(AppConstants.deletedPath + "/" + file.getName()), mediaUri)) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // "it's.jpg" is stored as "it@#s.jpg"; restore and deleteForever apply the same
            // replacement to find the row.
            contentValues.put("delete_name", file.getName().replace("'", "@#"));
            // Day, month and year with leading zeros, separated by slashes.
            contentValues.put("delete_date", new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime()));
            db.insert("Delete_Data", null, contentValues);
        }
    }

    /** Moves a file from the recycle bin back into the photo or video vault and drops its Delete_Data row. */
    public static void restore(Context context, DatabaseHelper dbHelper, File file) {
        // The file's content decides the target vault and media collection: a file that decodes as
        // a bitmap goes to the image folder, anything else to the video folder.
        boolean image = isImage(file);
        String folder = image ? AppConstants.imageDir : AppConstants.videoDir;
        Uri mediaUri = image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        if (moveFile(context, file, new File(folder + "/" + file.getName()), mediaUri)) {
            dbHelper.getWritableDatabase().delete("Delete_Data", "delete_name = ?", new String[]{file.getName().replace("'", "@#")});
        }
    }

    /** Deletes a recycle bin file for good, with its Delete_Data row and its Hide row. */
    public static void deleteForever(DatabaseHelper dbHelper, File file) {
        // A file that is already gone still counts as deleted, so its rows are cleaned up too.
        if (file.delete() || !file.exists()) {
            dbHelper.getWritableDatabase().delete("Delete_Data", "delete_name = ?", new String[]{file.getName().replace("'", "@#")});
            // The Hide table is keyed by the plain name, without the "@#" encoding.
            dbHelper.deleteHiddenPhoto(file.getName());
        }
    }

    /** The files of a vault folder as grid items (path and name); an empty list when the folder is missing. */
    public static ArrayList<MediaItem> listFolder(String folder) {
        ArrayList<MediaItem> items = new ArrayList<>();
        // listFiles gives null when the path is missing or is not a directory.
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return items;
        }
        for (File file : files) {
            // Subfolders are skipped. Items come in listFiles order, unsorted.
            if (file.isFile()) {
                MediaItem item = new MediaItem();
                item.path = file.getAbsolutePath();
                item.name = file.getName();
                item.parent = file.getParent();
                items.add(item);
            }
        }
        return items;
    }
}
