/*
 * Lets the user write a note body and then name it in a title dialog before it is stored in the
 * "Note" table. The "type" extra picks the mode: 0 inserts a new row, and 1 edits a Note passed
 * under "data", prefilling both the body and the title. Control passes from onCreate, which reads
 * the mode and prefills, to the done menu item, which checks the body and opens showTitleDialog.
 * The dialog's done button checks the title, writes the row with today's date, and finishes the
 * activity.
 */
package com.belnorex.privacy.Activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belnorex.privacy.R;

import app.vault.core.ads.AdManager;
import app.database.DatabaseHelper;
import app.model.Note;

import com.amplitude.api.Amplitude;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import androidx.appcompat.app.AppCompatActivity;

public class Add_Note_Activity extends AppCompatActivity {
    public EditText noteField;
    public DatabaseHelper database;
    public Dialog titleDialog;
    /**
     * Mode read from the intent: 0 creates and 1 edits; with any other value the done item and the
     * dialog's done button do nothing.
     */
    public int type;
    /**
     * Set only when type is 1, and read later for the title prefill and the id used by the update.
     */
    public Note noteItem;
    public AdManager adManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_note);
        Amplitude.getInstance().logEvent("Create Add_Note_Activity");
        setTitle("Add Note");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adManager = AdManager.getInstance(Add_Note_Activity.this);
        noteField = findViewById(R.id.note);
        database = new DatabaseHelper(this);
        // A missing extra defaults to 0, so the activity creates a new note.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            // Type 1 needs a Note under "data". Its data fills the body and its title later fills
            // the dialog.
            noteItem = (Note) getIntent().getSerializableExtra("data");
            noteField.setText(noteItem.data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up navigation behaves like back; the method still returns false after handling it.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return false;
        }
        if (itemId == R.id.done) {
            // Both modes apply the same rule: an empty body shows a toast and no title dialog
            // opens.
            if (type == 0) {
                if (noteField.getText().toString().length() > 0) {
                    showTitleDialog();
                } else {
                    Toast.makeText(this, "Enter Some Notes...", Toast.LENGTH_SHORT).show();
                }
            } else if (type == 1) {
                if (noteField.getText().toString().length() > 0) {
                    showTitleDialog();
                } else {
                    Toast.makeText(this, "Enter Some Notes...", Toast.LENGTH_SHORT).show();
                }
            }
        }
        return false;
    }

    public final void showTitleDialog() {
        // A new dialog is built on each press of done, and the field keeps the latest one so the
        // cancel listener dismisses the right instance.
        titleDialog = new Dialog(this, R.style.WideDialog);
        titleDialog.setContentView(R.layout.dialog_title);
        titleDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        final EditText titleEdit = titleDialog.findViewById(R.id.note_title);
        if (type == 1) {
            // In edit mode the stored title is shown so the user can keep or change it.
            titleEdit.setText(noteItem.title);
        }
        Button done = titleDialog.findViewById(R.id.done);
        Button cancel = titleDialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleDialog.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty title keeps the dialog open and shows a toast instead of writing.
                if (titleEdit.getText().toString().length() > 0) {
                    if (type == 0) {
                        String title = titleEdit.getText().toString();
                        String data = noteField.getText().toString();
                        // Uses the pattern day-month-year with two-digit day and month and a
                        // four-digit year, so dates saved in either mode share one text format.
                        String date = String.valueOf(new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()));
                        SQLiteDatabase dbase = database.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("note_title", title);
                        values.put("note_data", data);
                        values.put("note_date", date);
                        // Stores title, body and date under the columns note_title, note_data and
                        // note_date.
                        dbase.insert("Note", null, values);
                        dbase.close();
                        finish();
                        // The interstitial is requested after finish(), and only on the create
                        // path.
                        adManager.showInterstitial();
                    } else if (type == 1) {
                        String id = noteItem.id;
                        String title = titleEdit.getText().toString();
                        String date = String.valueOf(new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()));
                        String data = noteField.getText().toString();
                        SQLiteDatabase dbase = database.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("note_title", title);
                        values.put("note_data", data);
                        values.put("note_date", date);
                        // Matches the row whose note_id equals the passed note's id, and replaces
                        // its date with today's.
                        dbase.update("Note", values, "note_id = ?", new String[]{id});
                        finish();
                    }
                } else {
                    Toast.makeText(Add_Note_Activity.this, "Enter Title...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        titleDialog.show();
        // Applied after show(); once set, the back key and outside taps no longer close the
        // dialog, so only its buttons end it.
        titleDialog.setCancelable(false);
    }
}
