/*
 * Drives the browser as a user would. Each test sets up a vault on this device, opens the browser
 * from Home tile 4 and taps the google shortcut, then fakes page loads with
 * BrowserTest.engineShows. Bookmarks and history are checked both in the lists the browser menu
 * opens and in the database. Menu items are picked from the popup window that the menu button
 * opens.
 */
package com.belnorex.privacy.browser;

import static com.belnorex.privacy.browser.BrowserTest.FACEBOOK;
import static com.belnorex.privacy.browser.BrowserTest.GOOGLE;
import static com.belnorex.privacy.browser.BrowserTest.backStack;
import static com.belnorex.privacy.browser.BrowserTest.engineShows;
import static com.belnorex.privacy.browser.BrowserTest.visibility;
import static com.belnorex.privacy.browser.BrowserTest.web;
import static com.belnorex.privacy.start.StartSteps.home;
import static com.belnorex.privacy.start.StartSteps.open;
import static com.belnorex.privacy.start.StartSteps.row;
import static com.belnorex.privacy.start.StartSteps.tap;
import static com.belnorex.privacy.start.StartSteps.tapTile;
import static com.belnorex.privacy.start.StartSteps.vaultOnThisDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;
import com.belnorex.privacy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.database.DatabaseHelper;

/** Issue 7 job 18: bookmarks and history, reached from the browser's menu. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksHistoryTest {

    private Browser_Activity_Tabswitcher browser;
    /**
     * A separate helper opened with the browser as context. The tests use it to read what the
     * screens stored and to insert rows directly.
     */
    private DatabaseHelper db;

    @Before
    public void openBrowserOnAPage() {
        vaultOnThisDevice();
        browser = (Browser_Activity_Tabswitcher) open(tapTile(home(), 4));
        db = new DatabaseHelper(browser);
        tap(browser, R.id.google);
    }

    /** Taps the menu, then the item in the popup the menu showed. */
    private void menu(int id) {
        tap(browser, R.id.web_menu);
        // The popup is taken to be the newest window, so the last root view name is used and its
        // view tree is searched for the ListView.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] roots = windows.getViewRootNames();
        ListView list = find(windows.getRootView(roots[roots.length - 1]));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by id rather than by position, so the test does not depend on the
            // menu's order.
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == id) {
                list.performItemClick(null, i, i);
            }
        }
        // Idling the main looper lets the work posted by the click finish before the test looks at
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search that returns the first ListView found, or null if there is none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View listRow(int list, int position) {
        return row((RecyclerView) browser.findViewById(list), position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean starred() {
        ImageView star = browser.findViewById(R.id.bookmark);
        // Compares constant states because the ImageView holds its own Drawable instance, which is
        // never identical to a freshly loaded one.
        return star.getDrawable().getConstantState() == browser.getDrawable(R.drawable.iv_bookmark).getConstantState();
    }

    @Test
    public void bookmarkListOpenDeleteAndUnbookmark() {
        // The star follows the URL on screen: it is set for FACEBOOK and clear again once GOOGLE
        // is shown.
        engineShows(FACEBOOK);
        tap(browser, R.id.bookmark);
        assertTrue(starred());
        assertEquals(1, db.getAllBookmarks().size());
        engineShows(GOOGLE);
        assertFalse(starred());

        menu(R.id.menu_bookmark);
        assertEquals(FACEBOOK, text(listRow(R.id.recycle_bookmark, 0), R.id.bookmark_url));
        // Opening a bookmark loads its URL, and a back stack count of 0 shows the list no longer
        // sits over the browser.
        click(listRow(R.id.recycle_bookmark, 0));
        assertEquals(FACEBOOK, web().getLastLoadedUrl());
        assertEquals(0, backStack(browser));

        engineShows(FACEBOOK);
        assertTrue("the page is known as bookmarked", starred());
        // Tapping the star on a bookmarked page removes the bookmark from the table.
        tap(browser, R.id.bookmark);
        assertFalse(starred());
        assertEquals(0, db.getAllBookmarks().size());

        // Re-adds the bookmark so there is one to delete through the row's option button and the
        // confirmation dialog.
        tap(browser, R.id.bookmark);
        menu(R.id.menu_bookmark);
        click(listRow(R.id.recycle_bookmark, 0).findViewById(R.id.bookmark_optionmenu));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(browser, R.id.no_bookmark));
        assertEquals(0, db.getAllBookmarks().size());
    }

    @Test
    public void historyRecordsListsByDayOpensDeletesAndClears() {
        // a visit stored on an earlier day
        ContentValues older = new ContentValues();
        older.put("history_name", "Old");
        older.put("history_url", "https://old.example/");
        // The date is stored as text and shown unchanged as that day's header below.
        older.put("history_date", "01-02-2026");
        db.getWritableDatabase().insert("History", null, older);
        engineShows(GOOGLE);
        engineShows(FACEBOOK);

        menu(R.id.menu_history);
        // Rows mix headers and visits. Row 0 is the Today header, then today's visits newest
        // first, then the older day's header.
        assertEquals("Today", text(listRow(R.id.recycler_history, 0), R.id.header));
        assertEquals(FACEBOOK, text(listRow(R.id.recycler_history, 1), R.id.bookmark_url));
        assertEquals(GOOGLE, text(listRow(R.id.recycler_history, 2), R.id.bookmark_url));
        assertEquals("01-02-2026", text(listRow(R.id.recycler_history, 3), R.id.header));
        // Row 1 is the FACEBOOK visit, and opening it loads that URL.
        click(listRow(R.id.recycler_history, 1));
        assertEquals(FACEBOOK, web().getLastLoadedUrl());
        assertEquals(0, backStack(browser));

        menu(R.id.menu_history);
        // The history row's option button deletes the visit without a dialog. GOOGLE moves up to
        // row 1, and the table keeps GOOGLE and the older visit.
        click(listRow(R.id.recycler_history, 1).findViewById(R.id.bookmark_optionmenu));
        assertEquals(GOOGLE, text(listRow(R.id.recycler_history, 1), R.id.bookmark_url));
        assertEquals(2, db.getHistoryItems().size());
        // Clearing empties the table and shows the no_history placeholder.
        tap(browser, R.id.clear_history);
        assertEquals(View.VISIBLE, visibility(browser, R.id.no_history));
        assertEquals(0, db.getHistoryItems().size());
    }
}
