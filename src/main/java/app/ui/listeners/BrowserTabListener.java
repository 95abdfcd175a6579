package app.ui.listeners;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

import de.mrapp.android.tabswitcher.AddTabButtonListener;
import de.mrapp.android.tabswitcher.TabSwitcher;

/**
 * Adds a tab at the front when the switcher's add-tab button is pressed.
 */
public class BrowserTabListener implements AddTabButtonListener {
    public final Browser_Activity_Tabswitcher tabSwitcher;

    public BrowserTabListener(Browser_Activity_Tabswitcher tabSwitcher) {
        this.tabSwitcher = tabSwitcher;
    }

    @Override
    public void onAddTab(TabSwitcher switcher) {
        switcher.addTab(tabSwitcher.createTab(switcher.getCount()), 0);
    }
}
