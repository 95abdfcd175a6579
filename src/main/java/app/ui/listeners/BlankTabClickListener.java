/*
 * Opens a search screen with an empty query when the bound view is clicked, by asking the tab
 * switcher activity, reached through the adapter, to show a new fragment.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.browse.SearchFragment;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

public class BlankTabClickListener implements View.OnClickListener {

    public final Browser_Activity_Tabswitcher.TabViewAdapter owner;

    public BlankTabClickListener(Browser_Activity_Tabswitcher.TabViewAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.tabSwitcher.showFragment(new SearchFragment(""));
    }
}
