/*
 * Prepares and opens the browser's tab switcher, refreshing the selected tab's title from what the
 * screen shows before the overview appears. It reaches the activity's public tabSwitcher and
 * customWebLayout fields and the static webView, so those must be set before the button is
 * clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

import de.mrapp.android.tabswitcher.Tab;

/**
 * Sets the selected tab's title and shows the tab switcher.
 */
public class ToggleSwitcherClickListener implements View.OnClickListener {
    public final Browser_Activity_Tabswitcher tabSwitcher;

    public ToggleSwitcherClickListener(Browser_Activity_Tabswitcher tabSwitcher) {
        this.tabSwitcher = tabSwitcher;
    }

    @Override
    public void onClick(View view) {
        // With no tabs nothing happens.
        if (tabSwitcher.tabSwitcher.getCount() != 0) {
            // While customWebLayout is visible the tab is titled "Private Search". Otherwise it
            // takes the web page's title.
            if (tabSwitcher.customWebLayout.getVisibility() == View.VISIBLE) {
                // The non-zero count check above keeps this index lookup from running on an empty
                // switcher.
                Tab currentTab = tabSwitcher.tabSwitcher.getTab(tabSwitcher.tabSwitcher.getSelectedTabIndex());
                currentTab.setTitle("Private Search");
            } else {
                Tab currentTab = tabSwitcher.tabSwitcher.getTab(tabSwitcher.tabSwitcher.getSelectedTabIndex());
                currentTab.setTitle(Browser_Activity_Tabswitcher.webView.getTitle());
            }
            // The switcher is shown only after the title is set.
            tabSwitcher.tabSwitcher.toggleSwitcherVisibility();
        }
    }
}
