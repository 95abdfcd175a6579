/*
 * Closes the rating dialog, then finishAffinity ends this activity and the activities below it in
 * the same task.
 */
package app.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Home_Activity;

public class HomeExitListener implements View.OnClickListener {
    public final Home_Activity activity;

    public HomeExitListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rateDialog.dismiss();
        activity.finishAffinity();
    }
}
