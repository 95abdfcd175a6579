// Stand-in for RevenueCat's com.revenuecat.purchases.Offerings (not served).
package com.revenuecat.purchases;

/**
 * Only the current offering; the library also offers getAll.
 */
public class Offerings {
    private final Offering current;

    public Offerings(Offering current) {
        this.current = current;
    }

    public Offering getCurrent() {
        return current;
    }
}
