// Stand-in for RevenueCat's com.revenuecat.purchases.PurchasesError (not served).
package com.revenuecat.purchases;

/**
 * No underlying error message, unlike the library's error.
 */
public class PurchasesError {
    private final PurchasesErrorCode code;
    private final String message;

    public PurchasesError(PurchasesErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public PurchasesErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
