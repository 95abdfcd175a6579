// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

import com.google.android.gms.internal.ads.zzcvm;
import com.google.android.gms.internal.ads.zzcvs;

public abstract class zo {

    public abstract zzcvs f();

    public abstract zzcvm g();

    public abstract ap h();

    public abstract kv a();

    public abstract qv b();

    public abstract ou c();

    public abstract hv d();

    public abstract n00 e();
}
