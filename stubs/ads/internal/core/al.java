// Plain stand-in for a Google Mobile Ads SDK internal type that the first-commit copy
// ads/internal/core/AdComponentBuilder.java names (nothing calls that copy); no behaviour.
package ads.internal.core;

import android.content.Context;
import java.util.Set;

public class al {

    public ju1<Context> V;
    public ju1 B;
    public ju1 O1;
    public ju1 P1;
    public ju1 Q1;
    public ju1 R1;
    public ju1 S1;
    public ju1 T1;
    public ju1 U1;
    public ju1 V1;
    public ju1 W1;
    public ju1 X1;
    public ju1 Y1;
    public ju1 Z0;
    public ju1 Z1;
    public ju1 a0;
    public ju1 a2;
    public ju1 b;
    public ju1 b2;
    public ju1 c1;
    public ju1 c2;
    public ju1 d2;
    public ju1 e2;
    public ju1 f2;
    public ju1 g2;
    public ju1 h1;
    public ju1 h2;
    public ju1 i1;
    public ju1 j;
    public ju1 l2;
    public ju1 m;
    public ju1 m2;
    public ju1 n2;
    public ju1 o2;
    public ju1 p2;
    public ju1 q2;
    public ju1 r;
    public ju1 r2;
    public ju1 s2;
    public ju1 t2;
    public ju1 u2;
    public ju1 x2;
    public ju1 y2;
    public ju1 z2;
    public Providers A2;
    public Modules i_3;

    public static class Providers {
        public ju1 I;
        public ju1 K;
        public ju1 L;
        public ju1 M;
        public ju1 b;
        public ju1 b0;
        public ju1 g0;
        public ju1 h;
        public ju1 h0;
        public ju1 i0;
        public ju1 j0;
        public ju1 m;
        public ju1 n;
        public ju1 o;
        public ju1 q;
    }

    public static class Modules {
        public Object m;
        public Set<j00<fw>> e;
    }
}
