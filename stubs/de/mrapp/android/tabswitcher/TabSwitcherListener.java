// Working replacement of de.mrapp.android.tabswitcher.TabSwitcherListener (not served here):
// what a TabSwitcher tells its listeners.
package de.mrapp.android.tabswitcher;

public interface TabSwitcherListener {

    void onSwitcherShown(TabSwitcher tabSwitcher);

    void onSwitcherHidden(TabSwitcher tabSwitcher);

    /** index is -1 and selectedTab null when no tab is left. */
    void onSelectionChanged(TabSwitcher tabSwitcher, int selectedTabIndex, Tab selectedTab);

    void onTabAdded(TabSwitcher tabSwitcher, int index, Tab tab, Animation animation);

    void onTabRemoved(TabSwitcher tabSwitcher, int index, Tab tab, Animation animation);

    void onAllTabsRemoved(TabSwitcher tabSwitcher, Tab[] tabs, Animation animation);
}
