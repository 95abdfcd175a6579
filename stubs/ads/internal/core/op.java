// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

import java.util.Set;

public class op implements ju1<Set<j00<fw>>> {

    public op(Object... args) {
    }

    @Override
    public Set<j00<fw>> get() {
        return null;
    }
}
