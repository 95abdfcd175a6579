/*
 * Wraps Google Mobile Ads for one screen. init sets the SDK up once per process and returns a
 * manager bound to the given context. loadInterstitial holds one interstitial, and showAd either
 * uses it up or asks for the next one. loadBanner puts a fresh banner into a container. Ad unit
 * ids are read from the default preferences on every call, so a changed id applies from the next
 * request.
 */
package app.vault.core.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The app's ads wrapper. Each screen gets its own manager, bound to that screen. The unit ids are the
 * ones RemoteConfigCompleteListener stores in the default preferences: banner_ad_id for banners,
 * intersial_ad_id for interstitials, admob_unit_id as the Mobile Ads app id.
 */
public class AdManager {

    /**
     * Process-wide, and set before initialize runs, so later init calls only build a manager.
     */
    private static boolean initialized = false;

    private final Context context;
    /**
     * Filled by a successful load and cleared when shown or when a load fails; null means no ad is
     * ready.
     */
    private InterstitialAd interstitialAd;

    private AdManager(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new manager, so screens never share an interstitial.
     */
    public static AdManager getInstance(Context context) {
        return new AdManager(context);
    }

    /** Initialises Mobile Ads once for the process with the stored app id, and returns the screen's manager. */
    public static AdManager init(Activity activity) {
        if (!initialized) {
            initialized = true;
            MobileAds.initialize(activity.getApplicationContext(), prefs(activity).getString("admob_unit_id", ""));
        }
        return getInstance(activity);
    }

    /** Requests an interstitial; it is kept until shown. */
    public void loadInterstitial() {
        InterstitialAd.load(context, prefs(context).getString("intersial_ad_id", ""), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The callback overwrites the field, so a later failed load also drops an
                        // earlier ad.
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        Log.d("AdManager", "interstitial not loaded: " + loadAdError);
                    }
                });
    }

    /** Shows the held interstitial over the screen; with none held, requests one for the next time. */
    public void showAd() {
        // Showing needs an Activity. With any other context, or with no ad held, this only starts
        // a load. The first call loads, the second shows, and the third loads again.
        if (interstitialAd != null && context instanceof Activity) {
            InterstitialAd ad = interstitialAd;
            // The field is cleared before showing, so one ad is never shown twice, and no new ad
            // is requested after it.
            interstitialAd = null;
            ad.show((Activity) context);
        } else {
            loadInterstitial();
        }
    }

    public void showInterstitial() {
        showAd();
    }

    /** Puts a banner into the container; a null container gets nothing. */
    public void loadBanner(Activity activity, ViewGroup container) {
        if (container == null) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(prefs(activity).getString("banner_ad_id", ""));
        // The container is emptied first, so repeated calls do not stack banners.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadAd(Activity activity, FrameLayout container) {
        loadBanner(activity, container);
    }

    public void showAd(Activity activity, FrameLayout container) {
        loadBanner(activity, container);
    }

    /** Leaving the screen: shows the interstitial, then finishes the screen. */
    public void onExit() {
        // finish runs right after the show request, without waiting for the ad to close.
        showAd();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
