/*
 * Handles the browser toolbar menu: the add item puts a new tab at the front, the clear item
 * removes all tabs, and any other item closes the selected tab if one exists. Every branch returns
 * true, marking the click as consumed.
 */
package app.ui.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;
import com.belnorex.privacy.R;

import de.mrapp.android.tabswitcher.Tab;

/**
 * Menu item listener for browser tabs.
 */
public class BrowserMenuItemListener implements Toolbar.OnMenuItemClickListener {
    public final Browser_Activity_Tabswitcher tabSwitcher;

    public BrowserMenuItemListener(Browser_Activity_Tabswitcher tabSwitcher) {
        this.tabSwitcher = tabSwitcher;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.add_tab_menu_item) {
            // The new tab is built from the count before insertion, e.g. with three tabs open
            // createTab receives 3, and it always goes in at index 0.
            Tab newTab = tabSwitcher.createTab(tabSwitcher.tabSwitcher.getCount());
            // The reveal depends on isSwitcherShown(): true uses createButtonReveal, false uses
            // createCenterReveal.
            if (tabSwitcher.tabSwitcher.isSwitcherShown()) {
                tabSwitcher.tabSwitcher.addTab(newTab, 0, tabSwitcher.createButtonReveal());
            } else {
                tabSwitcher.tabSwitcher.addTab(newTab, 0, tabSwitcher.createCenterReveal());
            }
            return true;
        } else if (itemId == R.id.clear_tabs_menu_item) {
            tabSwitcher.tabSwitcher.clear();
            return true;
        } else {
            // Any item id other than the two above lands here, so a new menu item needs its own
            // branch or it will close the selected tab.
            Tab selectedTab = tabSwitcher.tabSwitcher.getSelectedTab();
            if (selectedTab != null) {
                tabSwitcher.tabSwitcher.removeTab(selectedTab);
            }
            return true;
        }
    }
}
