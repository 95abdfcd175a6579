/*
 * Click listener for a tab view that calls the tab-switcher activity's onBackPressed, so the
 * button shares whatever back handling that activity defines.
 */
package app.ui.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

/**
 * Click listener that goes back.
 */
public class BackClickListener implements View.OnClickListener {
    public final Browser_Activity_Tabswitcher.TabViewAdapter owner;

    public BackClickListener(Browser_Activity_Tabswitcher.TabViewAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.tabSwitcher.onBackPressed();
    }
}
