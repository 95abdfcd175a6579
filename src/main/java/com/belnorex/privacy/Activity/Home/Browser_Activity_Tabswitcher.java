/*
 * Runs a tabbed browser screen on a tab switcher library. onCreate adds the first tabs, installs
 * the decorator, this activity as listener, and the toolbar menu; each later tab add or removal
 * inflates the menu again, and removals show an undo snackbar. When the selected tab is bound,
 * TabViewAdapter looks up the web view and toolbar controls, stores them in fields (some static,
 * so listeners elsewhere can reach them) and wires click listeners. A back press runs a fixed
 * chain: recreate a tab when none remain, hide the switcher, pop fragments, step the web view
 * back, show the shortcut layout, and finally exit.
 */
package com.belnorex.privacy.Activity.Home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.belnorex.privacy.R;
import app.vault.core.ads.AdManager;
import app.database.DatabaseHelper;
import app.model.Bookmark;

import app.ui.listeners.*;

import de.mrapp.android.tabswitcher.TabSwitcher;
import de.mrapp.android.tabswitcher.view.TabSwitcherButton;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import de.mrapp.android.tabswitcher.TabSwitcherListener;
import de.mrapp.android.tabswitcher.RevealAnimation;
import de.mrapp.android.tabswitcher.StatefulTabSwitcherDecorator;
import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.Animation;
import de.mrapp.android.tabswitcher.PeekAnimation;

public class Browser_Activity_Tabswitcher extends AppCompatActivity implements TabSwitcherListener {

    /**
     * Key under which createTab stores a tab's view type in its parameter bundle; getViewType
     * reads it back from the same bundle.
     */
    public static final String viewTypeKey;
    /**
     * Format string whose %s is filled in by the caller, built from TabListener's class name.
     */
    public static final String adapterStateKeyFormat;

    static {
        // Both keys come from class names, so viewTypeKey is the fully qualified activity name
        // followed by "::ViewType".
        Class<Browser_Activity_Tabswitcher> cls = Browser_Activity_Tabswitcher.class;
        viewTypeKey = cls.getName() + "::ViewType";
        Class<TabListener> cls2 = TabListener.class;
        adapterStateKeyFormat = cls2.getName() + "::%s::AdapterState";
    }

    /**
     * Latest undo snackbar; each removal replaces it, and onSwitcherHidden dismisses it.
     */
    public Snackbar undoSnackbar;
    /**
     * onCreate adds this many tabs, with indexes 0 to initialTabCount - 1.
     */
    public int initialTabCount = 1;
    public TabSwitcher tabSwitcher;
    public TabViewAdapter tabAdapter;
    public TabSwitcherButton tabSwitcherButton;
    public FrameLayout fragmentContainer;
    public ArrayList<Bookmark> tabItems = new ArrayList<>();
    public boolean isTabSwitcherInitialized = false;
    public AdManager adManager;
    public LinearLayout customWebLayout;
    public LinearLayout searchText, previousButton, nextButton, homeButton,
            googleButton, facebookButton, youtubeButton, instagramButton, menuButton;
    public ProgressBar progressBar;
    public ImageView backWebIcon;
    /**
     * The static view fields are assigned in onShowTab for the selected tab; onBackPressed
     * dereferences webView and these icons, so a tab must have been shown first.
     */
    public static TextView searchLink;
    public static ImageView refreshIcon, bookmarkIcon;
    public static WebView webView;
    public DatabaseHelper customWebHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_tabswitcher);

        com.amplitude.api.Amplitude.getInstance().logEvent("Create Browser_Activity_Tabswitcher");

        // The adapter must exist before setDecorator, because the switcher inflates every tab view
        // through it.
        tabAdapter = new TabViewAdapter();
        new TabLoaderTask(this);
        tabSwitcher = (TabSwitcher) findViewById(R.id.tab_switcher);
        // Passing false keeps a removed tab's saved state, so a tab brought back through the undo
        // snackbar can still find it.
        tabSwitcher.clearSavedStatesWhenRemovingTabs(false);
        ViewCompat.setOnApplyWindowInsetsListener(tabSwitcher, new InsetsListener(this));
        tabSwitcher.setDecorator(tabAdapter);
        // Registering the activity makes onTabAdded, onTabRemoved, onAllTabsRemoved and the
        // switcher show/hide callbacks run.
        tabSwitcher.addListener(this);
        tabSwitcher.showToolbars(true);

        // With initialTabCount of 1, this adds one tab at index 0, whose view type is 0.
        for (int i = 0; i < initialTabCount; i++) {
            Tab tab = createTab(i);
            tabSwitcher.addTab(tab);
        }

        // show the add tab button
        tabSwitcher.showAddTabButton(new BrowserTabListener(this));

        // toolbar navigation icon that adds a new tab
        NewTabClickListener addTabListener = new NewTabClickListener(this);
        tabSwitcher.setToolbarNavigationIcon(R.drawable.ic_plus_24dp, addTabListener);

        // The same pairing of menu and ToggleSwitcherClickListener is set up again after every tab
        // add or removal.
        TabSwitcher.setupWithMenu(tabSwitcher, new ToggleSwitcherClickListener(this));
        showTabMenu();
        // Kept so onBackPressed can call onExit when the activity finally closes.
        adManager = AdManager.getInstance(this);
    }

    /**
     * Background loader for a tab: doInBackground builds ten list strings from the tab title and
     * waits one second, then onPostExecute puts the resulting adapter on the given ListView.
     */
    public static class TabLoaderTask extends de.mrapp.android.util.multithreading.AbstractDataBinder {

        public TabLoaderTask(final Context context) {
            // Only the application context is stored, so a task still running does not hold this
            // activity.
            super(context.getApplicationContext());
        }

        @Override
        public Object doInBackground(final Object tabObject, final Object[] params) {
            Tab tab = (Tab) tabObject;
            // For a tab titled "Tab", the loop fills "Tab, item 1" through "Tab, item 10".
            String[] tabItems = new String[10];

            for (int i = 0; i < tabItems.length; i++) {
                String item = String.format(Locale.getDefault(), "%s, item %d", tab.getTitle(), i + 1);
                tabItems[i] = item;
            }

            try {
                // An interruption is ignored, and the adapter is still returned.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            // getContext gives the application context passed to the constructor.
            return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, tabItems);
        }

        @Override
        public void onPostExecute(final Object view, final Object data, final long duration, final Object[] params) {
            ListView listView = (ListView) view;
            ArrayAdapter result = (ArrayAdapter) data;
            // A null result leaves the list's current adapter in place.
            if (result != null) {
                listView.setAdapter(result);
            }
        }

    }

    /**
     * State type for the decorator; onLoadData returns true, and onClearState casts the
     * decorator's state to this type before unregistering it as a preview listener.
     */
    public class TabListener extends de.mrapp.android.tabswitcher.AbstractState implements de.mrapp.android.util.multithreading.AbstractDataBinder.Listener, de.mrapp.android.tabswitcher.TabPreviewListener {

        @Override
        public void onFinished(de.mrapp.android.util.multithreading.AbstractDataBinder task, Object tab, Object result, Object listView, Object[] params) {
            throw null;
        }

        @Override
        public boolean onLoadData(de.mrapp.android.util.multithreading.AbstractDataBinder task, Object tab, Object[] params) {
            return true;
        }

        @Override
        public boolean onLoadTabPreview(final TabSwitcher switcher, final Tab tab) {
            throw null;
        }

    }

    /**
     * Decorator that inflates R.layout.fragment_browser for every tab and, when a tab is the
     * selected one, binds the activity's browser controls and listeners.
     */
    public class TabViewAdapter extends StatefulTabSwitcherDecorator {

        /**
         * This field names the activity, not the TabSwitcher, so code here that needs the switcher
         * must write Browser_Activity_Tabswitcher.this.tabSwitcher, as onClearState does.
         */
        public final Browser_Activity_Tabswitcher tabSwitcher = Browser_Activity_Tabswitcher.this;

        public TabViewAdapter() {
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getViewType(final Tab tab, final int index) {
            // The bundle comes from createTab; a tab without parameters maps to type 0, and one
            // created with index 4 stores 4 % 3 = 1.
            Bundle viewType = tab.getParameters();

            if (viewType != null) {
                return viewType.getInt(viewTypeKey);
            }

            return 0;
        }

        @Override
        public View onInflateView(final LayoutInflater inflater, final ViewGroup parent, final int viewType) {
            // attachToRoot is false because the switcher adds the inflated view to its own
            // hierarchy.
            return inflater.inflate(R.layout.fragment_browser, parent, false);
        }

        @Override
        public Object onCreateState(final Context context, final TabSwitcher switcher, final View view, final Tab tab,
                        final int index, final int viewType, final Bundle savedInstanceState) {
            return null;
        }

        @Override
        public void onShowTab(final Context context, final TabSwitcher switcher, final View view, final Tab tab,
                      final int index, final int viewType, final Object state, final Bundle savedInstanceState) {
            // Only the shown tab's binding sets these activity fields, so the static web view and
            // icons refer to it and not to a tab the switcher bound for its preview.
            if (tab != switcher.getSelectedTab()) return;
            // These lookups go through the activity, so they search the whole window hierarchy
            // rather than only the view passed in.
            webView = (WebView) findViewById(R.id.web_view);

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // The toolbar found here becomes the action bar with its title hidden; this repeats on
            // every binding of a selected tab.
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            tabSwitcherButton = (TabSwitcherButton) findViewById(R.id.tab_switcher_button);
            // A new DatabaseHelper is made on each binding and kept in customWebHelper for the
            // listeners.
            customWebHelper = new DatabaseHelper(Browser_Activity_Tabswitcher.this);
            progressBar = (ProgressBar) findViewById(R.id.progress);
            customWebLayout = (LinearLayout) findViewById(R.id.custom_web);
            googleButton = (LinearLayout) findViewById(R.id.google);
            facebookButton = (LinearLayout) findViewById(R.id.facebook);
            youtubeButton = (LinearLayout) findViewById(R.id.youtube);
            instagramButton = (LinearLayout) findViewById(R.id.instagram);
            previousButton = (LinearLayout) findViewById(R.id.web_previous);
            nextButton = (LinearLayout) findViewById(R.id.web_next);
            homeButton = (LinearLayout) findViewById(R.id.web_home);
            menuButton = (LinearLayout) findViewById(R.id.web_menu);
            searchText = (LinearLayout) findViewById(R.id.search_text);
            searchLink = (TextView) findViewById(R.id.search_link);
            refreshIcon = (ImageView) findViewById(R.id.refresh);
            bookmarkIcon = (ImageView) findViewById(R.id.bookmark);
            backWebIcon = (ImageView) findViewById(R.id.back_web);
            findViewById(R.id.previous);
            findViewById(R.id.next);
            fragmentContainer = (FrameLayout) findViewById(R.id.fragment_load);
            // The button shows the switcher's total tab count, for example 3 after two tabs are
            // added to the first.
            tabSwitcherButton.setCount(switcher.getCount());

            // Here "this" is the adapter, whose tabSwitcher field leads listeners back to the
            // activity.
            googleButton.setOnClickListener(new GoogleShortcutListener(this));

            facebookButton.setOnClickListener(new FacebookShortcutListener(this));

            youtubeButton.setOnClickListener(new YoutubeShortcutListener(this));

            instagramButton.setOnClickListener(new InstagramShortcutListener(this));

            homeButton.setOnClickListener(new ClearDataListener(this));

            // The menu listener also gets the TabSwitcher passed to this callback.
            menuButton.setOnClickListener(new TabMenuClickListener(this, switcher));

            // The forward listener also gets the toolbar bound above.
            nextButton.setOnClickListener(new ForwardClickListener(this, toolbar));

            previousButton.setOnClickListener(new WebBackClickListener(this));

            searchText.setOnClickListener(new BlankTabClickListener(this));

            searchLink.setOnClickListener(new SearchClickListener(this));

            refreshIcon.setOnClickListener(new ReloadClickListener(this));

            bookmarkIcon.setOnClickListener(new BookmarkClickListener(this));

            backWebIcon.setOnClickListener(new BackClickListener(this));

            // JavaScript is turned on before the clients are attached; both clients receive this
            // adapter to reach the activity's fields.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new BrowserWebViewClient(this));
            webView.setWebChromeClient(new BrowserChromeClient(this));

            // Unlike the listeners above, this one gets the activity itself, matching the listener
            // that setupWithMenu receives.
            tabSwitcherButton.setOnClickListener(new ToggleSwitcherClickListener(Browser_Activity_Tabswitcher.this));
        }

        @Override
        public void onSaveInstanceState(final View view, final Tab tab, final int index, final int viewType,
                      final Object state, final Bundle savedInstanceState) {
        }

        @Override
        public void onClearState(final Object state) {
            // The cast holds only while the decorator's state is a TabListener or null.
            TabListener listener = (TabListener) state;
            Browser_Activity_Tabswitcher.this.tabSwitcher.removeTabPreviewListener(listener);
        }

    }

    /**
     * Peek animation at the switcher's horizontal center; a width of 1080 gives x = 540.
     * onBackPressed uses it when the switcher is hidden.
     */
    public Animation createCenterReveal() {
        PeekAnimation.Builder builder = new PeekAnimation.Builder();
        builder.setX(tabSwitcher.getWidth() / 2.0F);
        return builder.create();
    }

    /**
     * Reveal animation starting from the centre of the first ImageButton child of a switcher
     * toolbar.
     */
    public Animation createButtonReveal() {
        View view = null;
        Toolbar[] toolbars = this.tabSwitcher.getToolbars();

        if (toolbars != null) {
            // When there are two toolbars the second is searched, otherwise the first.
            Toolbar toolbar = toolbars.length > 1 ? toolbars[1] : toolbars[0];

            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);

                if (child instanceof ImageButton) {
                    view = child;
                    break;
                }
            }
        }

        // If no button was found the reveal starts at (0, 0), the window's top-left corner.
        float cx = 0, cy = 0;

        if (view != null) {
            int[] coordinates = new int[2];
            view.getLocationInWindow(coordinates);
            // A button at window position (960, 48) sized 96 by 96 gives a centre of (1008, 96).
            cx = coordinates[0] + view.getWidth() / 2f;
            cy = coordinates[1] + view.getHeight() / 2f;
        }

        RevealAnimation.Builder builder = new RevealAnimation.Builder();
        builder.setX(cx);
        builder.setY(cy);
        return builder.create();
    }

    /**
     * Every tab gets the same string-resource title; its view type cycles 0, 1, 2 by index, so
     * index 5 stores 2.
     */
    public Tab createTab(final int index) {
        String tabTitle = getString(R.string.tab_title);
        Tab tab = new Tab(tabTitle);
        Bundle viewType = new Bundle();
        viewType.putInt(Browser_Activity_Tabswitcher.viewTypeKey, index % 3);
        tab.setParameters(viewType);
        return tab;
    }

    /**
     * Replaces whatever fills the fragment_load container with the given fragment.
     */
    public void showFragment(Fragment fragment) {
        // add the transaction to the back stack under the name "frag"
        // Naming the entry "frag" puts it on the back stack, which onBackPressed pops before
        // touching the web view.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_load, fragment).addToBackStack("frag").commit();
    }

    public final void showTabMenu() {
        // BrowserMenuItemListener handles item clicks; this runs again on every tab event so the
        // menu matches the current tabs.
        tabSwitcher.inflateToolbarMenu(R.menu.tab_switcher, new BrowserMenuItemListener(this));
    }

    /**
     * The removed tabs and their index go to UndoTabsClickListener so that undo can put them back;
     * clearing all tabs passes index 0.
     */
    public final void showUndoSnackbar(final CharSequence text, final int index, final Tab... tabs) {
        // Snackbar.make looks for a coordinator layout or the content frame to host the snackbar
        Snackbar snackbar = Snackbar.make(tabSwitcher, text, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.snackbar_action_text_color));
        // Kept in the field so onSwitcherHidden can dismiss it; a newer snackbar replaces the
        // reference.
        undoSnackbar = snackbar;
        snackbar.setAction(R.string.undo, new UndoTabsClickListener(this, snackbar, tabs, index));
        undoSnackbar.addCallback(createUndoCallback());
        // hand the snackbar to the snackbar manager to show it
        undoSnackbar.show();
    }

    /**
     * The callback gets the activity, so it can reach the activity's state when the snackbar
     * changes.
     */
    public final BaseTransientBottomBar.BaseCallback createUndoCallback() {
        return new SnackbarCallback(this);
    }

    @Override
    public void onSwitcherHidden(final TabSwitcher switcher) {
        // Null until the first removal has shown a snackbar.
        if (undoSnackbar != null) {
            undoSnackbar.dismiss();
        }
    }

    @Override
    public void onSwitcherShown(final TabSwitcher switcher) {

    }

    @Override
    public void onAllTabsRemoved(final TabSwitcher switcher, final Tab[] tabs, final Animation animation) {
        // All tabs were removed, so undo starts from index 0.
        showUndoSnackbar(getString(R.string.cleared_tabs_snackbar), 0, tabs);
        showTabMenu();
        TabSwitcher.setupWithMenu(switcher, new ToggleSwitcherClickListener(this));
    }

    @Override
    public void onTabAdded(final TabSwitcher switcher, final int index, final Tab tab,
                  final Animation animation) {
        showTabMenu();
        TabSwitcher.setupWithMenu(switcher, new ToggleSwitcherClickListener(this));
    }

    @Override
    public void onTabRemoved(final TabSwitcher switcher, final int index, final Tab tab,
                  final Animation animation) {
        // The removal message is formatted with the removed tab's title.
        showUndoSnackbar(getString(R.string.removed_tab_snackbar, tab.getTitle()), index, tab);
        showTabMenu();
        TabSwitcher.setupWithMenu(switcher, new ToggleSwitcherClickListener(this));
    }

    @Override
    public void onSelectionChanged(final TabSwitcher switcher, final int index, final Tab tab) {

    }

    @Override
    public void onBackPressed() {
        // The order matters: an empty switcher first gets a new tab at index 0, with view type 0
        // since the count is 0, revealed from the toolbar button if the switcher is visible,
        // otherwise as a centred peek.
        if (tabSwitcher.getCount() == 0) {
            tabSwitcher.addTab(createTab(tabSwitcher.getCount()), 0, tabSwitcher.isSwitcherShown() ?
                    createButtonReveal() :
                    createCenterReveal());
        } else if (tabSwitcher.isSwitcherShown()) {
            tabSwitcher.hideSwitcher();
        } else if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Fragments added by showFragment are popped before the web view's history is touched.
            getSupportFragmentManager().popBackStack();
        } else {
            // webView is the static field set by onShowTab for the selected tab.
            if (webView.canGoBack()) {
                webView.goBack();
            } else if (customWebLayout.getVisibility() != LinearLayout.VISIBLE) {
                customWebLayout.setVisibility(LinearLayout.VISIBLE);
                webView.setVisibility(View.GONE);
                searchLink.setVisibility(View.GONE);
                refreshIcon.setVisibility(View.GONE);
                bookmarkIcon.setVisibility(View.GONE);
            } else {
                // Only here does the activity close, after which the ad manager's onExit runs.
                super.onBackPressed();
                adManager.onExit();
            }
        }
    }

}
