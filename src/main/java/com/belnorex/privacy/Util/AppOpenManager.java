package com.belnorex.privacy.Util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzamu;
import com.google.android.gms.internal.ads.zzsg;
import com.google.android.gms.internal.ads.zzsi;
import com.google.android.gms.internal.ads.zzxg;
import com.belnorex.privacy.Activity.Splash_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.ads.AppOpenAdCallback;

import i.f.b.b.a.l_2;
import i.f.b.b.a.n_2;
import i.f.b.b.e.n.p.c;
import ads.internal.core.aa2;
import ads.internal.core.bb2;
import ads.internal.core.eb2;
import ads.internal.core.fa2;
import ads.internal.core.ia2;
import ads.internal.core.oa2;
import ads.internal.core.q62;
import ads.internal.core.ua2;
import ads.internal.core.y92;

import java.util.Date;

import k.o.e;
import k.o.p_2;
import k.o.q_2;

/**
 * Tracks the most recently started or resumed activity so an ad can be shown over it, and holds at
 * most one loaded ad.
 */
public class AppOpenManager extends k.b.c.g implements Application.ActivityLifecycleCallbacks, k.o.h {

    public static String adUnitId;
    public i.f.b.b.a.u.a appOpenAd = null;
    public i.f.b.b.a.u.a.a_2 loadCallback;
    public long loadTime = 0;

    public Activity currentActivity = null;
    public static boolean isShowingAd = false;
    public final Application application;

    /**
     * Each new instance overwrites the static adUnitId, and isShowingAd is static too, so every
     * instance shares both.
     */
    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        q_2.i.f.a(this);
        adUnitId = application.getResources().getString(R.string.google_app_open_ads);
    }
    /**
     * Returns early while a fresh ad is held, so repeated calls never replace a usable ad.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new i.f.b.b.a.u.a.a_2() {
                    @Override
                    public void b(i.f.b.b.a.u.a ad) {
                        AppOpenManager.this.appOpenAd = ad;
                        // Ad age is measured from this moment, when loading finishes, not from
                        // when the request was sent.
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void a(l_2 loadAdError) {
                        Log.d("AppOpenManager", "error in loading"+loadAdError);

                    }
                };

        eb2 builder=new eb2();
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        bb2 request =new bb2(builder);
        // Hands the request and the load callback to the ads SDK
        n_2.i(this.application, "Context cannot be null.");
        n_2.i(adUnitId, "adUnitId cannot be null.");
        zzamu adapterCreator = new zzamu();
        // A RemoteException from any of these calls is logged and the load is dropped; this code
        // does not call loadCallback in that case.
        try {
            aa2 adSize = aa2.z();
            ia2 clientApi = ua2.j.b;
            zzxg adManager = (zzxg) new oa2(clientApi, this.application, adSize, adUnitId, adapterCreator).b(this.application, false);
            adManager.zza(new fa2(1));
            adManager.zza(new zzsg(loadCallback));
            adManager.zza(y92.a(this.application, request));
        } catch (RemoteException remoteException) {
            c.G2("#007 Could not call remote method.", remoteException);
        }
    }
    public boolean isAdAvailable() {
        // 14400000 ms is 4 h (4 × 60 × 60 × 1000); an older ad counts as unavailable even though
        // it is non-null.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    @Override
    @p_2(e.a.ON_START)
    public void onStart() {
        // A new load starts only in the else branch; after a show attempt, this method starts no
        // reload.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");


            AppOpenAdCallback contentCallback = new AppOpenAdCallback(this);

            Log.d("AppOpenManager", "Can not show ad. instance" + (currentActivity instanceof Splash_Activity) + "-----------");

            // The ad is never shown over Splash_Activity; it stays held for the next start.
            if (!(currentActivity instanceof Splash_Activity)) {
                // Shows the loaded ad over the current activity
                q62 loadedAd = (q62) appOpenAd;
                try {
                    loadedAd.a.zza(new ObjectWrapper(currentActivity), new zzsi(contentCallback));
                } catch (RemoteException remoteException) {
                    c.G2("#007 Could not call remote method.", remoteException);
                }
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
        // This clears the reference on every destroy, even when the destroyed activity is not the
        // current one.
        currentActivity = null;
    }
}
