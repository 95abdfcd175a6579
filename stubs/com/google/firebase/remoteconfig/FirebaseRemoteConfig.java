// Working replacement of Firebase Remote Config's FirebaseRemoteConfig (not served here): no server;
// it serves the in-app defaults read from an XML resource (<defaultsMap><entry><key/><value/></entry>).
// A fetch completes at once with the values published for the app: an XML file in the defaults' format
// named by the system property remote_config (else, or when it can't be read, the defaults); activate
// makes them the active values, and a key they lack falls back to its default.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private boolean hasFetched = false;
    /**
     * Stored but never read here, so a fetch timeout set on them has no effect; the library
     * applies it to its network fetch.
     */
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

    /** The fetch completes at once with the published values, or the defaults when none are published. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // The interval is ignored and every call rereads the published file; the library answers
        // from its cache while the last fetch is newer than the interval.
        Map<String, String> published = readPublished();
        synchronized (this) {
            fetched.clear();
            fetched.putAll(published != null ? published : defaults);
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

    /** The values published for the app, from the file named by -Dremote_config; null when none can be read. */
    private static Map<String, String> readPublished() {
        String path = System.getProperty("remote_config");
        if (path == null || path.isEmpty()) {
            return null;
        }
        try (Reader reader = new FileReader(path)) {
            XmlPullParser xml = Xml.newPullParser();
            xml.setInput(reader);
            return readEntries(xml);
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "Could not read the published values " + path + "; serving the defaults.", e);
            return null;
        }
    }

    private static Map<String, String> readDefaults(Context context, int resourceId) {
        try {
            XmlResourceParser xml = context.getResources().getXml(resourceId);
            Map<String, String> map = readEntries(xml);
            xml.close();
            return map;
        } catch (Exception e) {
            Log.e("FirebaseRemoteConfig", "Could not read the defaults XML.", e);
            return new HashMap<>();
        }
    }

    private static Map<String, String> readEntries(XmlPullParser xml) throws Exception {
        Map<String, String> map = new HashMap<>();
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
        return map;
    }
}
