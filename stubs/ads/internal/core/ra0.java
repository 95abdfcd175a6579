// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

public class ra0 implements ju1<j00<lv>> {

    public ra0(Object... args) {
    }

    @Override
    public j00<lv> get() {
        return null;
    }
}
