/*
 * Lists the saved notes from DatabaseHelper and deletes a chosen set of them. Selection state is
 * static and shared with NoteAdapter, which starts selection on a long press and shows the delete
 * bar; this screen resets that state on creation and on every reload through exitSelection.
 * onResume rereads the notes each time, so notes saved in Add_Note_Activity appear. The select
 * item toggles between all selected and no selection, and back leaves selection mode before it
 * leaves the screen. Deletion removes rows from the Note table directly by note_id.
 */
package com.belnorex.privacy.Activity.Home;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.belnorex.privacy.Activity.Add_Note_Activity;
import com.belnorex.privacy.R;

import analytics.Analytics;
import app.adapter.NoteAdapter;
import app.database.DatabaseHelper;
import app.model.Note;

import java.util.ArrayList;

/**
 * Lists the saved notes. A long press starts selecting (NoteAdapter drives the static views and
 * the selection below); the selection bar deletes the selected notes.
 */
public class Note_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Notes chosen for deletion; shared with NoteAdapter and emptied by exitSelection.
     */
    public static ArrayList<Note> selectedNotes = new ArrayList<>();
    /**
     * The add button, shown outside selection mode; selectionView is the delete bar shown while
     * selecting.
     */
    public static View defaultView;
    public static View selectionView;
    /**
     * Null until onCreateOptionsMenu runs, which happens after onCreate; exitSelection checks for
     * that.
     */
    public static MenuItem selectAllItem;
    /**
     * True after select-all; the next press on the item then ends selection mode.
     */
    public static boolean isAllSelected = false;

    public RecyclerView recyclerView;
    public LinearLayout noNoteLayout;
    public FloatingActionButton addButton;
    public Button deleteButton;
    public DatabaseHelper dbHelper;
    public ArrayList<Note> items = new ArrayList<>();
    public NoteAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_note);
        Analytics.getInstance().trackEvent("Create Note_Activity");
        setTitle("Notes");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.note_recycler);
        noNoteLayout = findViewById(R.id.no_note);
        addButton = findViewById(R.id.floating_btn_note);
        deleteButton = findViewById(R.id.note_delete);
        defaultView = addButton;
        selectionView = findViewById(R.id.note_selection);
        dbHelper = new DatabaseHelper(this);
        // The selection is static and outlives an earlier screen: start without one.
        selectedNotes.clear();
        NoteAdapter.selectionMode = false;
        isAllSelected = false;
        // Drops any menu item left by an earlier instance until this screen's menu is built.
        selectAllItem = null;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Add_Note_Activity only finishes, so the list is read again here.
        loadNotes();
    }

    public final void loadNotes() {
        // Ending selection first keeps selectedNotes from holding notes that the new list may no
        // longer contain.
        exitSelection();
        items.clear();
        items.addAll(dbHelper.getAllNotes());
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noNoteLayout.setVisibility(View.GONE);
            // A fresh adapter is made on every reload with notes, so every row is drawn
            // unselected.
            adapter = new NoteAdapter(this, items);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            noNoteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves selection mode: no note selected, the add button back and the select-all item hidden.
     */
    public final void exitSelection() {
        selectedNotes.clear();
        NoteAdapter.selectionMode = false;
        isAllSelected = false;
        defaultView.setVisibility(View.VISIBLE);
        selectionView.setVisibility(View.GONE);
        if (selectAllItem != null) {
            selectAllItem.setVisible(false);
            // The icon goes back to unselected so the item next appears as "not all selected".
            selectAllItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        selectAllItem = menu.findItem(R.id.select);
        // Shown only while NoteAdapter is in selection mode; outside it the select item is hidden.
        selectAllItem.setVisible(NoteAdapter.selectionMode);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.select) {
            if (isAllSelected) {
                exitSelection();
            } else {
                selectedNotes.clear();
                // Selects every loaded note, so confirming the delete bar removes them all.
                selectedNotes.addAll(items);
                isAllSelected = true;
                selectAllItem.setIcon(getResources().getDrawable(R.drawable.iv_select));
                adapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // While selecting, back only ends selection mode; a second back leaves the screen.
        if (NoteAdapter.selectionMode) {
            exitSelection();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.floating_btn_note) {
            Intent intent = new Intent(this, Add_Note_Activity.class);
            // Type 0 opens Add_Note_Activity in create mode.
            intent.putExtra("type", 0);
            startActivity(intent);
        } else if (view.getId() == R.id.note_delete) {
            new AlertDialog.Builder(this)
                    .setTitle("Delete")
                    .setMessage("Are you sure,you want to delete the selected notes?")
                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // One writable database serves every delete in the loop; each row is
                            // matched on note_id with the note's id bound to the "?" placeholder.
                            SQLiteDatabase db = dbHelper.getWritableDatabase();
                            for (Note note : selectedNotes) {
                                db.delete("Note", "note_id = ?", new String[]{note.id});
                            }
                            // Runs after the loop because loadNotes clears selectedNotes through
                            // exitSelection; it then shows the remaining notes or the empty
                            // layout.
                            loadNotes();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
    }
}
