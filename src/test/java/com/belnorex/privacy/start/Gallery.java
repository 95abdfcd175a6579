/*
 * Answers the media store's image and video queries from a static row list that photo and video
 * fill as they write small files to external storage. Each new row goes to the front with a later
 * timestamp, so queries list newest first; delete drops the rows for a path, which is how a hide
 * is seen to leave the gallery. install must run in each test before any file is added, since it
 * clears rows left by an earlier test and registers the provider.
 */
package com.belnorex.privacy.start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part: the device's gallery (authority "media"). It answers the image and video queries
 * from real small files under external storage, newest first, and its delete matches _data and
 * returns the count, as a device's media store does.
 */
public class Gallery extends ContentProvider {

    /** A one-pixel PNG, so a photo decodes as an image. */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    /**
     * Static, so shared by every instance and every test in the run; each row is ordered as
     * COLUMNS.
     */
    private static final List<Object[]> rows = new ArrayList<>();

    /** Registers the gallery for this test, empty. */
    public static void install() {
        rows.clear();
        // Registered under authority media, the one MediaStore URIs use.
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /** A photo the camera took into folder (under external storage), listed in the gallery. */
    public static File photo(String folder, String name) throws IOException {
        return add("images", folder, name, PNG);
    }

    /** A video in folder (under external storage), listed in the gallery. */
    public static File video(String folder, String name) throws IOException {
        return add("video", folder, name, ("video " + name).getBytes());
    }

    private static File add(String kind, String folder, String name, byte[] bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // Seconds since the epoch plus the row count, so each added file is at least one second
        // newer than the one before.
        long now = System.currentTimeMillis() / 1000 + rows.size();
        // The bucket is the folder's last segment: Movies/Trips gives Trips.
        String bucket = new File(folder).getName();
        // Inserted at index 0 to keep newest first; the title is the name without its extension
        // (p1.png gives p1) and datetaken is in milliseconds.
        rows.add(0, new Object[]{kind, file.getPath(), name.replaceFirst("\\.[^.]*$", ""), now, bucket, (long) bytes.length, now, now * 1000});
        return file;
    }

    private static final List<String> COLUMNS = Arrays.asList(
            "kind", "_data", "title", "date_modified", "bucket_display_name", "_size", "date_added", "datetaken");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            // Image URIs carry /images/ in their path and video URIs /video/, matching the kind in
            // row[0]; selection and sort order are ignored.
            if (uri.getPath().contains("/" + row[0] + "/")) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    int column = COLUMNS.indexOf(projection[i]);
                    // A projected column not in COLUMNS comes back null.
                    values[i] = column < 0 ? null : row[column];
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // the path comes as the argument of "_data=?", or quoted in the selection: _data='path'
        String path = args != null ? args[0] : selection.substring(selection.indexOf('\'') + 1, selection.length() - 1);
        int before = rows.size();
        rows.removeIf(row -> uri.getPath().contains("/" + row[0] + "/") && row[1].equals(path));
        // The number of rows removed, 0 when the path was not listed.
        return before - rows.size();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
