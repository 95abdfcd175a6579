// Stand-in for Google Mobile Ads' AdView (not served here): an empty view that takes a size and a unit
// id; loading does nothing, so it never shows an ad and opens no connection.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Does nothing here; the real AdView requests and displays an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
