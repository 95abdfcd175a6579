// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

import android.view.View;
import java.util.Set;

public class dp {

    public uq a;
    public View b;
    public r31 c;
    public bi d;

    public bw a(Set signals) {
        return null;
    }
}
