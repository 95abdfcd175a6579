// Stand-in for RevenueCat's com.revenuecat.purchases.PurchasesErrorCode (not served).
package com.revenuecat.purchases;

/**
 * Only three of the library's codes.
 */
public enum PurchasesErrorCode {
    StoreProblemError,
    PurchaseCancelledError,
    OperationAlreadyInProgressError
}
