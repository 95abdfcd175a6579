/*
 * Holds one lazily made Analytics object; trackEvent and logEvent both send the event name to
 * Amplitude's shared instance.
 */
package analytics;

import com.amplitude.api.Amplitude;

/**
 * The app's analytics wrapper: one instance; each event is logged through Amplitude.
 */
public class Analytics {

    private static Analytics instance;

    /**
     * Synchronized, so concurrent first calls cannot create two instances.
     */
    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void trackEvent(String eventName) {
        Amplitude.getInstance().logEvent(eventName);
    }

    public void logEvent(String eventName) {
        trackEvent(eventName);
    }
}
