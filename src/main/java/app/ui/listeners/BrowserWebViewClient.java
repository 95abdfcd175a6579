/*
 * Updates the shared browser toolbar each time a tab's WebView starts loading a page. It shows the
 * address text, reload and bookmark views, marks the tab switcher as initialized, reloads the
 * activity's bookmark list from the database, and sets the bookmark icon to filled or empty by
 * whether any stored bookmark URL equals the new URL. The URL is then written into the address
 * text.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;
import com.belnorex.privacy.R;

/**
 * WebViewClient for browser tabs.
 */
public class BrowserWebViewClient extends WebViewClient {
    public final Browser_Activity_Tabswitcher.TabViewAdapter owner;

    public BrowserWebViewClient(Browser_Activity_Tabswitcher.TabViewAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Browser_Activity_Tabswitcher.searchLink.setVisibility(View.VISIBLE);
        Browser_Activity_Tabswitcher.refreshIcon.setVisibility(View.VISIBLE);
        Browser_Activity_Tabswitcher.bookmarkIcon.setVisibility(View.VISIBLE);
        owner.tabSwitcher.isTabSwitcherInitialized = true;

        owner.tabSwitcher.tabItems.clear();
        owner.tabSwitcher.tabItems.addAll(owner.tabSwitcher.customWebHelper.getAllBookmarks());
        boolean bookmarkFound = false;

        // The loop does not stop at a match; one equal URL is enough to set the flag.
        for (int i = 0; i < owner.tabSwitcher.tabItems.size(); i++) {
            if (owner.tabSwitcher.tabItems.get(i).url.equals(url)) {
                bookmarkFound = true;
            }
        }

        if (bookmarkFound) {
            Browser_Activity_Tabswitcher.bookmarkIcon.setImageResource(R.drawable.iv_bookmark);
        } else {
            Browser_Activity_Tabswitcher.bookmarkIcon.setImageResource(R.drawable.iv_unbookmark);
        }

        Browser_Activity_Tabswitcher.searchLink.setText(url);
    }
}
