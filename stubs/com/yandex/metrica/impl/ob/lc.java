// Plain stand-in for a Yandex AppMetrica internal type that the first-commit copy
// com/yandex/metrica/impl/ob/ll.java names (nothing calls that copy); no behaviour.
package com.yandex.metrica.impl.ob;

public interface lc<A, B> {
    A a(B b);

    Object b(Object o);
}
