package app.ui.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

import de.mrapp.android.tabswitcher.Tab;

/**
 * Click listener for undo button in snackbar.
 */
public class UndoTabsClickListener implements View.OnClickListener {
    public final Browser_Activity_Tabswitcher tabSwitcher;
    public final Snackbar snackbar;
    public final Tab[] tabs;
    public final int position;

    public UndoTabsClickListener(Browser_Activity_Tabswitcher tabSwitcher, Snackbar snackbar,
                                 Tab[] tabs, int position) {
        this.tabSwitcher = tabSwitcher;
        this.snackbar = snackbar;
        this.tabs = tabs;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Runs before any tab is restored.
        snackbar.setAction(null, null);

        // When isSwitcherShown() is true, all tabs are restored at position. Otherwise only a single tab is
        // passed to addTab with a center reveal, and more tabs are left as they are.
        if (tabSwitcher.tabSwitcher.isSwitcherShown()) {
            tabSwitcher.tabSwitcher.addAllTabs(tabs, position);
        } else if (tabs.length == 1) {
            tabSwitcher.tabSwitcher.addTab(tabs[0], 0, tabSwitcher.createCenterReveal());
        }
    }
}
