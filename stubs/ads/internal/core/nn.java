// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

public class nn implements ju1 {

    public nn(Object... args) {
    }

    @Override
    public Object get() {
        return null;
    }
}
