/*
 * Loads a fixed photo-sharing site, with a query parameter, into the tab switcher screen's shared
 * static web view when clicked; the adapter is not kept.
 */
package app.ui.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

public class InstagramShortcutListener implements View.OnClickListener {

    public InstagramShortcutListener(Browser_Activity_Tabswitcher.TabViewAdapter owner) {
    }

    @Override
    public void onClick(View v) {
        Browser_Activity_Tabswitcher.webView.loadUrl("https://www.instagram.com/?hl=en");
    }
}
