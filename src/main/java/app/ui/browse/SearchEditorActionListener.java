/*
 * Handles the keyboard action on SearchFragment's input. It loads the query into the static
 * WebView held by Browser_Activity_Tabswitcher, appends the loaded address to the fragment's
 * historyList, stores that list as JSON and closes the fragment. That WebView must already exist
 * when the action fires.
 */
package app.ui.browse;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;
import com.belnorex.privacy.Util.Prefrancemanager;

import com.google.gson.Gson;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;
    public final InputMethodManager inputMethodManager;

    public SearchEditorActionListener(SearchFragment fragment, InputMethodManager inputMethodManager) {
        this.fragment = fragment;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Submitting an empty field hides the keyboard and pops the fragment as a search does,
        // without loading anything.
        if (fragment.searchInput.getText().toString().length() <= 0) {
            inputMethodManager.hideSoftInputFromWindow(
                fragment.searchInput.getWindowToken(), 0);
            fragment.requireFragmentManager().popBackStack();
        } else if (actionId == EditorInfo.IME_ACTION_DONE ||
                   actionId == EditorInfo.IME_ACTION_NEXT) {

            String input = fragment.searchInput.getText().toString();
            String url;

            // Example: "cats and dogs" is trimmed, encoded to cats%20and%20dogs and appended to
            // the search address; text already containing the Google address is loaded as typed,
            // only trimmed. The test looks at the untrimmed text.
            if (!input.contains("https://www.google.com/")) {
                url = "https://www.google.com/search?q=" + Uri.encode(fragment.searchInput.getText().toString().trim());
                Browser_Activity_Tabswitcher.webView.loadUrl(url);
                fragment.historyList.add(url);
            } else {
                Browser_Activity_Tabswitcher.webView.loadUrl(fragment.searchInput.getText().toString().trim());
                fragment.historyList.add(fragment.searchInput.getText().toString().trim());
            }

            // Each search serializes the whole list, not just the new entry.
            Prefrancemanager.setHistory(new Gson().toJson(fragment.historyList));

            inputMethodManager.hideSoftInputFromWindow(
                fragment.searchInput.getWindowToken(), 0);
            fragment.requireFragmentManager().popBackStack();
        }

        // Returning false reports the action as unhandled, so the widget may still run its default
        // handling; other action IDs with text present do nothing here.
        return false;
    }
}
