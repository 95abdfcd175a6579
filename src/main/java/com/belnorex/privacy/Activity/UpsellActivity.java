/*
 * Shows a subscription screen that offers weekly, monthly and annual plans from the shared
 * Purchases instance and buys the one the user picks. onCreate reads the "type" extra, wires the
 * close and continue buttons and the plan radio group, then fetches the current offering and
 * labels each radio button through bindPlanButton. It also registers a listener that, on each
 * purchaser info update, reads the entitlement id from the "Key" preferences and logs whether that
 * entitlement is active. When continue is tapped, onClick fetches the offerings again, picks the
 * package for the checked radio button and passes it to startPurchase.
 */
package com.belnorex.privacy.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.SkuDetails;
import com.belnorex.privacy.R;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.EntitlementInfos;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.UpdatedPurchaserInfoListener;
import app.listeners.UpsellRadioListener;
import app.listeners.UpsellPurchaseListener;

/**
 * Handles clicks for both the close button and the continue button through one onClick, which
 * tells them apart by view id.
 */
public class UpsellActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView closeButton;
    /**
     * Holds the "type" intent extra, or DEFAULT_TYPE when the extra is absent.
     */
    public int paymentType;

    /**
     * The three plan buttons below sit in this group, and their text is replaced once the offering
     * arrives.
     */
    public RadioGroup planGroup;
    public RadioButton weeklyPlanRadio;
    public RadioButton monthlyPlanRadio;
    public RadioButton yearlyPlanRadio;
    public Button continueButton;

    /**
     * Sets the label to the plan name, then the product title, then the price, separated by
     * spaces. A null package only logs and leaves the button text unchanged.
     */
    public final void bindPlanButton(Package packages, RadioButton radioButton, String time) {
        if (packages != null) {
            SkuDetails product = packages.getProduct();
            // For example, a product title "Pro" and price "$4.99" with time "Weekly" gives the
            // label "Weekly Pro $4.99".
            String priceText = product.getTitle() + " " + product.getPrice();
            radioButton.setText(time + " " + priceText);
        } else {
            Log.e("PURCHASE", "UpSell - Error loading package");
        }
    }

    public static final int DEFAULT_TYPE = 0;

    /**
     * Starts the purchase flow for the given package, with this activity as the host. A null
     * package only logs, and nothing is bought.
     */
    public final void startPurchase(Package packages) {
        if (packages != null) {
            // Get the relevant information from the package
            SkuDetails product = packages.getProduct();
            product.getDescription();
            product.getTitle();
            product.getPrice();

            // A new listener is built for each purchase and is given this activity, so it can
            // report the result back to this screen.
            UpsellPurchaseListener listener = new UpsellPurchaseListener(this);
            Purchases.getSharedInstance().purchasePackage(this, packages, listener);

        } else {
            Log.e("PURCHASE", "UpSell - Error loading package");
        }
    }

    // Variable holding the selected app entitlement
    public String entitlementId = "gb_1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        final Intent intent = getIntent();
        // The second argument is returned when the intent carries no "type" extra, so paymentType
        // is 0 in that case.
        paymentType = intent.getIntExtra("type", DEFAULT_TYPE);

        closeButton = findViewById(R.id.close);
        planGroup = findViewById(R.id.radioGender);
        weeklyPlanRadio = findViewById(R.id.first_radio);
        monthlyPlanRadio = findViewById(R.id.second_radio);
        yearlyPlanRadio = findViewById(R.id.third_radio);
        continueButton = findViewById(R.id.continue_payment);

        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        // Selection changes go to UpsellRadioListener, which receives this activity.
        planGroup.setOnCheckedChangeListener(new UpsellRadioListener(this));

        // The fetch runs asynchronously, so the radio buttons show their layout text until
        // onReceived relabels them.
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
            @Override
            public void onReceived(Offerings offerings) {
                Log.d("PURCHASE",
                    "Up sell - onreceived");
                if (offerings == null) {
                    Log.d("PURCHASE",
                        "Up sell - offering null");
                } else {
                    Offering offering = offerings.getCurrent();
                    Log.d("PURCHASE",
                        "Up sell - offering not null");
                    Log.d("PURCHASE",
                        "Up sell - current offering not null");
                    // Weekly, monthly and annual map to the three buttons. This must match
                    // the mapping in onClick, or the buyer is charged for a plan other than the
                    // one shown.
                    bindPlanButton(offering.getWeekly(), weeklyPlanRadio,
                        getResources().getString(R.string.weekly_plan));
                    bindPlanButton(offering.getMonthly(), monthlyPlanRadio,
                        getResources().getString(R.string.monthly_plan));
                    bindPlanButton(offering.getAnnual(), yearlyPlanRadio,
                        getResources().getString(R.string.yearly_plan));

                }

            }

            @Override
            public void onError(PurchasesError error) {
                // On failure the error code is only logged, and the plan buttons keep their layout
                // labels.
                Log.e("PURCHASE ", "getting errors" + error.getCode());
            }
        });

        // The callback runs when purchaser info is updated, and it only logs whether the saved
        // entitlement is active.
        Purchases.getSharedInstance().setUpdatedPurchaserInfoListener(new UpdatedPurchaserInfoListener() {
            @Override
            public void onReceived(PurchaserInfo customerInfo) {
                SharedPreferences prefs = getSharedPreferences("Key", MODE_PRIVATE);
                // The id is read again on every update, so a value saved to preferences later
                // takes effect here. The default "gb_1" matches the field's initial value.
                entitlementId = prefs.getString("PREMIUM_ENTITLEMENT_ID", "gb_1");

                EntitlementInfos entitlements = customerInfo.getEntitlements();

                // getActive maps entitlement ids to active entitlements. An id with no active
                // entry gives null, which leads to the fail log.
                EntitlementInfo entitlement = entitlements.getActive().get(entitlementId);
                if (entitlement != null) {
                    Log.e("PURCHASE", "Upsell - checkforproentitlement");
                } else {
                    Log.e("PURCHASE", "Upsell - checkforproentitlement fail");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the close and continue ids are handled, and a click from any other view does
        // nothing.
        switch (v.getId()) {
            case R.id.close:
                onBackPressed();
                break;
            case R.id.continue_payment:
                try {
                    // The offerings are fetched again on every tap instead of reusing the ones
                    // from onCreate, so the package bought is taken from the current offering at
                    // the time of the tap.
                    Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
                        @Override
                        public void onReceived(Offerings offerings) {
                            Log.d("PURCHASE",
                                "Up sell - onreceived");
                            if (offerings == null) {
                                Log.d("PURCHASE", "Up sell - offering null");
                            } else {
                                Offering offering = offerings.getCurrent();

                                Log.d("PURCHASE", "Up sell - offering not null");
                                Log.d("PURCHASE",
                                    "Up sell - current offering not null");

                                Package packages;
                                // The checks follow the same weekly, monthly, annual order used
                                // for the labels in onCreate. Because a RadioGroup keeps at most
                                // one button checked, exactly one branch applies, or none when
                                // nothing is selected.
                                if (weeklyPlanRadio.isChecked()) {
                                    packages = offering.getWeekly();
                                } else if (monthlyPlanRadio.isChecked()) {
                                    packages = offering.getMonthly();
                                } else if (yearlyPlanRadio.isChecked()) {
                                    packages = offering.getAnnual();
                                } else {
                                    // No plan selected
                                    return;
                                }

                                // The chosen package may still be null if the offering lacks that
                                // period, and startPurchase then only logs.
                                startPurchase(packages);


                            }

                        }

                        @Override
                        public void onError(PurchasesError error) {
                            // A failed fetch only logs its code, so the tap starts no purchase.
                            Log.e("PURCHASE ", "getting errors" + error.getCode());
                        }
                    });
                }  catch (Exception ignored) {}

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches the offerings again, but the result is only logged and does not
        // change the button labels.
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
            @Override
            public void onReceived(Offerings offerings) {
                Log.d("PURCHASE", "Up sell - onreceived");
            }

            @Override
            public void onError(PurchasesError error) {
                Log.e("PURCHASE ", "getting errors" + error.getCode());
            }
        });
    }

}
