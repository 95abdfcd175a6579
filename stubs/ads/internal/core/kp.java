// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

public class kp implements ju1<r31> {

    public kp(Object... args) {
    }

    @Override
    public r31 get() {
        return null;
    }
}
