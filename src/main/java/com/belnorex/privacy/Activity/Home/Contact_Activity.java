/*
 * Lists the hidden contacts from DatabaseHelper and deletes a chosen set of them. The selection
 * lives in static fields that ContactAdapter reads and changes, so this screen resets it on
 * creation and again on every reload through exitSelection. onResume rereads the list each time,
 * which also brings in contacts saved by Add_Contact_Activity. The select menu item selects every
 * contact or, pressed again, leaves selection mode, and the back key leaves selection mode before
 * it leaves the screen.
 */
package com.belnorex.privacy.Activity.Home;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.belnorex.privacy.Activity.Add_Contact_Activity;
import com.belnorex.privacy.R;

import analytics.Analytics;
import app.adapter.ContactAdapter;
import app.database.DatabaseHelper;
import app.model.ContactItem;

import java.util.ArrayList;

/**
 * Lists the hidden contacts. A long press starts selecting (ContactAdapter drives the static views
 * and the selection below); the selection bar deletes the selected contacts.
 */
public class Contact_Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Contacts chosen for deletion; shared with ContactAdapter and emptied by exitSelection.
     */
    public static ArrayList<ContactItem> selectedContacts = new ArrayList<>();
    /**
     * The add button, shown outside selection mode; selectionLayout is the delete bar shown while
     * selecting.
     */
    public static View normalLayout;
    public static View selectionLayout;
    /**
     * Set only once the options menu is built; until then it is null, which exitSelection checks
     * for.
     */
    public static MenuItem selectMenuItem;
    /**
     * True after the select item selected every contact; the next press then ends selection mode
     * instead.
     */
    public static boolean allSelected = false;

    public RecyclerView recyclerView;
    public LinearLayout noContactLayout;
    public FloatingActionButton addButton;
    public Button deleteButton;
    public DatabaseHelper dbHelper;
    public ArrayList<ContactItem> items = new ArrayList<>();
    public ContactAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_contact);
        Analytics.getInstance().trackEvent("Create Contact_Activity");
        setTitle("Contacts");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.contact_recycler);
        noContactLayout = findViewById(R.id.no_contact);
        addButton = findViewById(R.id.floating_btn_contact);
        deleteButton = findViewById(R.id.contact_delete);
        normalLayout = addButton;
        selectionLayout = findViewById(R.id.contact_selection);
        dbHelper = new DatabaseHelper(this);
        // The selection is static and outlives an earlier screen: start without one.
        selectedContacts.clear();
        ContactAdapter.selectionActive = false;
        allSelected = false;
        // The menu is built after onCreate, so an item left by an earlier instance is dropped
        // until onCreateOptionsMenu sets the new one.
        selectMenuItem = null;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Add_Contact_Activity only finishes, so the list is read again here.
        loadContacts();
    }

    public final void loadContacts() {
        // The selection is cleared before the items are replaced, so no selected entry refers to a
        // row that is no longer listed.
        exitSelection();
        items.clear();
        items.addAll(dbHelper.getAllContacts());
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noContactLayout.setVisibility(View.GONE);
            // A new adapter is made on every reload with a non-empty list, which redraws every row
            // unselected.
            adapter = new ContactAdapter(this, items);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            noContactLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves selection mode: no contact selected, the add button back and the select-all item hidden.
     */
    public final void exitSelection() {
        selectedContacts.clear();
        ContactAdapter.selectionActive = false;
        allSelected = false;
        normalLayout.setVisibility(View.VISIBLE);
        selectionLayout.setVisibility(View.GONE);
        if (selectMenuItem != null) {
            selectMenuItem.setVisible(false);
            // Resetting the icon means the item next appears in the "not all selected" state.
            selectMenuItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        selectMenuItem = menu.findItem(R.id.select);
        // Visible only while ContactAdapter reports selection mode, for example after a long press
        // on a row.
        selectMenuItem.setVisible(ContactAdapter.selectionActive);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.select) {
            if (allSelected) {
                exitSelection();
            } else {
                selectedContacts.clear();
                // Copies every loaded contact into the selection, so the delete bar then removes
                // them all.
                selectedContacts.addAll(items);
                allSelected = true;
                selectMenuItem.setIcon(getResources().getDrawable(R.drawable.iv_select));
                adapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // While selecting, back only leaves selection mode and the screen stays open.
        if (ContactAdapter.selectionActive) {
            exitSelection();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.floating_btn_contact) {
            Intent intent = new Intent(this, Add_Contact_Activity.class);
            // Type 0 opens Add_Contact_Activity in create mode with no "data" extra.
            intent.putExtra("type", 0);
            startActivity(intent);
        } else if (view.getId() == R.id.contact_delete) {
            new AlertDialog.Builder(this)
                    .setTitle("Delete")
                    .setMessage("Are you sure,you want to delete the selected contacts?")
                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each selected contact is deleted by id before loadContacts runs,
                            // since loadContacts empties selectedContacts through exitSelection.
                            // With nothing selected the loop does nothing and the list is just
                            // reloaded.
                            for (ContactItem contact : selectedContacts) {
                                dbHelper.deleteContact(contact.id);
                            }
                            loadContacts();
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
