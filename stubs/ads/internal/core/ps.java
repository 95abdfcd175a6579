// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

public class ps implements ju1<j00<iv>> {

    public ps(Object... args) {
    }

    @Override
    public j00<iv> get() {
        return null;
    }
}
