/*
 * Closes the how-it-works dialog and sets the calculator activity's vaultEnabled flag to true, the
 * reverse of the disable listener.
 */
package app.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Calculator_Activity;

public class CalculatorEnableListener implements View.OnClickListener {
    public final Calculator_Activity activity;

    public CalculatorEnableListener(Calculator_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.howItWorksDialog.dismiss();
        activity.vaultEnabled = true;
    }
}
