// Stand-in for Yandex AppMetrica's YandexMetrica (not served here): no network; it records locally, in
// memory, that it was activated and that activity auto-tracking was asked for.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class YandexMetrica {

    private static YandexMetricaConfig activeConfig;
    private static final List<String> events = new ArrayList<>();

    public static synchronized void activate(Context context, YandexMetricaConfig config) {
        activeConfig = config;
        events.add("activate");
    }

    public static synchronized void enableActivityAutoTracking(Application application) {
        events.add("activity auto-tracking");
    }
}
