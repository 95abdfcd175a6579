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

import com.android.billingclient.api.SkuDetails;
import com.belnorex.privacy.R;

import i.a.a.b0;
import i.a.a.c;
import i.a.a.c0;
import i.a.a.f;
import i.a.a.f0;
import i.a.a.j0.d;
import i.a.a.l_2;
import app.listeners.UpsellRadioListener;
import app.listeners.UpsellPurchaseListener;

import java.util.Collections;
import java.util.Map;

import k.b.c.g;

/**
 * Paywall screen that lists three plans and starts a purchase for the one selected.
 */
public class UpsellActivity extends g implements View.OnClickListener {
    public ImageView closeButton;
    public int paymentType;

    public RadioGroup planGroup;
    public RadioButton weeklyPlanRadio;
    public RadioButton monthlyPlanRadio;
    public RadioButton yearlyPlanRadio;
    public Button continueButton;

    /**
     * Sets the label to the plan name, then product.a(), then the price field, separated by
     * spaces. A null package only logs and leaves the button text unchanged.
     */
    public final void bindPlanButton(i.a.a.g packages, RadioButton radioButton, String time) {
        if (packages != null) {
            SkuDetails product = packages.c;
            String priceText = product.a() + " " + product.b.optString("price");
            radioButton.setText(time + " " + priceText);
        } else {
            Log.e("PURCHASE", "UpSell - Error loading package");
        }
    }

    public static final int DEFAULT_TYPE = 0;

    /**
     * A null package only logs, and no purchase starts.
     */
    public final void startPurchase(i.a.a.g packages) {
        if (packages != null) {
            // Get the relevant information from the package
            SkuDetails product = packages.c;
            product.b.optString("description");
            product.a();
            product.b.optString("price");

            l_2 purchases = l_2.m();
            UpsellPurchaseListener listener = new UpsellPurchaseListener(this);
            SkuDetails purchasedProduct = packages.c;
            String offeringId = packages.d;
            i.f.b.c.b.b.E("purchase started - product:" + ' ' + purchasedProduct + ' '
                    + (offeringId != null ? " - offering: " + offeringId : null));
            String appUserId;
            // Locking on the shared purchases instance keeps the pending check and the callback
            // registration below atomic, so two concurrent starts for the same product cannot both
            // register.
            synchronized (purchases) {
                if (!purchases.k_3.c) {
                    i.f.b.c.b.b.E("finishTransactions is set to false and a purchase has been started. Are you sure you want to do this?");
                }
                // Register the callback only if no purchase of this product is pending
                if (!purchases.n().c.containsKey(purchasedProduct.b())) {
                    f0 state = purchases.n();
                    Map callbacks = purchases.n().c;
                    Map newCallback = Collections.singletonMap(purchasedProduct.b(), listener);
                    // The callback map is not changed in place; a new state built from the old map
                    // plus this entry replaces the old one through s.
                    purchases.s(f0.a(state, null, null, q.k.b.k(callbacks, newCallback), null, 11));
                    appUserId = purchases.i_3.c();
                } else {
                    // A null user id marks a purchase of this product as already pending, so no
                    // second purchase flow is opened.
                    appUserId = null;
                }
            }
            if (appUserId != null) {
                purchases.f.h(this, appUserId, purchasedProduct, null, offeringId);
            } else {
                // In the pending case the listener is only handed to h, wrapped in b0.
                purchases.h(new b0(listener));
            }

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
        // When the "type" extra is missing, paymentType is 0.
        paymentType = intent.getIntExtra("type", DEFAULT_TYPE);

        closeButton = findViewById(R.id.close);
        planGroup = findViewById(R.id.radioGender);
        weeklyPlanRadio = findViewById(R.id.first_radio);
        monthlyPlanRadio = findViewById(R.id.second_radio);
        yearlyPlanRadio = findViewById(R.id.third_radio);
        continueButton = findViewById(R.id.continue_payment);

        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        planGroup.setOnCheckedChangeListener(new UpsellRadioListener(this));

        // Labels are filled in only when offerings arrive. If they come back null, the buttons
        // keep their layout text.
        l_2.m().l(new i.a.a.j0.b() {
            @Override
            public void b(f offerings) {
                Log.d("PURCHASE",
                    "Up sell - onreceived");
                if (offerings == null) {
                    Log.d("PURCHASE",
                        "Up sell - offering null");
                } else {
                    i.a.a.a offering = offerings.a_4;
                    Log.d("PURCHASE",
                        "Up sell - offering not null");
                    Log.d("PURCHASE",
                        "Up sell - current offering not null");
                    // The c, b and a_4 entries map to weekly, monthly and yearly. This must match
                    // the mapping in onClick, or the buyer is charged for a plan other than the
                    // one shown.
                    bindPlanButton((i.a.a.g) offering.c.getValue(), weeklyPlanRadio,
                        getResources().getString(R.string.weekly_plan));
                    bindPlanButton((i.a.a.g) offering.b.getValue(), monthlyPlanRadio,
                        getResources().getString(R.string.monthly_plan));
                    bindPlanButton((i.a.a.g) offering.a_4.getValue(), yearlyPlanRadio,
                        getResources().getString(R.string.yearly_plan));

                }

            }

            @Override
            public void a(c0 error) {
                Log.e("PURCHASE ", "getting errors" + error.a_4);
            }
        });

        l_2.m().t(new d() {
            @Override
            public void b(i.a.a.b customerInfo) {
                SharedPreferences prefs = getSharedPreferences("Key", MODE_PRIVATE);
                // The entitlement id stored in preferences overrides the field default. The lookup
                // result is only logged.
                entitlementId = prefs.getString("PREMIUM_ENTITLEMENT_ID", "gb_1");

                i.a.a.d entitlements = customerInfo.e;

                c entitlement = (c) entitlements.b.get(entitlementId);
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
        switch (v.getId()) {
            case R.id.close:
                onBackPressed();
                break;
            case R.id.continue_payment:
                try {
                    // Offerings are fetched again on each click rather than reused from onCreate.
                    l_2.m().l(new i.a.a.j0.b() {
                        @Override
                        public void b(f offerings) {
                            Log.d("PURCHASE",
                                "Up sell - onreceived");
                            if (offerings == null) {
                                Log.d("PURCHASE", "Up sell - offering null");
                            } else {
                                i.a.a.a offering = offerings.a_4;

                                Log.d("PURCHASE", "Up sell - offering not null");
                                Log.d("PURCHASE",
                                    "Up sell - current offering not null");

                                i.a.a.g packages;
                                // A RadioGroup allows at most one checked button. With none
                                // checked, the click does nothing.
                                if (weeklyPlanRadio.isChecked()) {
                                    packages = (i.a.a.g) offering.c.getValue();
                                } else if (monthlyPlanRadio.isChecked()) {
                                    packages = (i.a.a.g) offering.b.getValue();
                                } else if (yearlyPlanRadio.isChecked()) {
                                    packages = (i.a.a.g) offering.a_4.getValue();
                                } else {
                                    // No plan selected
                                    return;
                                }

                                startPurchase(packages);


                            }

                        }

                        @Override
                        public void a(c0 error) {
                            Log.e("PURCHASE ", "getting errors" + error.a_4);
                        }
                    });
                }  catch (Exception ignored) {}

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the request result is only logged, and the plan labels are not refreshed.
        l_2.m().l(new i.a.a.j0.b() {
            @Override
            public void b(f offerings) {
                Log.d("PURCHASE", "Up sell - onreceived");
            }

            @Override
            public void a(c0 error) {
                Log.e("PURCHASE ", "getting errors" + error.a_4);
            }
        });
    }

}
