// Stand-in for RevenueCat's com.revenuecat.purchases.Offering (not served).
package com.revenuecat.purchases;

/**
 * Only weekly, monthly and annual; the library's offering also has lifetime and other packages.
 */
public class Offering {
    private final String identifier;
    private final Package weekly;
    private final Package monthly;
    private final Package annual;

    public Offering(String identifier, Package weekly, Package monthly, Package annual) {
        this.identifier = identifier;
        this.weekly = weekly;
        this.monthly = monthly;
        this.annual = annual;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Package getWeekly() {
        return weekly;
    }

    public Package getMonthly() {
        return monthly;
    }

    public Package getAnnual() {
        return annual;
    }
}
