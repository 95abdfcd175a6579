/*
 * Relays page-loading events from a web view to the tab switcher screen. Progress drives the
 * progress bar and, at completion, swaps the placeholder layout out for the shared static web
 * view, and each received title becomes the screen title. A received icon, while the switcher's
 * flag is set, is stored with the page title, address and today's date as one History row. The
 * flag is cleared before the row is written, so later icons add nothing until other code sets it
 * again.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BrowserChromeClient extends WebChromeClient {

    public final Browser_Activity_Tabswitcher.TabViewAdapter owner;

    public BrowserChromeClient(Browser_Activity_Tabswitcher.TabViewAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The bar is made visible on every update, so a new load after an earlier completion shows
        // it again.
        owner.tabSwitcher.progressBar.setVisibility(View.VISIBLE);
        owner.tabSwitcher.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            owner.tabSwitcher.progressBar.setVisibility(View.GONE);
            owner.tabSwitcher.customWebLayout.setVisibility(View.GONE);
            Browser_Activity_Tabswitcher.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        owner.tabSwitcher.setTitle(title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        // Only the first icon after the flag is set produces a history entry
        if (owner.tabSwitcher.isTabSwitcherInitialized) {
            owner.tabSwitcher.isTabSwitcherInitialized = false;
            String name = view.getTitle();
            String url = view.getUrl();
            byte[] byteArray;
            String encodedImage;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The icon is compressed to PNG at full quality and then turned into Base64 text, so
            // it can be stored as a plain string value.
            icon.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byteArray = byteArrayOutputStream.toByteArray();
            encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
            @SuppressLint("SimpleDateFormat")
            DateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            String strDate = String.valueOf(simpleDateFormat.format(Calendar.getInstance().getTime()));
            SQLiteDatabase db = owner.tabSwitcher.customWebHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("history_name", name);
            cv.put("history_url", url);
            cv.put("history_image", encodedImage);
            cv.put("history_date", strDate);
            db.insert("History", null, cv);
            db.close();
        }
    }
}
