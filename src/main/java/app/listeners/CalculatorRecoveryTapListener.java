/*
 * Opens the recovery question screen from the calculator and passes an int extra named type with
 * the value 2.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.belnorex.privacy.Activity.Calculator_Activity;
import com.belnorex.privacy.Activity.Recovery_Question_Activity;

public class CalculatorRecoveryTapListener implements View.OnClickListener {
    public final Calculator_Activity activity;

    public CalculatorRecoveryTapListener(Calculator_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, Recovery_Question_Activity.class);
        // The extra is stored as an int, so the receiving screen must read it with getIntExtra.
        i.putExtra("type", 2);
        activity.startActivity(i);
    }
}
