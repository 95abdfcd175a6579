/*
 * Opens a SearchFragment on the tab-switcher activity, seeded with the text now in the shared
 * address view, which BrowserWebViewClient sets to the URL of the page being loaded.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.browse.SearchFragment;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

/**
 * Click listener for search link.
 */
public class SearchClickListener implements View.OnClickListener {
    public final Browser_Activity_Tabswitcher.TabViewAdapter owner;

    public SearchClickListener(Browser_Activity_Tabswitcher.TabViewAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.tabSwitcher.showFragment(new SearchFragment(Browser_Activity_Tabswitcher.searchLink.getText().toString()));
    }
}
