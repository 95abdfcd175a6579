/*
 * Has the same effect as the enable listener: it dismisses the how-it-works dialog and sets
 * vaultEnabled to true on the calculator activity.
 */
package app.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Calculator_Activity;

public class CalculatorLockListener implements View.OnClickListener {
    public final Calculator_Activity activity;

    public CalculatorLockListener(Calculator_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.howItWorksDialog.dismiss();
        activity.vaultEnabled = true;
    }
}
