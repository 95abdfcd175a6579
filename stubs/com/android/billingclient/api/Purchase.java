// Stand-in for Play Billing's com.android.billingclient.api.Purchase (not served); the billing
// stand-in never completes a purchase, so nothing builds one outside tests.
package com.android.billingclient.api;

public class Purchase {
    private final String originalJson;

    /**
     * The signature is dropped, unlike the real Purchase, which returns it from getSignature.
     */
    public Purchase(String jsonPurchaseInfo, String signature) {
        originalJson = jsonPurchaseInfo;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
