// Plain stand-in for a Yandex AppMetrica internal type that the first-commit copy
// com/yandex/metrica/impl/ob/ll.java names (nothing calls that copy); no behaviour.
package com.yandex.metrica.impl.ob;

public class pp {

    public static class a {

        public static class h {
            public Object b_3;
            public Object c;
            public Object d;
            public Object e;
            public Object f;
        }
    }
}
