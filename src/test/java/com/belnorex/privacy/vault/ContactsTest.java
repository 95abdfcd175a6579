/*
 * Exercises the contacts screen behind Home tile 6: each test builds the vault and the home screen
 * through StartSteps, keeps a DatabaseHelper on the home context and opens the tile. Results are
 * checked twice, in the database and in the RecyclerView rows. Rows inserted straight into the
 * database reach the list only after back pauses and resumes the screen, so every check on the
 * list follows a back call.
 */
package com.belnorex.privacy.vault;

import static com.belnorex.privacy.start.StartSteps.home;
import static com.belnorex.privacy.start.StartSteps.open;
import static com.belnorex.privacy.start.StartSteps.row;
import static com.belnorex.privacy.start.StartSteps.started;
import static com.belnorex.privacy.start.StartSteps.tap;
import static com.belnorex.privacy.start.StartSteps.tapTile;
import static com.belnorex.privacy.vault.NotesTest.back;
import static com.belnorex.privacy.vault.NotesTest.idle;
import static com.belnorex.privacy.vault.NotesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.R;
import com.belnorex.privacy.start.StartSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.database.DatabaseHelper;

/** Contacts (Home tile 6): add, edit in place, call, SMS and selection delete. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private Activity contacts;
    /**
     * Opened on the home activity's context, it reads the same database the screens write.
     */
    private DatabaseHelper db;

    @Before
    public void setUp() {
        StartSteps.vaultOnThisDevice();
        Activity home = home();
        db = new DatabaseHelper(home);
        // open hands back the screen an action started; the tests call it after every action that
        // opens another screen.
        contacts = open(tapTile(home, 6));
    }

    @Test
    public void addRefusesAnEmptyNameAndNumberThenListsTheContact() {
        tap(contacts, R.id.floating_btn_contact);
        Activity add = open(contacts);
        EditText name = add.findViewById(R.id.add_contact_name);
        EditText number = add.findViewById(R.id.add_contact_number);
        // Saving with both fields empty flags the name first.
        tap(add, R.id.contact_save);
        assertNotNull(name.getError());
        name.setText("Ann");
        tap(add, R.id.contact_save);
        // With a name but no number the number is flagged, and the next line shows nothing was
        // stored.
        assertNotNull(number.getError());
        assertTrue(db.getAllContacts().isEmpty());
        number.setText("5551234");
        tap(add, R.id.contact_save);
        assertTrue(add.isFinishing());
        // The new contact shows in the list only after the screen is resumed.
        back(contacts);
        assertEquals("Ann", text(row(list(), 0), R.id.contact_name));
        assertEquals("5551234", db.getAllContacts().get(0).number);
    }

    @Test
    public void editChangesThatContactInPlace() {
        db.insertContact("Ann", "111");
        db.insertContact("Bob", "222");
        back(contacts);
        // Tapping the body of row 1 opens the editor for Bob, filled with his number.
        row(list(), 1).findViewById(R.id.contact_back).performClick();
        Activity edit = open(contacts);
        EditText number = edit.findViewById(R.id.add_contact_number);
        assertEquals("222", number.getText().toString());
        number.setText("333");
        tap(edit, R.id.contact_save);
        back(contacts);
        // Still two contacts, in their old order, with only the second one's number changed.
        assertEquals(2, db.getAllContacts().size());
        assertEquals("111", db.getAllContacts().get(0).number);
        assertEquals("333", db.getAllContacts().get(1).number);
        assertEquals("333", text(row(list(), 1), R.id.contact_number));
    }

    @Test
    public void callDialsAndMessageTextsTheNumber() {
        db.insertContact("Ann", "5551234");
        back(contacts);
        // contact_call gives ACTION_DIAL with a tel: URI of the number, and contact_message gives
        // ACTION_SENDTO with smsto:.
        row(list(), 0).findViewById(R.id.contact_call).performClick();
        Intent dial = started(contacts);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());
        row(list(), 0).findViewById(R.id.contact_message).performClick();
        Intent sms = started(contacts);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5551234", sms.getDataString());
    }

    @Test
    public void selectedContactsAreDeleted() {
        db.insertContact("Ann", "111");
        db.insertContact("Bob", "222");
        db.insertContact("Cid", "333");
        back(contacts);
        // The long press starts selection with Ann selected; in that mode a plain tap on Cid
        // selects it too.
        row(list(), 0).findViewById(R.id.contact_back).performLongClick();
        row(list(), 2).findViewById(R.id.contact_back).performClick();
        tap(contacts, R.id.contact_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting asks first; idle runs the work posted after the positive button, after which
        // only Bob is left in both the table and the list.
        idle();
        assertEquals(1, db.getAllContacts().size());
        assertEquals("Bob", db.getAllContacts().get(0).name);
        assertEquals("Bob", text(row(list(), 0), R.id.contact_name));
    }

    private RecyclerView list() {
        // Looked up on each call, so it always reflects the activity's current views.
        return contacts.findViewById(R.id.contact_recycler);
    }
}
