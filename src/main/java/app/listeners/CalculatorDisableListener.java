/*
 * Closes the how-it-works dialog and turns the hidden vault off by setting the calculator
 * activity's vaultEnabled flag to false.
 */
package app.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Calculator_Activity;

public class CalculatorDisableListener implements View.OnClickListener {
    public final Calculator_Activity activity;

    public CalculatorDisableListener(Calculator_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.howItWorksDialog.dismiss();
        activity.vaultEnabled = false;
    }
}
