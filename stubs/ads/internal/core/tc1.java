// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

import java.util.Set;

public class tc1 {

    public void a(Object value) {
    }

    public void d(Set values) {
    }

    public Set e() {
        return null;
    }
}
