// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

public class bt implements ju1<j00<i.f.b.b.a.a0.a.o_2>> {

    public bt(Object... args) {
    }

    @Override
    public j00<i.f.b.b.a.a0.a.o_2> get() {
        return null;
    }
}
