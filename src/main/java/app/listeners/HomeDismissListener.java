/*
 * Closes the home screen's rating dialog and does nothing else; the stored rate flag and the
 * activity are left as they are.
 */
package app.listeners;

import android.view.View;

import com.belnorex.privacy.Activity.Home_Activity;

public class HomeDismissListener implements View.OnClickListener {
    public final Home_Activity activity;

    public HomeDismissListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rateDialog.dismiss();
    }
}
