/*
 * Click listener that adds a new tab at the front of the switcher, built from the current tab
 * count and animated with the activity's button reveal.
 */
package app.ui.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

import de.mrapp.android.tabswitcher.Animation;
import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;

/**
 * Click listener for new tab button.
 */
public class NewTabClickListener implements View.OnClickListener {
    public final Browser_Activity_Tabswitcher tabSwitcher;

    public NewTabClickListener(Browser_Activity_Tabswitcher tabSwitcher) {
        this.tabSwitcher = tabSwitcher;
    }

    @Override
    public void onClick(View view) {
        int tabCount = tabSwitcher.tabSwitcher.getCount();
        TabSwitcher switcher = tabSwitcher.tabSwitcher;
        // The count is read before the add, so with two tabs open createTab receives 2.
        Tab tab = tabSwitcher.createTab(tabCount);
        Animation reveal = tabSwitcher.createButtonReveal();
        switcher.addTab(tab, 0, reveal);
    }
}
