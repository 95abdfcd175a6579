// Working replacement of Firebase Remote Config's FirebaseRemoteConfig (not served here): no server;
// it serves the in-app defaults read from an XML resource (<defaultsMap><entry><key/><value/></entry>),
// a fetch completes at once with those defaults, and activate makes them the active values.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private boolean hasFetched = false;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        setConfigSettings(settings);
        return Tasks.forResult(null);
    }

    /** Reads the defaults from the XML resource of the running application. */
    public void setDefaults(int resourceId) {
        Context context = currentApplication();
        if (context == null) {
            Log.e("FirebaseRemoteConfig", "No application context to read the defaults XML from.");
            return;
        }
        Map<String, String> map = readDefaults(context, resourceId);
        synchronized (this) {
            defaults.clear();
            defaults.putAll(map);
        }
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        setDefaults(resourceId);
        return Tasks.forResult(null);
    }

    /** There is no server: the fetch completes at once and the fetched values are the defaults. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        synchronized (this) {
            fetched.clear();
            fetched.putAll(defaults);
            hasFetched = true;
        }
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values active; true when they differ from the active ones. */
    public synchronized boolean activateFetched() {
        if (!hasFetched || fetched.equals(active)) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        return true;
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(activateFetched());
    }

    /** The active value, else the default, else "" (never null). */
    public synchronized String getString(String key) {
        if (key == null) {
            return DEFAULT_VALUE_FOR_STRING;
        }
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }

    /** The running Application (Firebase finds it through its init provider; here the framework is asked). */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> readDefaults(Context context, int resourceId) {
        Map<String, String> map = new HashMap<>();
        try {
            XmlResourceParser xml = context.getResources().getXml(resourceId);
            String tag = null;
            String key = null;
            String value = null;
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (eventType == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        // an entry written <value></value> (or <value/>) has the empty string
                        if (key != null) {
                            map.put(key, value == null ? "" : value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (eventType == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = xml.getText();
                    } else if ("value".equals(tag)) {
                        value = xml.getText();
                    }
                }
                eventType = xml.next();
            }
            xml.close();
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "Could not read the defaults XML.", e);
        }
        return map;
    }
}
