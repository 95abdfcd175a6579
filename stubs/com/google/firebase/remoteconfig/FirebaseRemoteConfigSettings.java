// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (not served here): holds the
// settings the app passes; the local replacement of FirebaseRemoteConfig keeps them and fetches nothing.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private final boolean developerModeEnabled;
    private final long fetchTimeoutInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.developerModeEnabled = builder.developerModeEnabled;
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
    }

    public static class Builder {
        private boolean developerModeEnabled = false;
        private long fetchTimeoutInSeconds = 60L;

        public Builder setDeveloperModeEnabled(boolean enabled) {
            this.developerModeEnabled = enabled;
            return this;
        }

        /**
         * Accepts any value; the library's builder throws IllegalArgumentException for a negative
         * timeout.
         */
        public Builder setFetchTimeoutInSeconds(long seconds) {
            this.fetchTimeoutInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
