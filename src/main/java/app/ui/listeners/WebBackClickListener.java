/*
 * Handles the browser's back button for a tab: web history comes first, then a switch from the web
 * page to the start layout. It holds the TabViewAdapter only to reach its tabSwitcher activity;
 * the web view and toolbar icons are static fields on Browser_Activity_Tabswitcher.
 */
package app.ui.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

/**
 * Back navigates inside the web view while it has history. When none is left, it falls back to the
 * start layout.
 */
public class WebBackClickListener implements View.OnClickListener {

    public final Browser_Activity_Tabswitcher.TabViewAdapter owner;

    public WebBackClickListener(Browser_Activity_Tabswitcher.TabViewAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (Browser_Activity_Tabswitcher.webView.canGoBack())
            Browser_Activity_Tabswitcher.webView.goBack();
        else {
            // Already on the start layout, so there is nothing further to go back to.
            if (owner.tabSwitcher.customWebLayout.getVisibility() == View.VISIBLE) {
                return;
            } else {
                // The start layout is shown while the web view, address text, refresh icon and
                // bookmark icon are hidden together, so the bar shows no page controls without a
                // page.
                owner.tabSwitcher.customWebLayout.setVisibility(View.VISIBLE);
                Browser_Activity_Tabswitcher.webView.setVisibility(View.GONE);
                Browser_Activity_Tabswitcher.searchLink.setVisibility(View.GONE);
                Browser_Activity_Tabswitcher.refreshIcon.setVisibility(View.GONE);
                Browser_Activity_Tabswitcher.bookmarkIcon.setVisibility(View.GONE);
            }
        }
    }
}
