// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

public class nr implements ju1<s31> {

    public nr(Object... args) {
    }

    @Override
    public s31 get() {
        return null;
    }

    public static s31 a(or module) {
        return null;
    }
}
