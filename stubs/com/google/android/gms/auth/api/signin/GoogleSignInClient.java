// Stand-in for play-services-auth's com.google.android.gms.auth.api.signin.GoogleSignInClient.
// The sign-in intent names the sign-in screen of Google Play services (not present here); its
// result is read by GoogleSignIn.getSignedInAccountFromIntent. No network.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage("com.google.android.gms");
        return intent;
    }

    /**
     * Clears the saved email at once and returns a finished task; the real call is asynchronous.
     */
    public Task<Void> signOut() {
        GoogleSignIn.clearSignedInAccount(context);
        return Tasks.forResult(null);
    }
}
