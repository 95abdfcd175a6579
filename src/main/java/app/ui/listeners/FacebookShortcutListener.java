/*
 * Loads a fixed social-network home page into the tab switcher screen's shared static web view
 * when clicked; the adapter argument is not kept.
 */
package app.ui.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

public class FacebookShortcutListener implements View.OnClickListener {

    public FacebookShortcutListener(Browser_Activity_Tabswitcher.TabViewAdapter owner) {
    }

    @Override
    public void onClick(View v) {
        Browser_Activity_Tabswitcher.webView.loadUrl("https://www.facebook.com/");
    }
}
