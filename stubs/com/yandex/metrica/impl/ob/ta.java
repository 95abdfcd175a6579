// Plain stand-in for a Yandex AppMetrica internal type that the first-commit copy
// com/yandex/metrica/impl/ob/ll.java names (nothing calls that copy); no behaviour.
package com.yandex.metrica.impl.ob;

public class ta {

    public static Object a(Object value) {
        return null;
    }
}
