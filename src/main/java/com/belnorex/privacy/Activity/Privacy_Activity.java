/*
 * Shows the privacy policy by loading the URL held in a string resource into a WebView. The nested
 * client keeps every link inside the same WebView and makes the view visible once a page's content
 * is committed for display. The toolbar's up arrow acts as Back.
 */
package com.belnorex.privacy.Activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.amplitude.api.Amplitude;
import com.belnorex.privacy.R;


public class Privacy_Activity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        Amplitude.getInstance().logEvent("Create Privacy_Activity");

        setTitle("Privacy Policy");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView = (WebView) findViewById(R.id.privacy_web);
        webView.setWebViewClient(new PolicyWebViewClient());
        webView.loadUrl(getResources().getString(R.string.privacy_policy));
        webView.requestFocus();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return false;
        }
        // Returns false for every item, including home after it has handled Back.
        return false;
    }

    public class PolicyWebViewClient extends WebViewClient {
        public PolicyWebViewClient() {
        }

        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            // Runs for every committed page, so the view also becomes visible when a link is
            // followed.
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each clicked link in this WebView and returns true, so no outside app handles
            // it.
            view.loadUrl(url);
            return true;
        }
    }
}
