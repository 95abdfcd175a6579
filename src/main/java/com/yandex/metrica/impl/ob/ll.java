/*
 * Converts between rt values and pp.a.h protos by copying five fields in order, passing the third
 * through ta.a both ways.
 */
package com.yandex.metrica.impl.ob;

// Maps rt to pp.a.h and back
public class ll implements lc<rt, pp.a.h> {
    public pp.a.h a(rt model) {
        pp.a.h proto = new pp.a.h();
        proto.b_3 = model.a_4;
        proto.c = model.b;
        proto.d = ta.a(model.c);
        proto.e = model.d;
        proto.f = model.e;
        return proto;
    }

    @Override
    public rt a(pp.a.h proto) {
        return new rt(proto.b_3, proto.c, ta.a(proto.d), proto.e, proto.f);
    }

    /**
     * Untyped entry that casts to rt and converts it to the proto.
     */
    @Override
    public Object b(Object value) {
        return a((rt) value);
    }
}
