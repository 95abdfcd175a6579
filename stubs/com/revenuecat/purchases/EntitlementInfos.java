// Stand-in for RevenueCat's com.revenuecat.purchases.EntitlementInfos (not served).
package com.revenuecat.purchases;

import java.util.Map;

/**
 * Only the active map; the library also offers getAll and lookup.
 */
public class EntitlementInfos {
    private final Map<String, EntitlementInfo> active;

    public EntitlementInfos(Map<String, EntitlementInfo> active) {
        this.active = active;
    }

    public Map<String, EntitlementInfo> getActive() {
        return active;
    }
}
