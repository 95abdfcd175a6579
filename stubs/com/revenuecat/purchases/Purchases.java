// Stand-in for RevenueCat's com.revenuecat.purchases.Purchases (not served). No network, no store:
// billing answers unpaid. Offerings come back as an error and a purchase never completes, unless a
// test itself calls setTestCustomerSubscribed(true); no app code calls it.
package com.revenuecat.purchases;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.SkuDetails;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.UpdatedPurchaserInfoListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Purchases {
    private static Purchases sharedInstance;
    private static boolean debugLogsEnabled;
    private static boolean testCustomerSubscribed;

    private UpdatedPurchaserInfoListener updatedPurchaserInfoListener;

    private Purchases() {
    }

    public static void setDebugLogsEnabled(boolean enabled) {
        debugLogsEnabled = enabled;
    }

    /**
     * Ignores the context and API key and opens no billing connection, which the library's
     * configure sets up.
     */
    public static synchronized Purchases configure(Context context, String apiKey) {
        if (sharedInstance == null) {
            sharedInstance = new Purchases();
        }
        return sharedInstance;
    }

    /**
     * Creates an instance when none exists; the library throws instead when configure was not
     * called first.
     */
    public static synchronized Purchases getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new Purchases();
        }
        return sharedInstance;
    }

    /** For tests only: makes offerings available and purchases complete as a subscribed customer. */
    public static void setTestCustomerSubscribed(boolean subscribed) {
        testCustomerSubscribed = subscribed;
    }

    public void getOfferings(ReceiveOfferingsListener listener) {
        if (!testCustomerSubscribed) {
            listener.onError(new PurchasesError(PurchasesErrorCode.StoreProblemError, "Billing is not available"));
            return;
        }
        Offering offering = new Offering("default", testPackage("weekly"), testPackage("monthly"), testPackage("annual"));
        listener.onReceived(new Offerings(offering));
    }

    public void setUpdatedPurchaserInfoListener(UpdatedPurchaserInfoListener listener) {
        updatedPurchaserInfoListener = listener;
    }

    public void purchasePackage(Activity activity, Package packageToPurchase, MakePurchaseListener listener) {
        if (!testCustomerSubscribed) {
            // A purchase never completes here.
            return;
        }
        Map<String, EntitlementInfo> active = new HashMap<>();
        active.put("gb_1", new EntitlementInfo("gb_1"));
        PurchaserInfo info = new PurchaserInfo(new EntitlementInfos(Collections.unmodifiableMap(active)));
        listener.onCompleted(null, info);
        if (updatedPurchaserInfoListener != null) {
            updatedPurchaserInfoListener.onReceived(info);
        }
    }

    private static Package testPackage(String id) {
        SkuDetails details = new SkuDetails("{\"productId\":\"test_" + id + "\",\"title\":\"" + id
                + "\",\"description\":\"" + id + "\",\"price\":\"0.00\"}");
        return new Package(id, details, "default");
    }
}
