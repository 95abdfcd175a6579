/*
 * Tests the passwords screen behind Home tile 9: a grid of five categories, each with a count
 * badge and a list screen of its own. One table-driven test walks every category through add,
 * view, edit and delete, reading ids from CATEGORIES by position. The other test checks what the
 * bank detail screen loads. Row menus are popups outside the activity, so choose finds them
 * through the window manager's root views, and find digs the needed widgets out of a view tree.
 */
package com.belnorex.privacy.vault;

import static com.belnorex.privacy.start.StartSteps.home;
import static com.belnorex.privacy.start.StartSteps.open;
import static com.belnorex.privacy.start.StartSteps.row;
import static com.belnorex.privacy.start.StartSteps.tap;
import static com.belnorex.privacy.start.StartSteps.tapTile;
import static com.belnorex.privacy.vault.NotesTest.back;
import static com.belnorex.privacy.vault.NotesTest.idle;
import static com.belnorex.privacy.vault.NotesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.Activity.Add_Card_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.start.StartSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;

/** Passwords (Home tile 9): the five categories, their counts, add/view/edit/delete, and a bank's link. */
@RunWith(RobolectricTestRunner.class)
public class PasswordsTest {
    /** Per category, in the grid's order: list, add button, save, row text, row menu, empty view, then the fields (required first). */
    private static final int[][] CATEGORIES = {
            {R.id.card_recycler, R.id.floating_btn_card, R.id.card_save, R.id.card_name, R.id.card_option, R.id.no_card,
                    R.id.add_card_name, R.id.add_card_type, R.id.add_card_number},
            {R.id.bank_recycler, R.id.floating_btn_bank, R.id.bank_save, R.id.bank_name, R.id.bank_option, R.id.no_bank,
                    R.id.add_bank_name, R.id.add_bank_account, R.id.add_bank_link},
            {R.id.social_recycler, R.id.floating_btn_social, R.id.social_save, R.id.social_show_name, R.id.social_option,
                    R.id.no_social, R.id.add_social_name, R.id.add_social_type, R.id.add_social_password},
            {R.id.email_recycler, R.id.floating_btn_email, R.id.email_save, R.id.email_show_name, R.id.email_option,
                    R.id.no_email, R.id.add_email_name, R.id.add_email_password},
            {R.id.other_recycler, R.id.floating_btn_other, R.id.other_save, R.id.other_title, R.id.other_option, R.id.no_other,
                    R.id.other_title, R.id.other1, R.id.other2, R.id.other3, R.id.other4, R.id.other5, R.id.other6, R.id.other7},
    };

    /**
     * The grid screen, opened fresh before each test.
     */
    private Activity passwords;

    @Before
    public void setUp() {
        StartSteps.vaultOnThisDevice();
        passwords = open(tapTile(home(), 9));
    }

    @Test
    public void eachCategoryAddsViewsEditsAndDeletesWithItsCount() {
        // For the Other category ids[3] and ids[6] are both other_title, so its row shows the
        // first field, as for the other categories.
        for (int c = 0; c < CATEGORIES.length; c++) {
            int[] ids = CATEGORIES[c];
            // An empty category hides its count rather than showing 0.
            assertEquals(View.GONE, count(c).getVisibility());
            row(grid(), c).findViewById(R.id.pass_card).performClick();
            Activity list = open(passwords);

            tap(list, ids[1]);
            Activity add = open(list);
            tap(add, ids[2]);
            // Saving an empty form flags the first required field, ids[6].
            assertNotNull(field(add, ids[6]).getError());
            for (int f = 6; f < ids.length; f++) {
                // Each value is unique: category 1, field index 7 gets "v17".
                field(add, ids[f]).setText("v" + c + f);
            }
            if (add instanceof Add_Card_Activity) {
                // Cards also need an expiry: with every field filled, saving still refuses with
                // this toast.
                tap(add, ids[2]);
                assertEquals("Select Expiry Date...", ShadowToast.getTextOfLatestToast());
                tap(add, R.id.card_expiry);
                AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
                // The month and year pickers are looked up in the dialog's view tree; find returns
                // them in layout order, so index 0 is the month.
                List<NumberPicker> pickers = find(picker.getWindow().getDecorView(), NumberPicker.class);
                pickers.get(0).setValue(3);
                pickers.get(1).setValue(2030);
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                // Month 3 shows zero-padded as "03/2030".
                assertEquals("03/2030", ((TextView) add.findViewById(R.id.card_expiry)).getText().toString());
            }
            tap(add, ids[2]);
            assertTrue(add.isFinishing());
            back(list);
            // The row text only has to contain the first field's value, "v06" for cards, since a
            // row may show more.
            assertTrue(text(row(list(list, ids), 0), ids[3]).contains("v" + c + 6));
            back(passwords);
            // Back on the grid, the count reads 1.
            assertEquals("1", count(c).getText().toString());

            row(list(list, ids), 0).performClick();
            Activity view = open(list);
            for (int f = 6; f < ids.length; f++) {
                assertEquals("v" + c + f, field(view, ids[f]).getText().toString());
            }
            // Opening a row shows the same values with the save button hidden.
            assertEquals(View.GONE, view.findViewById(ids[2]).getVisibility());

            // Edit is reached through the row's popup menu and opens the same form.
            choose(row(list(list, ids), 0).findViewById(ids[4]), R.id.menu_edit);
            Activity edit = open(list);
            field(edit, ids[6]).setText("new" + c);
            tap(edit, ids[2]);
            back(list);
            // Editing replaces the entry: the list still has one row, now showing "new" plus the
            // category index.
            assertEquals(1, list(list, ids).getAdapter().getItemCount());
            assertTrue(text(row(list(list, ids), 0), ids[3]).contains("new" + c));
            if (edit instanceof Add_Card_Activity) {
                // The stored month stays "3", unpadded, though the screen shows "03".
                assertEquals("3", new DatabaseHelper(edit).getAllCards().get(0).month);
            }

            choose(row(list(list, ids), 0).findViewById(ids[4]), R.id.menu_delete);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // Once the last entry is deleted the list shows its empty view, and the grid hides the
            // count again.
            assertEquals(View.VISIBLE, list.findViewById(ids[5]).getVisibility());
            back(passwords);
            assertEquals(View.GONE, count(c).getVisibility());
        }
    }

    @Test
    public void bankDetailLoadsTheLinkOrSaysNoneIsSaved() {
        // Seeded straight into the Bank table before the category opens, so the list reads them
        // when created, without a back call.
        seedBank("City", "mybank.example");
        seedBank("Home", "");
        row(grid(), 1).findViewById(R.id.pass_card).performClick();
        Activity banks = open(passwords);
        RecyclerView list = banks.findViewById(R.id.bank_recycler);
        choose(row(list, 0).findViewById(R.id.bank_option), R.id.menu_view);
        Activity detail = open(banks);
        assertEquals("http://mybank.example", shadowOf((WebView) detail.findViewById(R.id.bank_web)).getLastLoadedUrl());
        choose(row(list, 1).findViewById(R.id.bank_option), R.id.menu_view);
        detail = open(banks);
        // An empty link shows the empty message and hides the WebView.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bank_empty).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.bank_web).getVisibility());
    }

    private RecyclerView grid() {
        return passwords.findViewById(R.id.password_recycler);
    }

    private TextView count(int category) {
        // The count badge sits in the grid row at the category's position, in CATEGORIES order.
        return row(grid(), category).findViewById(R.id.pass_count);
    }

    private static RecyclerView list(Activity list, int[] ids) {
        return list.findViewById(ids[0]);
    }

    private static EditText field(Activity screen, int id) {
        // Typed as EditText, so every id listed as a field in CATEGORIES must be one, or the
        // implicit cast throws.
        return screen.findViewById(id);
    }

    private void seedBank(String name, String link) {
        ContentValues values = new ContentValues();
        values.put("bank_name", name);
        values.put("bank_account", "12");
        values.put("bank_link", link);
        // Fixed account "12"; the helper is opened on the grid activity's context.
        new DatabaseHelper(passwords).getWritableDatabase().insert("Bank", null, values);
    }

    /** Taps the row's menu icon, then the item in the popup it shows (found among the window manager's roots). */
    private static void choose(View option, int itemId) {
        // The click shows the popup; idle lets it attach before the roots are read.
        option.performClick();
        idle();
        // mViews is WindowManagerGlobal's private list of attached root views; the popup, attached
        // last, is the final entry.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ListView menu = find(roots.get(roots.size() - 1), ListView.class).get(0);
        // Items are matched by menu id, not position, and performItemClick needs no view; if no id
        // matches, nothing is clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                menu.performItemClick(null, i, i);
            }
        }
        idle();
    }

    /**
     * Depth-first search; a matching view is added without searching inside it, and the result is
     * empty when nothing matches.
     */
    private static <T> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
