/*
 * Drives the forward button of the browser screen. When the web view has a forward entry and the
 * placeholder layout is showing, a click only brings the page view back, restoring the toolbar,
 * search link, refresh and bookmark icons. Only a click made while the page is already showing
 * actually navigates forward.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

public class ForwardClickListener implements View.OnClickListener {

    public final Browser_Activity_Tabswitcher.TabViewAdapter owner;
    public final Toolbar toolbar;

    public ForwardClickListener(Browser_Activity_Tabswitcher.TabViewAdapter owner, Toolbar toolbar) {
        this.owner = owner;
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // With no forward history a click does nothing, even when the placeholder layout is
        // showing.
        if (Browser_Activity_Tabswitcher.webView.canGoForward()) {
            if (owner.tabSwitcher.customWebLayout.getVisibility() == View.VISIBLE) {
                owner.tabSwitcher.customWebLayout.setVisibility(View.GONE);
                Browser_Activity_Tabswitcher.webView.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                Browser_Activity_Tabswitcher.searchLink.setVisibility(View.VISIBLE);
                Browser_Activity_Tabswitcher.refreshIcon.setVisibility(View.VISIBLE);
                Browser_Activity_Tabswitcher.bookmarkIcon.setVisibility(View.VISIBLE);
            } else {
                Browser_Activity_Tabswitcher.webView.goForward();
            }
        }
    }
}
