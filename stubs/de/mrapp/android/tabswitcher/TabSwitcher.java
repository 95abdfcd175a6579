// Working replacement of de.mrapp.android.tabswitcher.TabSwitcher (ChromeLikeTabSwitcher, not served
// here), written from this app's callers: it holds the tabs, shows the selected one through its
// decorator, adds, removes and switches tabs, and tells its listeners. The switcher itself is a plain
// list of the tab titles under a toolbar (navigation icon and menu); tapping a title shows that tab.
package de.mrapp.android.tabswitcher;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import de.mrapp.android.tabswitcher.view.TabSwitcherButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabSwitcher extends FrameLayout {

    private final List<Tab> tabs = new ArrayList<>();
    private final List<TabSwitcherListener> listeners = new ArrayList<>();
    /**
     * Nothing in this stub adds to or reads this list, so no tab preview is ever asked for; the
     * library's switcher asks these listeners before it renders a tab's preview.
     */
    private final List<TabPreviewListener> tabPreviewListeners = new ArrayList<>();
    private final List<DragGesture> dragGestures = new ArrayList<>();
    /** The inflated view of each tab; it is kept while the tab's saved state is kept. */
    private final Map<Tab, View> tabViews = new HashMap<>();
    private final Toolbar toolbar;
    private final FrameLayout tabContainer;
    private final ScrollView switcherView;
    private final LinearLayout tabList;
    private TabSwitcherDecorator decorator;
    private AddTabButtonListener addTabButtonListener;
    private Tab selectedTab;
    private boolean switcherShown;
    private boolean toolbarsShown;
    private boolean clearSavedStatesWhenRemovingTabs = true;
    private float downX, downY;

    public TabSwitcher(Context context) {
        this(context, null);
    }

    public TabSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(context);
        toolbar.setBackgroundColor(0xFF455A64);
        toolbar.setVisibility(GONE);
        root.addView(toolbar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FrameLayout body = new FrameLayout(context);
        tabContainer = new FrameLayout(context);
        body.addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        switcherView = new ScrollView(context);
        switcherView.setBackgroundColor(0xFFCFD8DC);
        tabList = new LinearLayout(context);
        tabList.setOrientation(LinearLayout.VERTICAL);
        switcherView.addView(tabList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        body.addView(switcherView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        root.addView(body, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        update();
    }

    // ---- tabs ----

    public void setDecorator(TabSwitcherDecorator decorator) {
        this.decorator = decorator;
        update();
    }

    public int getCount() {
        return tabs.size();
    }

    public Tab getTab(int index) {
        return tabs.get(index);
    }

    public Tab getSelectedTab() {
        return selectedTab;
    }

    public int getSelectedTabIndex() {
        return selectedTab == null ? -1 : tabs.indexOf(selectedTab);
    }

    public void addTab(Tab tab) {
        addTab(tab, getCount());
    }

    public void addTab(Tab tab, int index) {
        addTab(tab, index, null);
    }

    /** A RevealAnimation selects the new tab and hides the switcher; otherwise it is selected only when none was. */
    public void addTab(Tab tab, int index, Animation animation) {
        // No animation is played in this stub: an animation's only effect here is that a
        // RevealAnimation selects the new tab and hides the switcher, whereas the library animates
        // the addition.
        tabs.add(index, tab);
        boolean select = selectedTab == null || animation instanceof RevealAnimation;
        boolean hide = switcherShown && animation instanceof RevealAnimation;
        if (select) {
            selectedTab = tab;
        }
        if (hide) {
            switcherShown = false;
        }
        update();
        for (TabSwitcherListener listener : listeners()) {
            listener.onTabAdded(this, index, tab, animation);
        }
        if (select) {
            notifySelectionChanged();
        }
        if (hide) {
            notifySwitcherHidden();
        }
    }

    /** Puts the tabs back from index on, in their order. */
    public void addAllTabs(Tab[] tabsToAdd, int index) {
        boolean select = selectedTab == null && tabsToAdd.length > 0;
        for (int i = 0; i < tabsToAdd.length; i++) {
            tabs.add(index + i, tabsToAdd[i]);
        }
        if (select) {
            selectedTab = tabsToAdd[0];
        }
        update();
        for (int i = 0; i < tabsToAdd.length; i++) {
            for (TabSwitcherListener listener : listeners()) {
                listener.onTabAdded(this, index + i, tabsToAdd[i], null);
            }
        }
        if (select) {
            notifySelectionChanged();
        }
    }

    /** Removes the tab; when it was selected, the tab now at its place (or the one before) is selected. */
    public void removeTab(Tab tab) {
        int index = tabs.indexOf(tab);
        if (index < 0) {
            return;
        }
        tabs.remove(index);
        if (clearSavedStatesWhenRemovingTabs) {
            clearSavedState(tab);
        }
        boolean selectionChanged = tab == selectedTab;
        if (selectionChanged) {
            selectedTab = tabs.isEmpty() ? null : tabs.get(Math.min(index, tabs.size() - 1));
        }
        update();
        for (TabSwitcherListener listener : listeners()) {
            listener.onTabRemoved(this, index, tab, null);
        }
        if (selectionChanged) {
            notifySelectionChanged();
        }
    }

    public void clear() {
        Tab[] removed = tabs.toArray(new Tab[0]);
        tabs.clear();
        if (clearSavedStatesWhenRemovingTabs) {
            for (Tab tab : removed) {
                clearSavedState(tab);
            }
        }
        boolean selectionChanged = selectedTab != null;
        selectedTab = null;
        update();
        for (TabSwitcherListener listener : listeners()) {
            listener.onAllTabsRemoved(this, removed, null);
        }
        if (selectionChanged) {
            notifySelectionChanged();
        }
    }

    private void selectTab(Tab tab) {
        if (tab != selectedTab && tabs.contains(tab)) {
            selectedTab = tab;
            update();
            notifySelectionChanged();
        }
    }

    /** Whether a removed tab keeps its view (and its decorator state) so that adding it again restores it. */
    public void clearSavedStatesWhenRemovingTabs(boolean clear) {
        clearSavedStatesWhenRemovingTabs = clear;
    }

    private void clearSavedState(Tab tab) {
        tabViews.remove(tab);
        if (decorator != null) {
            decorator.clearState(tab);
        }
    }

    // ---- switcher ----

    public boolean isSwitcherShown() {
        return switcherShown;
    }

    public void showSwitcher() {
        if (!switcherShown) {
            switcherShown = true;
            update();
            for (TabSwitcherListener listener : listeners()) {
                listener.onSwitcherShown(this);
            }
        }
    }

    public void hideSwitcher() {
        if (switcherShown) {
            switcherShown = false;
            update();
            notifySwitcherHidden();
        }
    }

    public void toggleSwitcherVisibility() {
        if (switcherShown) {
            hideSwitcher();
        } else {
            showSwitcher();
        }
    }

    public Layout getLayout() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 720 ? Layout.TABLET : Layout.PHONE;
    }

    public void showAddTabButton(AddTabButtonListener listener) {
        addTabButtonListener = listener;
        update();
    }

    // ---- toolbar ----

    public void showToolbars(boolean show) {
        toolbarsShown = show;
        update();
    }

    public Toolbar[] getToolbars() {
        return new Toolbar[]{toolbar};
    }

    public void setToolbarNavigationIcon(int icon, View.OnClickListener listener) {
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(listener);
    }

    /** Replaces the toolbar's menu by the menu resource. */
    public void inflateToolbarMenu(int menuId, Toolbar.OnMenuItemClickListener listener) {
        toolbar.getMenu().clear();
        toolbar.inflateMenu(menuId);
        toolbar.setOnMenuItemClickListener(listener);
    }

    /** Gives every TabSwitcherButton in the switcher's toolbar menu the tab count and the click listener. */
    public static void setupWithMenu(TabSwitcher tabSwitcher, View.OnClickListener listener) {
        Menu menu = tabSwitcher.toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            View actionView = menu.getItem(i).getActionView();
            if (actionView instanceof TabSwitcherButton) {
                ((TabSwitcherButton) actionView).setCount(tabSwitcher.getCount());
                actionView.setOnClickListener(listener);
            }
        }
    }

    // ---- listeners and gestures ----

    public void addListener(TabSwitcherListener listener) {
        listeners.add(listener);
    }

    public void removeTabPreviewListener(TabPreviewListener listener) {
        tabPreviewListeners.remove(listener);
    }

    /** Adds the gesture; it replaces a gesture of the same kind added before. */
    public void addDragGesture(DragGesture gesture) {
        for (int i = dragGestures.size() - 1; i >= 0; i--) {
            if (dragGestures.get(i).getClass() == gesture.getClass()) {
                dragGestures.remove(i);
            }
        }
        dragGestures.add(gesture);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !switcherShown) {
            onDrag(event.getX() - downX, event.getY() - downY);
        }
        return super.dispatchTouchEvent(event);
    }

    private void onDrag(float dx, float dy) {
        float threshold = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4;
        for (DragGesture gesture : dragGestures) {
            RectF area = gesture.getTouchableArea();
            if (area != null && !area.contains(downX, downY)) {
                continue;
            }
            if (gesture instanceof SwipeGesture && Math.abs(dx) > threshold && Math.abs(dx) > Math.abs(dy)) {
                int index = getSelectedTabIndex() + (dx < 0 ? 1 : -1);
                if (index >= 0 && index < tabs.size()) {
                    selectTab(tabs.get(index));
                }
                return;
            }
            if (gesture instanceof PullDownGesture && dy > threshold && dy > Math.abs(dx)) {
                showSwitcher();
                return;
            }
        }
    }

    private List<TabSwitcherListener> listeners() {
        return new ArrayList<>(listeners);
    }

    private void notifySelectionChanged() {
        for (TabSwitcherListener listener : listeners()) {
            listener.onSelectionChanged(this, getSelectedTabIndex(), selectedTab);
        }
    }

    private void notifySwitcherHidden() {
        for (TabSwitcherListener listener : listeners()) {
            listener.onSwitcherHidden(this);
        }
    }

    // ---- views ----

    /** Shows the switcher list (also when there is no tab), or the selected tab bound by the decorator. */
    private void update() {
        boolean showList = switcherShown || tabs.isEmpty();
        switcherView.setVisibility(showList ? VISIBLE : GONE);
        tabContainer.setVisibility(showList ? GONE : VISIBLE);
        toolbar.setVisibility(showList && toolbarsShown ? VISIBLE : GONE);
        if (showList) {
            fillTabList();
        } else {
            showSelectedTab();
        }
    }

    private void showSelectedTab() {
        tabContainer.removeAllViews();
        if (decorator == null || selectedTab == null) {
            return;
        }
        int index = tabs.indexOf(selectedTab);
        int viewType = decorator.getViewType(selectedTab, index);
        View view = tabViews.get(selectedTab);
        if (view == null) {
            view = decorator.onInflateView(LayoutInflater.from(getContext()), tabContainer, viewType);
            tabViews.put(selectedTab, view);
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        tabContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decorator.showTab(getContext(), this, view, selectedTab, index, viewType);
    }

    private void fillTabList() {
        tabList.removeAllViews();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (final Tab tab : tabs) {
            TextView row = new TextView(getContext());
            row.setText(tab.getTitle());
            row.setTextColor(0xFF000000);
            row.setBackgroundColor(tab == selectedTab ? 0xFFBBDEFB : 0xFFFFFFFF);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                    hideSwitcher();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            params.setMargins(padding / 2, padding / 2, padding / 2, 0);
            tabList.addView(row, params);
        }
        if (addTabButtonListener != null && getLayout() == Layout.TABLET) {
            Button addTabButton = new Button(getContext());
            addTabButton.setText("+");
            addTabButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTabButtonListener.onAddTab(TabSwitcher.this);
                }
            });
            tabList.addView(addTabButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
        }
    }
}
