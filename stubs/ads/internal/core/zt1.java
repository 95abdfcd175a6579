// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

public class zt1<T> implements ju1<T> {

    public zt1(ju1<T> provider) {
    }

    @Override
    public T get() {
        return null;
    }

    public static Object b(ju1 provider) {
        return null;
    }
}
