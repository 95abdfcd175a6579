// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

public class pa0 implements ju1<ma0> {

    public pa0(Object... args) {
    }

    @Override
    public ma0 get() {
        return null;
    }
}
