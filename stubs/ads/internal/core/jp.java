// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

public class jp implements ju1<uq> {

    public jp(Object... args) {
    }

    @Override
    public uq get() {
        return null;
    }
}
