// Stand-in for Amplitude's Amplitude (not served here): hands out the one local AmplitudeClient.
package com.amplitude.api;

public class Amplitude {

    private static AmplitudeClient instance;

    public static synchronized AmplitudeClient getInstance() {
        if (instance == null) {
            instance = new AmplitudeClient();
        }
        return instance;
    }
}
