/*
 * Completion callback for a purchase started from the upsell screen. On success it marks the user
 * as subscribed, then routes by the activity's paymentType: 0 just closes, 1 opens
 * Hideapp_Activity, 2 opens Backup_Activity or Cloud_Activity, and 3 opens Intruder_Activity. It
 * then stores a time ten days ahead under p_date and logs an Amplitude event. Errors are only
 * logged.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.belnorex.privacy.Activity.Backup_Activity;
import com.belnorex.privacy.Activity.Hideapp_Activity;
import com.belnorex.privacy.Activity.Home.Cloud_Activity;
import com.belnorex.privacy.Activity.Home.Intruder_Activity;
import com.belnorex.privacy.Activity.UpsellActivity;
import com.belnorex.privacy.Util.Prefrancemanager;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;

import java.util.Calendar;

public class UpsellPurchaseListener implements MakePurchaseListener {
    public final UpsellActivity activity;

    public UpsellPurchaseListener(UpsellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Purchase purchase, PurchaserInfo result) {
        Prefrancemanager.setSubscribed(true);

        Intent intent;
        // A paymentType outside 0 to 3 matches no case, so the upsell screen stays open, though
        // the date and event below are still recorded.
        switch (activity.paymentType) {
            case 0:
                activity.finish();
                break;
            case 1:
                intent = new Intent(activity, Hideapp_Activity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 2:
                // A signed-in Google account leads to Backup_Activity; none leads to
                // Cloud_Activity.
                boolean hasPassword = GoogleSignIn.getLastSignedInAccount(activity) != null;

                intent = new Intent(activity, hasPassword ? Backup_Activity.class : Cloud_Activity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 3:
                intent = new Intent(activity, Intruder_Activity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
        }

        // Store the date ten days from now
        Calendar calendar = Calendar.getInstance();
        // Adding 10 to DATE keeps the clock time; a purchase at noon on day D stores noon on day D
        // plus ten, as a millisecond string.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DATE, 10);
        Prefrancemanager.editor.putString("p_date", String.valueOf(calendar.getTimeInMillis()));
        Prefrancemanager.editor.commit();

        Amplitude.getInstance().logEvent("Subscription Successfully");
    }

    @Override
    public void onError(PurchasesError resultCode, boolean success) {
        // Logs the error code only when success is false.
        if (!success) Log.e("PURCHASE", new StringBuilder().append("Upsell - makepurchase error ").append(resultCode.getCode()).toString());
    }
}
