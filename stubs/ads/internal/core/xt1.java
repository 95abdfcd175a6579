// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

public class xt1<T> implements ju1<T> {

    @Override
    public T get() {
        return null;
    }

    public static void a(xt1 target, ju1 delegate) {
    }
}
