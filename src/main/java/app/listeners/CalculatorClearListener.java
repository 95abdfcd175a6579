/*
 * Long press on the clear key resets the calculator: both text fields are emptied, the decimal and
 * result flags go false, and any first PIN entry is dropped.
 */
package app.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Calculator_Activity;

public class CalculatorClearListener implements View.OnLongClickListener {
    public final Calculator_Activity activity;

    public CalculatorClearListener(Calculator_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.inputText.setText("");
        activity.outputText.setText("");
        activity.hasDecimal = false;
        activity.resultShown = false;
        activity.firstPassword = null;
        // Returning false reports the long press as not handled.
        return false;
    }
}
