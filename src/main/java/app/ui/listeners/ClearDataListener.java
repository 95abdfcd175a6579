/*
 * Returns the browser screen to its placeholder layout when clicked. It hides the web view, search
 * link, refresh and bookmark icons, then clears the web view's back-forward history and its cache,
 * disk files included, and finally asks the ad manager to show an ad.
 */
package app.ui.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

public class ClearDataListener implements View.OnClickListener {

    public final Browser_Activity_Tabswitcher.TabViewAdapter owner;

    public ClearDataListener(Browser_Activity_Tabswitcher.TabViewAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.tabSwitcher.customWebLayout.setVisibility(View.VISIBLE);
        Browser_Activity_Tabswitcher.webView.setVisibility(View.GONE);
        Browser_Activity_Tabswitcher.searchLink.setVisibility(View.GONE);
        Browser_Activity_Tabswitcher.refreshIcon.setVisibility(View.GONE);
        Browser_Activity_Tabswitcher.bookmarkIcon.setVisibility(View.GONE);
        Browser_Activity_Tabswitcher.webView.clearHistory();
        Browser_Activity_Tabswitcher.webView.clearCache(true);
        Browser_Activity_Tabswitcher.webView.clearView();
        owner.tabSwitcher.adManager.showAd();
    }
}
