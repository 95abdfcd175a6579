/*
 * Exercises the notes screen behind Home tile 5, and holds the static helpers back, text and idle
 * that the other vault tests import. Saving a note takes two steps: the done menu item checks the
 * body, then shows a dialog that asks for the title and saves. As with contacts, rows written
 * straight into the Note table reach the list only after back pauses and resumes the screen.
 */
package com.belnorex.privacy.vault;

import static com.belnorex.privacy.start.StartSteps.home;
import static com.belnorex.privacy.start.StartSteps.open;
import static com.belnorex.privacy.start.StartSteps.row;
import static com.belnorex.privacy.start.StartSteps.tap;
import static com.belnorex.privacy.start.StartSteps.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.belnorex.privacy.R;
import com.belnorex.privacy.start.StartSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.database.DatabaseHelper;
import app.model.Note;

/** Notes (Home tile 5): add, edit in place, selection delete and select all. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private Activity notes;
    private DatabaseHelper db;

    @Before
    public void setUp() {
        StartSteps.vaultOnThisDevice();
        Activity home = home();
        db = new DatabaseHelper(home);
        // Same order as the other vault tests: the vault set up, the home screen built, then the
        // tile opened.
        notes = open(tapTile(home, 5));
    }

    @Test
    public void addRefusesAnEmptyBodyAndTitleThenListsTheNote() {
        tap(notes, R.id.floating_btn_note);
        Activity add = open(notes);
        shadowOf(add).clickMenuItem(R.id.done);
        // Done with an empty body only shows this toast; no title dialog comes up.
        assertEquals("Enter Some Notes...", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.note)).setText("milk, eggs");
        // With a body set, done opens the title dialog.
        Dialog title = done(add);
        title.findViewById(R.id.done).performClick();
        // An empty title is refused with a toast, and nothing reaches the database.
        assertEquals("Enter Title...", ShadowToast.getTextOfLatestToast());
        assertTrue(db.getAllNotes().isEmpty());
        ((EditText) title.findViewById(R.id.note_title)).setText("Shopping");
        title.findViewById(R.id.done).performClick();
        // With a title set, done saves the note and closes the editor.
        assertTrue(add.isFinishing());
        back(notes);
        assertEquals("Shopping", db.getAllNotes().get(0).title);
        assertEquals("milk, eggs", db.getAllNotes().get(0).data);
        assertEquals("Shopping", text(row(list(), 0), R.id.note_title));
    }

    @Test
    public void editChangesThatNoteInPlace() {
        seed("A", "a");
        seed("B", "b");
        back(notes);
        // Tapping row 1 opens the editor for note B with its body filled in.
        row(list(), 1).findViewById(R.id.note_back).performClick();
        Activity edit = open(notes);
        EditText body = edit.findViewById(R.id.note);
        assertEquals("b", body.getText().toString());
        body.setText("b2");
        Dialog title = done(edit);
        EditText titleField = title.findViewById(R.id.note_title);
        // The title dialog starts with the saved title, so an edit can keep or change it.
        assertEquals("B", titleField.getText().toString());
        titleField.setText("B2");
        title.findViewById(R.id.done).performClick();
        back(notes);
        List<Note> all = db.getAllNotes();
        // Still two notes: A untouched and B changed in place rather than added again.
        assertEquals(2, all.size());
        assertEquals("A", all.get(0).title);
        assertEquals("B2", all.get(1).title);
        assertEquals("b2", all.get(1).data);
        assertEquals("B2", text(row(list(), 1), R.id.note_title));
    }

    @Test
    public void selectAllThenUnselectOneAndDeleteTheRest() {
        seed("A", "a");
        seed("B", "b");
        seed("C", "c");
        back(notes);
        // A long press on a row shows the selection bar.
        row(list(), 0).findViewById(R.id.note_back).performLongClick();
        assertEquals(View.VISIBLE, notes.findViewById(R.id.note_selection).getVisibility());
        // The select menu item selects every row; idle lets the list redraw before the check marks
        // are read.
        shadowOf(notes).clickMenuItem(R.id.select);
        idle();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, row(list(), i).findViewById(R.id.note_select).getVisibility());
        }
        // In selection mode a tap toggles a row, so C is now unselected while A and B stay
        // selected.
        row(list(), 2).findViewById(R.id.note_back).performClick();
        assertEquals(View.GONE, row(list(), 2).findViewById(R.id.note_select).getVisibility());
        tap(notes, R.id.note_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, db.getAllNotes().size());
        assertEquals("C", db.getAllNotes().get(0).title);
        assertEquals(1, list().getAdapter().getItemCount());
        // After the delete the selection bar is hidden and only the unselected C remains.
        assertFalse(notes.findViewById(R.id.note_selection).isShown());
    }

    private RecyclerView list() {
        return notes.findViewById(R.id.note_recycler);
    }

    /**
     * Clicks done, idles so the dialog is shown, then returns the newest dialog Robolectric saw,
     * so it relies on done having opened one.
     */
    private static Dialog done(Activity add) {
        shadowOf(add).clickMenuItem(R.id.done);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Writes straight into the Note table, bypassing the app's own save, with a fixed date; the
     * row shows up only after back.
     */
    private void seed(String title, String data) {
        ContentValues values = new ContentValues();
        values.put("note_title", title);
        values.put("note_data", data);
        values.put("note_date", "01-02-2026");
        db.getWritableDatabase().insert("Note", null, values);
    }

    /** The user comes back to a screen: the system pauses and resumes it. */
    static void back(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        idle();
    }

    static String text(View row, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void idle() {
        // Runs only the tasks already due on the paused main looper; unlike idleFor it does not
        // move the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
