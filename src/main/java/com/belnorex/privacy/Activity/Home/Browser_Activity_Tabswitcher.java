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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.belnorex.privacy.R;
import app.vault.core.ads.AdManager;
import app.database.DatabaseHelper;
import app.model.Bookmark;

import de.mrapp.android.tabswitcher.TabSwitcher;
import de.mrapp.android.tabswitcher.view.TabSwitcherButton;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;

import k.b.c.g;
import k.m.b.q_2;

import m.a.a.a.c0;
import m.a.a.a.k_2;
import m.a.a.a.l_2;
import m.a.a.a.o_2;
import m.a.a.a.u_2;
import m.a.a.a.z;

public class Browser_Activity_Tabswitcher extends g implements c0 {

    public static final String viewTypeKey;
    public static final String adapterStateKeyFormat;

    static {
        Class<Browser_Activity_Tabswitcher> cls = Browser_Activity_Tabswitcher.class;
        viewTypeKey = cls.getName() + "::ViewType";
        Class<TabListener> cls2 = TabListener.class;
        adapterStateKeyFormat = cls2.getName() + "::%s::AdapterState";
    }

    public Snackbar undoSnackbar;
    public int initialTabCount = 1;
    public TabSwitcher tabSwitcher;
    public TabViewAdapter tabAdapter;
    public TabSwitcherButton tabSwitcherButton;
    public FrameLayout fragmentContainer;
    public ArrayList<Bookmark> tabItems = new ArrayList<>();
    public boolean isTabSwitcherInitialized = false;
    public AdManager tabManager;
    public LinearLayout customWebLayout;
    public LinearLayout searchText, previousButton, nextButton, homeButton,
            googleButton, facebookButton, youtubeButton, instagramButton, menuButton;
    public ProgressBar progressBar;
    public ImageView backWebIcon;
    public static TextView searchLink;
    public static ImageView refreshIcon, bookmarkIcon;
    public static WebView webView;
    public DatabaseHelper customWebHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_tabswitcher);

        i.b.a.b.a().g("Create Browser_Activity_Tabswitcher");

        tabAdapter = new TabViewAdapter();
        new TabLoaderTask(this);
        tabSwitcher = (TabSwitcher) findViewById(R.id.tab_switcher);
        tabSwitcher.d.M = false;
        k.i.j.o_2.D(tabSwitcher, new InsetsListener(this));
        // The decorator must be set before the first tabs are added, so that they can be inflated.
        tabSwitcher.setDecorator(tabAdapter);
        tabSwitcher.s(this);
        tabSwitcher.G(true);

        // Tabs are created with indexes from 0, and initialTabCount gives how many.
        for (int i = 0; i < initialTabCount; i++) {
            o_2 tab = createTab(i);
            tabSwitcher.u(new z(tabSwitcher,tab));
        }

        // show the add tab button and let every adapter know about it
        m.a.a.a.h0.g model = tabSwitcher.d;
        model.z = new BrowserTabListener(this);
        // Every adapter on the model is told about the change, not only the first one.
        for (m.a.a.a.h0.d.a adapter : model.b_3) {
            adapter.k(true);
        }

        // toolbar navigation icon that adds a new tab
        NewTabClickListener addTabListener = new NewTabClickListener(this);
        m.a.a.a.h0.g navigationModel = tabSwitcher.d;
        // The icon is stored on the model and also passed to B together with the listener.
        Drawable navigationIcon = navigationModel.D = k.b.d.a.a.b(navigationModel.getContext(), R.drawable.ic_plus_24dp);
        navigationModel.G = addTabListener;
        navigationModel.B(navigationIcon, addTabListener);

        TabSwitcher.F(tabSwitcher, new TabSearchClickListener(this));
        showTabMenu();
        tabManager = AdManager.getInstance(this);
    }

    public static class TabLoaderTask extends m.a.a.b.g.b {

        /**
         * The loader keeps only the application context, so a running load does not hold this
         * activity.
         */
        public TabLoaderTask(final Context context) {
            super(context.getApplicationContext(), Executors.newCachedThreadPool(), new k.f.f(10));
        }

        @Override
        public Object a(final Object tabObject, final Object[] params) {
            o_2 tab = (o_2) tabObject;
            String[] tabItems = new String[10];

            // Builds ten rows numbered from 1, such as "Title, item 1" through "Title, item 10".
            for (int i = 0; i < tabItems.length; i++) {
                // Locale.getDefault() formats the item number with the device's digits.
                String item = String.format(Locale.getDefault(), "%s, item %d", tab.b_3, i + 1);
                tabItems[i] = item;
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            return new ArrayAdapter<>(a_4, android.R.layout.simple_list_item_1, tabItems);
        }

        @Override
        public void f(final Object view, final Object data, final long duration, final Object[] params) {
            ListView listView = (ListView) view;
            ArrayAdapter result = (ArrayAdapter) data;
            // A null result leaves whatever adapter the list already has.
            if (result != null) {
                listView.setAdapter(result);
            }
        }

    }

    public class TabListener extends m.a.a.a.a implements m.a.a.b.g.b.a, m.a.a.a.q_2 {

        @Override
        public void r(m.a.a.b.g.b task, Object tab, Object result, Object listView, Object[] params) {
            throw null;
        }

        @Override
        public boolean e(m.a.a.b.g.b task, Object tab, Object[] params) {
            return true;
        }

        @Override
        public boolean a(final TabSwitcher switcher, final o_2 tab) {
            throw null;
        }

    }

    public class TabViewAdapter extends l_2 {

        public TabViewAdapter() {
        }

        @Override
        public int d() {
            return 1;
        }

        @Override
        public int c(final o_2 tab, final int index) {
            Bundle viewType = tab.r;

            if (viewType != null) {
                return viewType.getInt(viewTypeKey);
            }

            return 0;
        }

        @Override
        public View e(final LayoutInflater inflater, final ViewGroup parent, final int viewType) {
            return inflater.inflate(R.layout.fragment_browser, parent, false);
        }

        @Override
        public Object k(final Context context, final TabSwitcher switcher, final View view, final o_2 tab,
                        final int index, final int viewType, final Bundle savedInstanceState) {
            return null;
        }

        @Override
        public void m(final Context context, final TabSwitcher switcher, final View view, final o_2 tab,
                      final int index, final int viewType, final Object state, final Bundle savedInstanceState) {
            // Each binding overwrites these activity fields, so the static web view and icons
            // always refer to the most recently bound tab.
            webView = (WebView) a(R.id.web_view);

            Toolbar toolbar = (Toolbar) a(R.id.toolbar);
            J(toolbar);
            F().o(false);

            tabSwitcherButton = (TabSwitcherButton) a(R.id.tab_switcher_button);
            customWebHelper = new DatabaseHelper(Browser_Activity_Tabswitcher.this);
            progressBar = (ProgressBar) a(R.id.progress);
            customWebLayout = (LinearLayout) a(R.id.custom_web);
            googleButton = (LinearLayout) a(R.id.google);
            facebookButton = (LinearLayout) a(R.id.facebook);
            youtubeButton = (LinearLayout) a(R.id.youtube);
            instagramButton = (LinearLayout) a(R.id.instagram);
            previousButton = (LinearLayout) a(R.id.web_previous);
            nextButton = (LinearLayout) a(R.id.web_next);
            homeButton = (LinearLayout) a(R.id.web_home);
            menuButton = (LinearLayout) a(R.id.web_menu);
            searchText = (LinearLayout) a(R.id.search_text);
            searchLink = (TextView) a(R.id.search_link);
            refreshIcon = (ImageView) a(R.id.refresh);
            bookmarkIcon = (ImageView) a(R.id.bookmark);
            backWebIcon = (ImageView) a(R.id.back_web);
            a(R.id.previous);
            a(R.id.next);
            fragmentContainer = (FrameLayout) a(R.id.fragment_load);
            // The tab count shown on the button is read when the tab is bound, so it only changes
            // on the next binding.
            tabSwitcherButton.setCount(switcher.getCount());

            googleButton.setOnClickListener(new GoogleShortcutListener(this));

            facebookButton.setOnClickListener(new FacebookShortcutListener(this));

            youtubeButton.setOnClickListener(new YoutubeShortcutListener(this));

            instagramButton.setOnClickListener(new InstagramShortcutListener(this));

            homeButton.setOnClickListener(new ClearDataListener(this));

            menuButton.setOnClickListener(new TabMenuClickListener(this, switcher));

            nextButton.setOnClickListener(new ForwardClickListener(this, toolbar));

            previousButton.setOnClickListener(new PreviousClickListener(this));

            searchText.setOnClickListener(new BlankTabClickListener(this));

            searchLink.setOnClickListener(new SearchClickListener(this));

            refreshIcon.setOnClickListener(new ReloadClickListener(this));

            bookmarkIcon.setOnClickListener(new BookmarkClickListener(this));

            backWebIcon.setOnClickListener(new BackClickListener(this));

            // JavaScript is turned on for every bound tab's web view before its clients are
            // attached.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new BrowserWebViewClient(this));
            webView.setWebChromeClient(new BrowserChromeClient(this));

            tabSwitcherButton.setOnClickListener(new TabSearchClickListener(Browser_Activity_Tabswitcher.this));
        }

        @Override
        public void l(final View view, final o_2 tab, final int index, final int viewType,
                      final Object state, final Bundle savedInstanceState) {
        }

        @Override
        public void j(final Object state) {
            TabListener listener = (TabListener) state;
            // Takes the listener off the model when the tab's state is released.
            tabSwitcher.d.P.remove(listener);
        }

    }

    public m.a.a.a.c createCenterReveal() {
        m.a.a.a.g.b builder = new m.a.a.a.g.b();
        // Horizontal centre of the switcher, so a width of 1080 gives 540.
        builder.c = tabSwitcher.getWidth() / 2.0F;
        return new m.a.a.a.g(builder.a, builder.b, builder.c, builder.d, null);
    }

    public m.a.a.a.c createButtonReveal() {
        View view = null;
        // The reveal starts from the first ImageButton in the second toolbar, or in the only
        // toolbar when there is just one.
        Toolbar[] toolbars = this.tabSwitcher.getToolbars();

        if (toolbars != null) {
            Toolbar toolbar = toolbars.length > 1 ? toolbars[1] : toolbars[0];

            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);

                if (child instanceof ImageButton) {
                    view = child;
                    break;
                }
            }
        }

        // With no toolbars or no ImageButton found, the reveal starts at the window origin (0, 0).
        float cx = 0, cy = 0;

        if (view != null) {
            int[] coordinates = new int[2];
            view.getLocationInWindow(coordinates);
            // Centre of the button in window coordinates: a 48 px button at x = 100 gives cx =
            // 124.
            cx = coordinates[0] + view.getWidth() / 2f;
            cy = coordinates[1] + view.getHeight() / 2f;
        }

        k_2.b builder = new k_2.b();
        builder.c = cx;
        builder.d = cy;
        return new k_2(builder.a, builder.b, cx, cy, null);
    }

    public o_2 createTab(final int index) {
        String tabTitle = getString(R.string.tab_title);
        o_2 tab = new o_2(tabTitle);
        Bundle viewType = new Bundle();
        // The view type cycles through 0, 1 and 2 by position: tab index 4 gets 4 % 3 = 1.
        viewType.putInt(Browser_Activity_Tabswitcher.viewTypeKey, index % 3);
        tab.r = viewType;
        return tab;
    }

    public void showFragment(Fragment fragment) {
        q_2 fm = x();
        k.m.b.a transaction = new k.m.b.a(fm);
        transaction.g(R.id.fragment_load, fragment, null, 2);
        // add the transaction to the back stack under the name "frag"
        if (!transaction.h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        // Naming the entry "frag" puts it on the back stack, which onBackPressed pops before
        // touching the web view.
        transaction.g = true;
        transaction.i_3 = "frag";
        transaction.c();
    }

    public final void showTabMenu() {
        tabSwitcher.x(R.menu.tab_switcher, new BrowserMenuItemListener(this));
    }

    public final void showUndoSnackbar(final CharSequence text, final int index, final o_2... tabs) {
        // look for a coordinator layout or the content frame to host the snackbar
        View view = tabSwitcher;
        ViewGroup parent = null;
        // Walks up from the tab switcher. It stops at the first CoordinatorLayout or at the
        // content frame. Otherwise it keeps the last FrameLayout passed.
        while (true) {
            if (view instanceof CoordinatorLayout) {
                parent = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parent = (ViewGroup) view;
                    break;
                }
                parent = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof View) {
                    view = (View) viewParent;
                } else {
                    view = null;
                }
            }
            if (view == null) {
                break;
            }
        }
        // The hierarchy must contain a CoordinatorLayout or a FrameLayout, otherwise no snackbar
        // can be hosted.
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TypedArray attributes = parent.getContext().obtainStyledAttributes(Snackbar.u);
        int firstStyleResource = attributes.getResourceId(0, -1);
        int secondStyleResource = attributes.getResourceId(1, -1);
        attributes.recycle();
        // The Material layout is used only when both theme attributes resolve. If either is
        // missing, the design layout is used.
        boolean hasStyles = firstStyleResource != -1 && secondStyleResource != -1;
        SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(hasStyles
                ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, parent, false);
        Snackbar snackbar = new Snackbar(parent, content, content);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(text);
        snackbar.e = 0;
        int actionTextColor = k.i.c.a.b(this, R.color.snackbar_action_text_color);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setTextColor(actionTextColor);
        // The field is set before the action and callback are attached, so later callbacks on this
        // activity reach the newest snackbar.
        undoSnackbar = snackbar;
        snackbar.j(snackbar.b_3.getText(R.string.undo), new UndoTabsClickListener(this, snackbar, tabs, index));

        BaseTransientBottomBar bar = undoSnackbar;
        BaseTransientBottomBar.f callback = createUndoCallback();
        if (callback != null) {
            // The callback list is created on first use.
            if (bar.l == null) {
                bar.l = new ArrayList<>();
            }
            bar.l.add(callback);
        }

        // hand the snackbar to the snackbar manager to show it
        Snackbar shownSnackbar = undoSnackbar;
        i.f.b.c.x.o_2 manager = i.f.b.c.x.o_2.b();
        int duration = shownSnackbar.i();
        i.f.b.c.x.o_2.b managerCallback = shownSnackbar.n;
        // The current and next snackbar records are read and changed under the manager's lock so
        // they stay consistent.
        synchronized (manager.a) {
            // If this snackbar is already current, only its duration is updated and its pending
            // timeout is restarted.
            if (manager.c(managerCallback)) {
                i.f.b.c.x.o_2.c record = manager.c;
                record.b = duration;
                manager.b.removeCallbacksAndMessages(record);
                manager.g(manager.c);
            } else {
                // Otherwise it becomes, or refreshes, the next record in the queue.
                if (manager.d(managerCallback)) {
                    manager.d.b = duration;
                } else {
                    manager.d = new i.f.b.c.x.o_2.c(duration, managerCallback);
                }
                i.f.b.c.x.o_2.c current = manager.c;
                if (current == null || !manager.a(current, 4)) {
                    manager.c = null;
                    manager.h();
                }
            }
        }
    }

    public final BaseTransientBottomBar.f createUndoCallback() {
        return new SnackbarCallback(this);
    }

    @Override
    public void A(final TabSwitcher switcher) {
        // undoSnackbar is null until the first removal, so this callback can arrive before any
        // snackbar exists.
        if (undoSnackbar != null) {
            undoSnackbar.b(3);
        }
    }

    @Override
    public void z(final TabSwitcher switcher) {

    }

    @Override
    public void l(final TabSwitcher switcher, final o_2[] tabs, final m.a.a.a.c animation) {
        // Clearing passes index 0 together with every removed tab.
        showUndoSnackbar(getString(R.string.cleared_tabs_snackbar), 0, tabs);
        // The menu and the tab switcher button listener are set again after each change to the tab
        // list.
        showTabMenu();
        TabSwitcher.F(switcher, new TabSearchClickListener(this));
    }

    @Override
    public void q(final TabSwitcher switcher, final int index, final o_2 tab,
                  final m.a.a.a.c animation) {
        showTabMenu();
        TabSwitcher.F(switcher, new TabSearchClickListener(this));
    }

    @Override
    public void y(final TabSwitcher switcher, final int index, final o_2 tab,
                  final m.a.a.a.c animation) {
        // A single removal passes the tab's own index, and the message includes the tab's title.
        showUndoSnackbar(getString(R.string.removed_tab_snackbar, tab.b_3), index, tab);
        showTabMenu();
        TabSwitcher.F(switcher, new TabSearchClickListener(this));
    }

    @Override
    public void j(final TabSwitcher switcher, final int index, final o_2 tab) {

    }

    @Override
    public void onBackPressed() {
        // With no tabs left, Back opens a new tab. It reveals from the toolbar button when the
        // switcher is shown, otherwise from the centre.
        if (tabSwitcher.getCount() == 0) {
            tabSwitcher.u(tabSwitcher.B() ?
                    new TabSwitcher.c(tabSwitcher, createTab(tabSwitcher.getCount()), 0, createButtonReveal()) :
                    new TabSwitcher.c(tabSwitcher, createTab(tabSwitcher.getCount()), 0, createCenterReveal()));
        } else if (tabSwitcher.B()) {
            tabSwitcher.u(new u_2(tabSwitcher));
        } else if(x().M().size() > 0) {
            x().Y();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else if (customWebLayout.getVisibility() != LinearLayout.VISIBLE) {
                customWebLayout.setVisibility(LinearLayout.VISIBLE);
                webView.setVisibility(View.GONE);
                searchLink.setVisibility(View.GONE);
                refreshIcon.setVisibility(View.GONE);
                bookmarkIcon.setVisibility(View.GONE);
            } else {
                NavigationHelper.onExit();
                tabManager.onExit();
            }
        }
    }

}
