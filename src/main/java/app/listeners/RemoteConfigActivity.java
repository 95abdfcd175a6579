package app.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;

import com.belnorex.privacy.R;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RemoteConfigActivity extends k.b.c.g {
    public String appId;
    public String bannerId;
    public String interstitialId;
    public String nativeId;
    public String platform;
    public String playUrl;
    public i.f.e.s.c remoteConfig;
    public String showPlayUrl;

    /**
     * The settings are written under the lock: developer mode off, a 60 second fetch timeout, and
     * the minimum interval taken from j.i.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        i.f.e.s.c settingsConfig = this.remoteConfig = i.f.e.s.c.a();
        long j1 = i.f.e.s.l.j.i;
        i.f.e.s.l.l lockVar = settingsConfig.i;
        synchronized (lockVar.b) {
            lockVar.a.edit().putBoolean("is_developer_mode_enabled", false).putLong("fetch_timeout_in_seconds", 60L).putLong("minimum_fetch_interval_in_seconds", j1).apply();
        }
        i.f.e.s.c config = this.remoteConfig;
        Context context = config.a;
        HashMap<String, String> map = new HashMap<>();
        // read the in-app defaults from the key/value entries of the XML resource
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_confing_defaults);
                int eventType = xml.getEventType();
                String tag = null;
                String key = null;
                String value = null;
                // Entries need both a key and a value tag. Key and value are reset after each
                // entry, so a missing tag never inherits the previous entry's text.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                // For a duplicate key, the later entry wins.
                                map.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Resetting the tag at every end tag makes text between elements ignored.
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        switch (tag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                    eventType = xml.next();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Entries parsed before an error are still used as defaults.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        try {
            i.f.e.s.l.f.b builder = i.f.e.s.l.f.b();
            // An empty map gives empty defaults rather than an error.
            builder.a = new JSONObject(map);
            i.f.e.s.l.f defaults = builder.a();
            config.f.f(defaults);
        } catch (JSONException e3) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e3);
        }
        i.f.e.s.l.j fetchHandler = this.remoteConfig.g;
        fetchHandler.g.a.getBoolean("is_developer_mode_enabled", false);
        // The fetch passes 0L and reports to RemoteConfigCompleteListener when it completes.
        fetchHandler.e.b().g(fetchHandler.c, new i.f.e.s.l.g(fetchHandler, 0L)).n(i.f.e.s.b.a).b(new RemoteConfigCompleteListener(this));
    }
}
