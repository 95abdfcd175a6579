/*
 * Closes the intruder screen's dialog and then finishes the screen itself when clicked, dismissing
 * first so the dialog is not left attached to a finishing activity.
 */
package app.ui.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Home.Intruder_Activity;

public class IntruderDismissClickListener implements View.OnClickListener {

    public final Intruder_Activity activity;

    public IntruderDismissClickListener(Intruder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }

}
