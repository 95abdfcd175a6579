package app.ui.listeners;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

/**
 * Holds the tab switcher activity and declares no methods of its own.
 */
public class BrowserTabListener implements m.a.a.a.b {
    public final Browser_Activity_Tabswitcher tabSwitcher;

    public BrowserTabListener(Browser_Activity_Tabswitcher tabSwitcher) {
        this.tabSwitcher = tabSwitcher;
    }
}
