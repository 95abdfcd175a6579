// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

import com.google.android.gms.internal.ads.zzbqm;

public class ku implements ju1<zzbqm> {

    public ku(Object... args) {
    }

    @Override
    public zzbqm get() {
        return null;
    }
}
