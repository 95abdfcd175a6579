// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

import java.util.Set;
import java.util.concurrent.Executor;

public class ld0 {

    public static Set a(ud0 value, Executor executor) {
        return null;
    }
}
