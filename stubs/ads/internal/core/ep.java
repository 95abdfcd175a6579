// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

public class ep implements ju1 {

    public ep(Object... args) {
    }

    @Override
    public Object get() {
        return null;
    }

    public static ap a(Object... args) {
        return null;
    }
}
