/*
 * On a long press, clears the calculator display and resets its entry state.
 */
package app.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Calculator_Activity;

public class CalculatorLongClickListener implements View.OnLongClickListener {

    public final Calculator_Activity activity;

    public CalculatorLongClickListener(Calculator_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        // Clearing the text with the decimal flag, result flag and firstPassword puts entry back
        // to a fresh start. Returning false reports the long click as not consumed.
        this.activity.outputVaultText.setText("");
        activity.hasDecimal = false;
        activity.resultShown = false;
        activity.firstPassword = null;
        return false;
    }
}
