// Stand-in for RevenueCat's com.revenuecat.purchases.EntitlementInfo (not served).
package com.revenuecat.purchases;

/**
 * Only an identifier; the library's entitlement also has active state and expiry.
 */
public class EntitlementInfo {
    private final String identifier;

    public EntitlementInfo(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
