// Stand-in for Amplitude's AmplitudeClient (not served here): no network; logged events are recorded
// locally, in memory, in the order they were logged.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AmplitudeClient {

    private Context context;
    private String apiKey;
    private boolean foregroundTracking = false;
    private final List<String> events = new ArrayList<>();

    public AmplitudeClient initialize(Context context, String apiKey) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application app) {
        this.foregroundTracking = true;
        return this;
    }

    /**
     * Events are only kept in memory and logged here; the real client uploads them to Amplitude's
     * servers.
     */
    public synchronized void logEvent(String eventType) {
        events.add(eventType);
        Log.d("Amplitude", "logEvent: " + eventType);
    }
}
