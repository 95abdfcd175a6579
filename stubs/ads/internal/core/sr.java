// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

public class sr implements ju1<d41> {

    public sr(Object... args) {
    }

    @Override
    public d41 get() {
        return null;
    }

    public static d41 a(or module) {
        return null;
    }
}
