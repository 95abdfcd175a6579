/*
 * Reloads the page in the shared static browser WebView; the owner passed to the constructor is
 * not stored, so every instance acts on that one WebView.
 */
package app.ui.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

/**
 * Click listener for reload button.
 */
public class ReloadClickListener implements View.OnClickListener {
    public ReloadClickListener(Browser_Activity_Tabswitcher.TabViewAdapter owner) {
    }

    @Override
    public void onClick(View v) {
        Browser_Activity_Tabswitcher.webView.reload();
    }
}
