// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

public class qr implements ju1<String> {

    public qr(Object... args) {
    }

    @Override
    public String get() {
        return null;
    }

    public static String a(or module) {
        return null;
    }
}
