/*
 * Sets AppOpenManager's static isShowingAd flag and the manager's appOpenAd field from the ad's
 * full-screen callbacks.
 */
package com.belnorex.privacy.ads;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.belnorex.privacy.Util.AppOpenManager;

/**
 * Follows the app-open ad shown by AppOpenManager: while it is on screen no other is shown; once it
 * is dismissed the used ad is dropped and a new one is loaded.
 */
public class AppOpenAdCallback extends FullScreenContentCallback {

    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The used ad is cleared before loadAd, so it can never be shown twice.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
