/*
 * Implements the failure callback of a Google Play services task for the cloud screen, taking the
 * activity at construction without storing it.
 */
package app.ui.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.belnorex.privacy.Activity.Home.Cloud_Activity;

public class CloudSignInFailureListener implements OnFailureListener {

    public CloudSignInFailureListener(Cloud_Activity activity) {
    }

    @Override
    public void onFailure(Exception e) {

    }
}
