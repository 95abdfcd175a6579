// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

import java.util.concurrent.Executor;

public class nd {

    public static Executor e;
    public static Executor f;
}
