/*
 * Completion handler for the Remote Config fetch. It reads the platform key, that platform's JSON
 * and two link values into the activity, then writes six values into default shared preferences.
 * When the platform is admob it also initialises Mobile Ads. It does not check
 * task.isSuccessful(), so it reads the values whatever the fetch outcome.
 */
package app.listeners;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.belnorex.privacy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigCompleteListener implements OnCompleteListener<Void> {

    public final RemoteConfigActivity host;

    public RemoteConfigCompleteListener(RemoteConfigActivity activity) {
        this.host = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // activate the fetched values when they differ from the active ones
        this.host.remoteConfig.activate();

        RemoteConfigActivity activity = this.host;
        activity.platform = activity.remoteConfig.getString("showplateform");
        // The platform value doubles as a key: it names another parameter that holds the JSON for
        // that platform.
        String jsondata = activity.remoteConfig.getString(activity.platform);
        activity.playUrl = activity.remoteConfig.getString("Play_url");
        activity.showPlayUrl = activity.remoteConfig.getString("show_playurl");
        Log.d("Data", "onComplete: ====>" + activity.platform + " " + jsondata);
        // Empty JSON skips parsing. If the JSON constructor or the app_id lookup throws, the trace
        // is printed and none of the four ID fields changes.
        if (!TextUtils.isEmpty(jsondata)) {
            try {
                JSONObject obj = new JSONObject(jsondata);
                activity.appId = obj.getString("app_id");
                // Only app_id comes from the JSON; the native, banner and interstitial ids come
                // from string resources.
                activity.nativeId = activity.getString(R.string.native_id);
                activity.bannerId = activity.getString(R.string.banner_id);
                activity.interstitialId = activity.getString(R.string.interstitial_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // All six preferences are written every time, each in its own edit with a synchronous
        // commit. A null value removes that key.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("admob_unit_id", activity.appId).commit();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("banner_ad_id", activity.bannerId).commit();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("intersial_ad_id", activity.interstitialId).commit();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("native_ad_id", activity.nativeId).commit();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("show_playurl", activity.showPlayUrl).commit();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("Play_url", activity.playUrl).commit();
        // Mobile Ads is initialised with appId only when the platform equals admob, ignoring case;
        // any other value skips it.
        if (activity.platform.equalsIgnoreCase("admob")) {
            MobileAds.initialize(activity, activity.appId);
        }
    }
}
