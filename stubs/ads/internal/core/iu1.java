// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

import java.util.List;

public class iu1 {

    public List<ju1> a;
    public List<ju1> b;

    public ju1 a() {
        return null;
    }
}
