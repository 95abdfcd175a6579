// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

public class ns implements ju1<j00<pu>> {

    public ns(Object... args) {
    }

    @Override
    public j00<pu> get() {
        return null;
    }
}
