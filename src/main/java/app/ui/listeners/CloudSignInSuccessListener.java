/*
 * Handles a successful sign-in task for the cloud screen. It starts the background service, opens
 * the backup screen, sets the preferences helper's sync-on flag true and its sync Wi-Fi flag
 * false, and then finishes the cloud screen.
 */
package app.ui.listeners;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.belnorex.privacy.Activity.Backup_Activity;
import com.belnorex.privacy.Activity.Home.Cloud_Activity;
import com.belnorex.privacy.Service.Background_Service;
import com.belnorex.privacy.Util.Prefrancemanager;

public class CloudSignInSuccessListener implements OnSuccessListener {

    public final Cloud_Activity activity;

    public CloudSignInSuccessListener(Cloud_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The cast throws ClassCastException if the task yields anything other than a
        // GoogleSignInAccount.
        GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) o;
        Intent service = new Intent(activity, Background_Service.class);
        activity.startService(service);
        activity.startActivity(new Intent(activity, Backup_Activity.class));
        Prefrancemanager.setSyncOn(true);
        Prefrancemanager.setSyncWifi(false);
        activity.finish();
    }
}
