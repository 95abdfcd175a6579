/*
 * Shows a bank's saved link in an embedded WebView, titled with the bank's name; both arrive as
 * intent extras. A missing or blank link hides the WebView, shows the empty text and loads
 * nothing. Otherwise the link is trimmed, given a scheme when it has none, and loaded with
 * JavaScript enabled.
 */
package com.belnorex.privacy.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.privacy.R;

import analytics.Analytics;

/**
 * Opens a saved bank's link (extras "name" and "link") inside the app.
 */
public class Bankdetail_Activity extends AppCompatActivity {
    public WebView webView;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bankdetail);
        Analytics.getInstance().trackEvent("Create Bankdetail_Activity");
        String name = getIntent().getStringExtra("name");
        String link = getIntent().getStringExtra("link");
        setTitle(name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView = findViewById(R.id.bank_web);
        emptyText = findViewById(R.id.bank_empty);
        // Whitespace counts as empty: a link of "  " shows the empty text, and the early return
        // skips all WebView setup.
        if (link == null || link.trim().length() == 0) {
            webView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        link = link.trim();
        // A link saved without a scheme, e.g. "mybank.com", is opened as "http://mybank.com".
        if (!link.contains("://")) {
            link = "http://" + link;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links the page follows load inside this WebView rather than
        // in another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(link);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returning false lets the menu event continue to normal processing; the home case has
        // already gone back.
        return false;
    }
}
