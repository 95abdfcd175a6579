/*
 * Static steps shared by the media tests: confirming the dialog on screen, finding where a hidden
 * photo came from, and reading the names in the recycle bin's log. The private constructor keeps
 * the class from being instantiated.
 */
package com.belnorex.privacy.media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import app.model.HiddenPhoto;

/** Steps shared by this area's tests. */
final class Media {

    private Media() {
    }

    /** Taps "Delete" on the confirm dialog on screen. */
    static void confirm() {
        // The latest dialog must be an AlertDialog, or the cast below throws. Idling afterwards
        // runs the delete the click posts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Where the Hide row says a vault file came from. */
    static String original(DatabaseHelper db, String name) {
        // The hidden-photo rows are scanned in order and the first row with that name wins. No
        // match throws an AssertionError naming the file, which fails the test.
        for (HiddenPhoto row : db.getHiddenPhotos()) {
            if (row.name.equals(name)) {
                return row.path;
            }
        }
        throw new AssertionError("no Hide row for " + name);
    }

    /** The names in the recycle bin's log. */
    static List<String> binRows(DatabaseHelper db) {
        List<String> names = new ArrayList<>();
        // The query has no ORDER BY, so tests that compare the result with an ordered list depend
        // on the order the database returns. An empty table gives an empty list, and
        // try-with-resources closes the cursor.
        try (Cursor cursor = db.getReadableDatabase().rawQuery("SELECT delete_name FROM Delete_Data", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }
}
