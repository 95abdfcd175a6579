/*
 * Sets up the app process at launch and holds its settings. onCreate initializes the ad, analytics
 * and purchase SDKs, opens the calculator_vault preferences into the shared static fields, creates
 * the AppOpenManager and starts Background_Service when the sync settings allow. The static
 * getters and setters then read and write that file from anywhere. They need onCreate or init to
 * have run first, because until then sharedPreferences and editor are null.
 */
package com.belnorex.privacy.Util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.facebook.ads.AudienceNetworkAds;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Service.Background_Service;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import com.revenuecat.purchases.Purchases;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Prefrancemanager extends Application {

    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    public Prefrancemanager() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(Prefrancemanager.this);
        YandexMetricaConfig config =  YandexMetricaConfig.newConfigBuilder(getResources().getString(R.string.app_metrica)).build();
        YandexMetrica.activate(getApplicationContext(),config);
        YandexMetrica.enableActivityAutoTracking(this);

        // Replaces any instance that init stored earlier; both point at the same calculator_vault
        // file.
        sharedPreferences = getSharedPreferences("calculator_vault", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        editor.commit();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The local variable is not used again, but the manager stays reachable because its
        // constructor registers it with the Application and the process lifecycle.
        AppOpenManager appOpenAdManager=new AppOpenManager(this);


        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);


        final boolean syncOn = Prefrancemanager.isSyncOn();

        // The service starts when sync is on and either Wi-Fi-only sync is off or Wi-Fi is
        // connected or connecting. For example, with syncon true and syncwifi true and only mobile
        // data up, the Wi-Fi entry is absent or not connecting, so the service does not start.
        if (syncOn) {

            if (!Prefrancemanager.isSyncWifi()) {

                Intent startServiceIntent = new Intent(Prefrancemanager.this, Background_Service.class);
                startService(startServiceIntent);

            } else {
                if (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting()) {
                    Intent startServiceIntent = new Intent(Prefrancemanager.this, Background_Service.class);
                    startService(startServiceIntent);

                }
            }
        }

        Purchases.setDebugLogsEnabled(true);
        Purchases.configure(Prefrancemanager.this, "YOUR_APP_KEY");
    }


    /** Opens the preferences file for callers that may run before the Application's onCreate. */
    public static void init(Context context) {
        // Does nothing if the fields are already set, so a repeat call, or a call after onCreate,
        // keeps the existing editor.
        if (sharedPreferences == null) {
            sharedPreferences = context.getApplicationContext().getSharedPreferences("calculator_vault", MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
    }

    /**
     * The getters return an empty string or false for keys that were never written.
     */
    public static String getFid() {
        return sharedPreferences.getString("fid", "");
    }

    public static String getIfid() {
        return sharedPreferences.getString("ifid", "");
    }

    public static boolean isIntruder() {
        return sharedPreferences.getBoolean("intruder", false);
    }

    /**
     * Each setter commits at once, writing synchronously on the calling thread, so a read right
     * after it sees the new value.
     */
    public static void setIntruder(boolean intruder) {
        editor.putBoolean("intruder", intruder);
        editor.commit();
    }


    public static String getAns() {
        return sharedPreferences.getString("ans", "");
    }

    public static boolean isPass() {
        return sharedPreferences.getBoolean("pass", false);
    }

    public static String getPassword() {
        return sharedPreferences.getString("password", "");
    }

    /**
     * Reads the default shared preferences, not calculator_vault, so it does not depend on init or
     * onCreate, and no setter in this class writes this key.
     */
    public static String getShowPlatformId(Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return prefs.getString("show_plateform_id", "");
    }

    public static boolean isSubscribed() {
        return sharedPreferences.getBoolean("subcription", false);
    }

    public static void setSubscribed(boolean subcription) {
        editor.putBoolean("subcription", subcription);
        editor.commit();
    }

    public static boolean isSyncOn() {
        return sharedPreferences.getBoolean("syncon", false);
    }

    public static void setSyncOn(boolean syncon) {
        editor.putBoolean("syncon", syncon);
        editor.commit();
    }

    /** The sync-all setting; the same `syncon` key as isSyncOn. */
    public static boolean isSyncAll() {
        return isSyncOn();
    }

    /**
     * Writes syncon, so it changes isSyncOn and whether onCreate starts the service on the next
     * launch.
     */
    public static void setSyncAll(boolean syncon) {
        setSyncOn(syncon);
    }

    /**
     * Consulted only when syncon is true; false lets onCreate start the service on any network.
     */
    public static boolean isSyncWifi() {
        return sharedPreferences.getBoolean("syncwifi", false);
    }

    public static void setSyncWifi(boolean syncwifi) {
        editor.putBoolean("syncwifi", syncwifi);
        editor.commit();
    }

    public static String getVfid() {
        return sharedPreferences.getString("vfid", "");
    }

    public static void setHistory(String flavor) {
        editor.putString("history", flavor);
        editor.commit();
    }

    public static void setCalenderScreen(boolean check) {
        editor.putBoolean("calenderScreen", check);
        editor.commit();
    }

}
