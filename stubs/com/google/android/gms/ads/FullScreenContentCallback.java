// Stand-in for Google Mobile Ads' FullScreenContentCallback (not served here): what a full-screen ad
// reports when it is shown and dismissed (no ad is ever shown in this build).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
