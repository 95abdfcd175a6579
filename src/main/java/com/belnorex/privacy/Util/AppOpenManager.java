/*
 * Keeps one app-open ad loaded and shows it when the app as a whole returns to the foreground. The
 * constructor registers this instance for per-activity callbacks, which keep currentActivity set
 * to the latest started or resumed activity, and for process lifecycle events, which call onStart.
 * onStart shows a fresh ad over that activity unless it is a Splash_Activity; when no fresh ad can
 * be shown, it starts a load whose callback fills appOpenAd and loadTime.
 */
package com.belnorex.privacy.Util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.belnorex.privacy.Activity.Splash_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.ads.AppOpenAdCallback;

import java.util.Date;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so all instances share it; each constructor call overwrites it with the string
     * resource value.
     */
    public static String adUnitId;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public long loadTime = 0;

    public Activity currentActivity = null;
    /**
     * Static flag that onStart reads to skip showing while it is true; nothing in this class sets
     * it.
     */
    public static boolean isShowingAd = false;
    public final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adUnitId = application.getResources().getString(R.string.google_app_open_ads);
    }
    /**
     * Returns at once if a fresh ad is already held, so repeated foreground events do not stack
     * requests. A failed load only logs, and appOpenAd and loadTime keep their old values.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("AppOpenManager", "error in loading"+loadAdError);

                    }
                };

        AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // Hands the request and the load callback to the ads SDK
        AppOpenAd.load(this.application, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }
    /**
     * Counts only a loaded ad younger than 14,400,000 ms (four hours): an ad loaded at t still
     * counts at t + 14,399,999 and stops counting at t + 14,400,000.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    /**
     * If an ad is available but the current activity is a Splash_Activity, nothing is shown and no
     * new load starts.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");


            AppOpenAdCallback contentCallback = new AppOpenAdCallback(this);

            Log.d("AppOpenManager", "Can not show ad. instance" + (currentActivity instanceof Splash_Activity) + "-----------");

            if (!(currentActivity instanceof Splash_Activity)) {
                // Shows the loaded ad over the current activity
                appOpenAd.show(currentActivity, contentCallback);
            }
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference when any activity is destroyed, so currentActivity stays null until
        // another activity starts or resumes.
        currentActivity = null;
    }
}
