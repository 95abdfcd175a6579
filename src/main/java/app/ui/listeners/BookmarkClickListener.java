/*
 * Toggles a bookmark for the page shown in the shared static browser WebView. It reloads the
 * activity's tabItems list with all stored bookmarks and looks for one whose URL equals the page
 * URL. A match is deleted by its title; otherwise a row with the page title, URL and a Base64 PNG
 * favicon is inserted into the Bookmark table. The bookmark icon is then switched to match the new
 * state.
 */
package app.ui.listeners;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;
import com.belnorex.privacy.R;

import java.io.ByteArrayOutputStream;

/**
 * Click listener for bookmark button.
 */
public class BookmarkClickListener implements View.OnClickListener {
    public final Browser_Activity_Tabswitcher.TabViewAdapter owner;

    public BookmarkClickListener(Browser_Activity_Tabswitcher.TabViewAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // tabItems is shared activity state; this replaces its contents with the bookmark list, so
        // other readers of that list see bookmarks after this click.
        owner.tabSwitcher.tabItems.clear();
        owner.tabSwitcher.tabItems.addAll(owner.tabSwitcher.customWebHelper.getAllBookmarks());
        String bookmarkName = null;
        boolean bookmarkFound = false;

        for (int i = 0; i < owner.tabSwitcher.tabItems.size(); i++) {
            if (owner.tabSwitcher.tabItems.get(i).url.equals(Browser_Activity_Tabswitcher.webView.getUrl())) {
                bookmarkFound = true;
                bookmarkName = owner.tabSwitcher.tabItems.get(i).title;
                break;
            }
        }

        if (bookmarkFound) {
            // Deletion is by the matching entry's title, not by its URL.
            owner.tabSwitcher.customWebHelper.deleteBookmark(bookmarkName);
            Browser_Activity_Tabswitcher.bookmarkIcon.setImageDrawable(owner.tabSwitcher.getResources().getDrawable(R.drawable.iv_unbookmark));
        } else {
            String title = Browser_Activity_Tabswitcher.webView.getTitle();
            String url = Browser_Activity_Tabswitcher.webView.getUrl();
            // Without a favicon the image column gets the text null, not a database NULL.
            String icon = "null";
            if (Browser_Activity_Tabswitcher.webView.getFavicon() != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Browser_Activity_Tabswitcher.webView.getFavicon().compress(Bitmap.CompressFormat.PNG, 100, baos);
                icon = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            }

            SQLiteDatabase db = owner.tabSwitcher.customWebHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("bookmark_name", title);
            cv.put("bookmark_url", url);
            cv.put("bookmark_image", icon);
            db.insert("Bookmark", null, cv);
            db.close();
            Browser_Activity_Tabswitcher.bookmarkIcon.setImageDrawable(owner.tabSwitcher.getResources().getDrawable(R.drawable.iv_bookmark));
        }
    }
}
