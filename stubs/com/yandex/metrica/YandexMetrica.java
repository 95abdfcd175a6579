// Stand-in for Yandex AppMetrica's YandexMetrica (not served here): no network; it records locally, in
// memory, that it was activated and which activities were started while auto-tracking is on.
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class YandexMetrica {

    private static YandexMetricaConfig activeConfig;
    private static boolean tracking = false;
    private static final List<String> events = new ArrayList<>();

    public static synchronized void activate(Context context, YandexMetricaConfig config) {
        activeConfig = config;
        events.add("activate");
    }

    public static synchronized void enableActivityAutoTracking(Application application) {
        if (tracking) {
            return;
        }
        tracking = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                synchronized (YandexMetrica.class) {
                    events.add("resume " + activity.getClass().getSimpleName());
                }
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
            }
        });
    }

    /** The events recorded so far (a copy). */
    public static synchronized List<String> getRecordedEvents() {
        return new ArrayList<>(events);
    }
}
