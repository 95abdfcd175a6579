package app.listeners;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.zzzj;
import com.belnorex.privacy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigCompleteListener implements i.f.b.b.n.d<Void> {

    public final RemoteConfigActivity host;

    public RemoteConfigCompleteListener(RemoteConfigActivity activity) {
        this.host = activity;
    }

    /**
     * Runs whether or not the fetch succeeded, so the values read below may be defaults.
     */
    @Override
    public void a(i.f.b.b.n.i<Void> task) {
        // activate the fetched values when they differ from the active ones
        i.f.e.s.c config = this.host.remoteConfig;
        i.f.e.s.l.f fetched = config.d.c();
        if (fetched != null) {
            i.f.e.s.l.f active = config.e.c();
            // With nothing active yet, the fetched values are always applied.
            if (active == null || !fetched.c.equals(active.c)) {
                config.e.f(fetched).e(config.c, new i.f.e.s.a(config));
            }
        }

        RemoteConfigActivity activity = this.host;
        // The value of "showplateform" is itself the key of the JSON to read next.
        activity.platform = activity.remoteConfig.b("showplateform");
        String jsondata = activity.remoteConfig.b(activity.platform);
        activity.playUrl = activity.remoteConfig.b("Play_url");
        activity.showPlayUrl = activity.remoteConfig.b("show_playurl");
        Log.d("Data", "onComplete: ====>" + activity.platform + " " + jsondata);
        // Only app_id comes from the JSON. The three ad unit ids come from string resources and
        // are set only when the JSON parses; otherwise the fields keep their earlier values.
        if (!TextUtils.isEmpty(jsondata)) {
            try {
                JSONObject obj = new JSONObject(jsondata);
                activity.appId = obj.getString("app_id");
                activity.nativeId = activity.getString(R.string.native_id);
                activity.bannerId = activity.getString(R.string.banner_id);
                activity.interstitialId = activity.getString(R.string.interstitial_id);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        // Each key is written with its own synchronous commit. A null value removes that key
        // instead of storing it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("admob_unit_id", activity.appId).commit();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("banner_ad_id", activity.bannerId).commit();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("intersial_ad_id", activity.interstitialId).commit();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("native_ad_id", activity.nativeId).commit();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("show_playurl", activity.showPlayUrl).commit();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("Play_url", activity.playUrl).commit();
        // The SDK is initialised only for the "admob" platform, and only after the ids are stored.
        if (activity.platform.equalsIgnoreCase("admob")) {
            zzzj.f().c(activity, activity.appId, null);
        }
    }
}
