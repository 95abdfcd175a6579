// Stand-in for RevenueCat's com.revenuecat.purchases.PurchaserInfo (not served).
package com.revenuecat.purchases;

/**
 * Only entitlements; the library's object also lists subscriptions.
 */
public class PurchaserInfo {
    private final EntitlementInfos entitlements;

    public PurchaserInfo(EntitlementInfos entitlements) {
        this.entitlements = entitlements;
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }
}
