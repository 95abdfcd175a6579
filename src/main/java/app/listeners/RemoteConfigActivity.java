/*
 * Activity that loads Firebase Remote Config when created and holds the values the completion
 * listener reads from it. onCreate applies settings and in-app defaults, then starts a fetch.
 * RemoteConfigCompleteListener fills the public string fields once that fetch completes.
 */
package app.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.privacy.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RemoteConfigActivity extends AppCompatActivity {
    /**
     * appId, bannerId, interstitialId and nativeId are assigned only when the platform's JSON
     * value parses; otherwise they keep their current values.
     */
    public String appId;
    public String bannerId;
    public String interstitialId;
    public String nativeId;
    /**
     * platform, playUrl and showPlayUrl are assigned on every completion.
     */
    public String platform;
    public String playUrl;
    /**
     * Set in onCreate before the fetch starts, so it is non-null by the time the completion
     * listener reads it.
     */
    public FirebaseRemoteConfig remoteConfig;
    public String showPlayUrl;

    /**
     * The settings: developer mode off, a 60 second fetch timeout, and the default minimum
     * interval.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        this.remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).setFetchTimeoutInSeconds(60L).build());
        // read the in-app defaults from the key/value entries of the XML resource
        this.remoteConfig.setDefaultsAsync(R.xml.remote_confing_defaults);
        // fetch(0) allows no cache age, so each creation asks the server instead of reusing cached
        // values. Activation happens later in the listener, not here.
        this.remoteConfig.fetch(0L).addOnCompleteListener(new RemoteConfigCompleteListener(this));
    }
}
