// Plain stand-in for a Yandex AppMetrica internal type that the first-commit copy
// com/yandex/metrica/impl/ob/ll.java names (nothing calls that copy); no behaviour.
package com.yandex.metrica.impl.ob;

public class rt {

    public final Object a_4;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public rt(Object a_4, Object b, Object c, Object d, Object e) {
        this.a_4 = a_4;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
