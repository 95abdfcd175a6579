/*
 * Exercises the browser screen through its views while faking the web engine. Robolectric's
 * ShadowWebView records loads, reloads and history entries, and engineShows plays the client
 * callbacks a real page load would fire. The package-visible helpers and constants here are reused
 * by BookmarksHistoryTest. The tab switcher is driven through its toolbar menu and the ScrollView
 * that lists its tabs.
 */
package com.belnorex.privacy.browser;

import static com.belnorex.privacy.start.StartSteps.home;
import static com.belnorex.privacy.start.StartSteps.open;
import static com.belnorex.privacy.start.StartSteps.row;
import static com.belnorex.privacy.start.StartSteps.tap;
import static com.belnorex.privacy.start.StartSteps.tapTile;
import static com.belnorex.privacy.start.StartSteps.vaultOnThisDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;
import de.mrapp.android.tabswitcher.TabSwitcherDecorator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Issue 7 jobs 15-17: search, tabs, navigation and the shortcut tiles of the browser (Home tile 4). */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /**
     * Assertions compare these strings exactly with loaded and reported URLs, so the trailing
     * slash matters.
     */
    static final String GOOGLE = "https://www.google.com/";
    static final String FACEBOOK = "https://www.facebook.com/";
    /**
     * The address the search for "cute cats" is expected to load, with the space encoded as %20.
     */
    private static final String CATS = "https://www.google.com/search?q=cute%20cats";

    private Browser_Activity_Tabswitcher browser;

    @Before
    public void openBrowser() {
        vaultOnThisDevice();
        browser = (Browser_Activity_Tabswitcher) open(tapTile(home(), 4));
    }

    static ShadowWebView web() {
        // Reads the activity's static webView, so after a tab switch it reports on the web view of
        // the tab now shown.
        return shadowOf(Browser_Activity_Tabswitcher.webView);
    }

    /** The engine shows url in the tab's web view and tells the app's clients, as it does for a page. */
    static void engineShows(String url) {
        WebView view = Browser_Activity_Tabswitcher.webView;
        // pushEntryToHistory gives the shadow a back-forward entry, so getUrl, canGoBack and the
        // back buttons see the page.
        web().pushEntryToHistory(url);
        // The callbacks are played in the order of a real load: start, full progress, title, icon
        // and finish. The shadow's loadUrl only records the URL, so tests that need the app to
        // react to a page call this method.
        web().getWebViewClient().onPageStarted(view, url, null);
        web().getWebChromeClient().onProgressChanged(view, 100);
        web().getWebChromeClient().onReceivedTitle(view, view.getTitle());
        web().getWebChromeClient().onReceivedIcon(view, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        web().getWebViewClient().onPageFinished(view, url);
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    static int backStack(Activity activity) {
        // Tests expect 0 once a list or search screen has closed and nothing is left stacked over
        // the browser.
        return ((AppCompatActivity) activity).getSupportFragmentManager().getBackStackEntryCount();
    }

    private void search(String words) {
        tap(browser, R.id.search_text);
        TextView input = browser.findViewById(R.id.search);
        input.setText(words);
        // Sends IME_ACTION_DONE the way the keyboard's action key would.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchLoadsWordsKeepsThemAndClearsThem() {
        // An empty entry must neither load a page nor leave a screen on the back stack.
        search("");
        assertNull("an empty entry loads nothing", web().getLastLoadedUrl());
        assertEquals(0, backStack(browser));

        search("cute cats");
        assertEquals(CATS, web().getLastLoadedUrl());
        assertEquals(0, backStack(browser));
        // After searching "dogs", row 0 still holds the cats address, so earlier searches come
        // first in the list.
        search("dogs");

        tap(browser, R.id.search_text);
        View past = row((RecyclerView) browser.findViewById(R.id.search_history), 0);
        assertEquals(CATS, ((TextView) past.findViewById(R.id.search_url)).getText().toString());
        past.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a past search loads its stored address again and closes the search screen.
        assertEquals(CATS, web().getLastLoadedUrl());
        assertEquals(0, backStack(browser));

        tap(browser, R.id.search_text);
        tap(browser, R.id.clear_search_history);
        assertEquals(0, ((RecyclerView) browser.findViewById(R.id.search_history)).getAdapter().getItemCount());
        tap(browser, R.id.cancel_search);
        tap(browser, R.id.search_text);
        assertEquals(View.VISIBLE, visibility(browser, R.id.no_search));
        // The search history is kept as text in the preference "history", and after clearing it
        // reads "[]".
        assertEquals("[]", Prefrancemanager.sharedPreferences.getString("history", null));
    }

    @Test
    public void theSearchScreenOutlivesTheBrowserBeingRecreated() {
        // Builds its own controller, apart from the browser opened in openBrowser, so that this
        // activity can be recreated.
        ActivityController<Browser_Activity_Tabswitcher> screen =
                Robolectric.buildActivity(Browser_Activity_Tabswitcher.class, tapTile(home(), 4)).setup();
        tap(screen.get(), R.id.search_text);
        ((TextView) screen.get().findViewById(R.id.search)).setText("cute cats");
        // recreate runs a full save and restore. The open search screen and its typed text must
        // both survive it.
        screen.recreate();
        assertEquals("cute cats", ((TextView) screen.get().findViewById(R.id.search)).getText().toString());
    }

    private TabSwitcher tabs() {
        return browser.findViewById(R.id.tab_switcher);
    }

    private void switcherMenu(int id) {
        // Runs the switcher toolbar's menu action by id, as tapping that item would.
        tabs().getToolbars()[0].getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles listed in the open switcher. */
    private ViewGroup switcherList() {
        // The first child of the switcher's ScrollView holds one child view per tab.
        return (ViewGroup) find(tabs(), ScrollView.class).getChildAt(0);
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void undo() {
        // Taps the action button of the snackbar shown after tabs are removed or cleared.
        browser.undoSnackbar.getView().findViewById(R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String count() {
        // The tab count is read from the text of the switcher button.
        return ((TextView) browser.findViewById(R.id.tab_switcher_button)).getText().toString();
    }

    @Test
    public void tabsAddSwitchCloseUndoAndCount() {
        assertEquals("1", count());
        // Loads GOOGLE in the first tab so that tab can be recognised when it is switched back to.
        tap(browser, R.id.google);
        tap(browser, R.id.tab_switcher_button);
        assertTrue(tabs().isSwitcherShown());
        switcherMenu(R.id.add_tab_menu_item);
        // Adding a tab closes the switcher and shows the new tab, whose web view has loaded
        // nothing.
        assertFalse("the new tab is shown", tabs().isSwitcherShown());
        assertEquals("2", count());
        assertNull(web().getLastLoadedUrl());

        tap(browser, R.id.tab_switcher_button);
        assertEquals(2, switcherList().getChildCount());
        // Child 1 is the original tab, as the next assertion shows, so the added tab is listed
        // before it.
        switcherList().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the first tab again", GOOGLE, web().getLastLoadedUrl());

        tap(browser, R.id.tab_switcher_button);
        // Removes the tab, and undo brings it back.
        switcherMenu(R.id.remove_tab_menu_item);
        assertEquals(1, switcherList().getChildCount());
        undo();
        assertEquals(2, switcherList().getChildCount());
        // Clearing removes every tab, and one undo restores both.
        switcherMenu(R.id.clear_tabs_menu_item);
        assertEquals(0, switcherList().getChildCount());
        undo();
        assertEquals(2, switcherList().getChildCount());
        switcherList().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", count());
        // The restored original tab is the one in view and still has its page.
        assertEquals("restored with its page", GOOGLE, web().getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInTheTabInViewAfterTheSwitcherBoundAnother() {
        tap(browser, R.id.tab_switcher_button);
        switcherMenu(R.id.add_tab_menu_item);
        tap(browser, R.id.tab_switcher_button);
        switcherList().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(browser, R.id.google);
        engineShows(GOOGLE);
        engineShows(FACEBOOK);
        WebView inView = Browser_Activity_Tabswitcher.webView;

        // The switcher binds the other tab for its preview, as the library does.
        Tab other = tabs().getTab(0);
        // Inflates a preview and calls the decorator's private showTab through reflection to bind
        // the other tab. Back must then still act on the web view that was in view, not on the
        // previewed tab, and must not close the activity.
        View preview = browser.tabAdapter.onInflateView(LayoutInflater.from(browser), tabs(), 0);
        ReflectionHelpers.callInstanceMethod(TabSwitcherDecorator.class, browser.tabAdapter, "showTab",
                ClassParameter.from(Context.class, browser), ClassParameter.from(TabSwitcher.class, tabs()),
                ClassParameter.from(View.class, preview), ClassParameter.from(Tab.class, other),
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
        browser.onBackPressed();
        assertFalse(browser.isFinishing());
        // Back moved from FACEBOOK to GOOGLE in the web view that was on screen before the preview
        // was bound.
        assertEquals(GOOGLE, inView.getUrl());
    }

    @Test
    public void shortcutTilesLoadTheirSites() {
        // Each shortcut loads a fixed address, checked after every tap.
        tap(browser, R.id.facebook);
        assertEquals(FACEBOOK, web().getLastLoadedUrl());
        tap(browser, R.id.youtube);
        assertEquals("https://www.youtube.com/", web().getLastLoadedUrl());
        tap(browser, R.id.instagram);
        assertEquals("https://www.instagram.com/?hl=en", web().getLastLoadedUrl());
        tap(browser, R.id.google);
        assertEquals(GOOGLE, web().getLastLoadedUrl());
    }

    @Test
    public void backForwardReloadHomeAndExit() {
        tap(browser, R.id.google);
        engineShows(GOOGLE);
        // Once a page loads, the start page (custom_web) is hidden and the address bar shows the
        // page's URL.
        assertEquals(View.GONE, visibility(browser, R.id.custom_web));
        assertEquals(GOOGLE, ((TextView) browser.findViewById(R.id.search_link)).getText().toString());
        engineShows(FACEBOOK);

        tap(browser, R.id.web_previous);
        assertEquals(GOOGLE, Browser_Activity_Tabswitcher.webView.getUrl());
        tap(browser, R.id.web_previous);
        // Going back from the first page shows the start page instead of leaving.
        assertEquals("no page left: the start page", View.VISIBLE, visibility(browser, R.id.custom_web));
        // The first forward from the start page only brings the web view back; the second moves on
        // to FACEBOOK.
        tap(browser, R.id.web_next);
        assertEquals(View.GONE, visibility(browser, R.id.custom_web));
        assertEquals(View.VISIBLE, visibility(browser, R.id.web_view));
        tap(browser, R.id.web_next);
        assertEquals(FACEBOOK, Browser_Activity_Tabswitcher.webView.getUrl());

        tap(browser, R.id.refresh);
        // Refresh calls reload exactly once.
        assertEquals(1, web().getReloadInvocations());
        // back_web goes back through the web view's history, as web_previous does.
        tap(browser, R.id.back_web);
        assertEquals(GOOGLE, Browser_Activity_Tabswitcher.webView.getUrl());

        // Home clears the web view's history and returns to the start page, leaving nothing to go
        // back to.
        tap(browser, R.id.web_home);
        assertEquals(View.VISIBLE, visibility(browser, R.id.custom_web));
        assertEquals(View.GONE, visibility(browser, R.id.web_view));
        assertEquals(View.GONE, visibility(browser, R.id.search_link));
        assertTrue(web().wasClearHistoryCalled());
        assertFalse(Browser_Activity_Tabswitcher.webView.canGoBack());
        assertFalse(browser.isFinishing());
        // On the start page with no history left, back_web finishes the activity.
        tap(browser, R.id.back_web);
        assertTrue("Back on the start page leaves", browser.isFinishing());
    }
}
