// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

public class os implements ju1<j00<fw>> {

    public os(Object... args) {
    }

    @Override
    public j00<fw> get() {
        return null;
    }
}
