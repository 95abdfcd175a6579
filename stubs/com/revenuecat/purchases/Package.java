// Stand-in for RevenueCat's com.revenuecat.purchases.Package (not served).
package com.revenuecat.purchases;

import com.android.billingclient.api.SkuDetails;

/**
 * Lacks the package type and offering getters of the library's Package.
 */
public class Package {
    private final String identifier;
    private final SkuDetails product;
    private final String offering;

    public Package(String identifier, SkuDetails product, String offering) {
        this.identifier = identifier;
        this.product = product;
        this.offering = offering;
    }

    public String getIdentifier() {
        return identifier;
    }

    public SkuDetails getProduct() {
        return product;
    }
}
