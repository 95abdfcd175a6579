// Stand-in for play-services-auth's com.google.android.gms.auth.api.signin.GoogleSignIn. The signed-in
// account is the one a sign-in result delivered (extra "googleSignInAccount"); like the real sign-in
// screen, reading that result keeps it in the app's private preferences until signOut. No network.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static final String PREFS = "google_sign_in";
    private static final String KEY_EMAIL = "email";

    // The application context of the last getClient call, where a sign-in result is kept.
    private static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return getClient((Context) activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        appContext = context.getApplicationContext();
        return new GoogleSignInClient(context, options);
    }

    /**
     * Reads back only the saved email; the real library restores the whole stored account.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = prefs(context).getString(KEY_EMAIL, null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
        }
        GoogleSignInAccount account = data.getParcelableExtra("googleSignInAccount");
        if (account == null) {
            Status status = data.getParcelableExtra("googleSignInStatus");
            return Tasks.forException(new ApiException(status != null ? status : Status.RESULT_INTERNAL_ERROR));
        }
        // Kept only when getClient ran earlier in this process, since appContext is set there;
        // otherwise getLastSignedInAccount still returns null.
        if (appContext != null) {
            prefs(appContext).edit().putString(KEY_EMAIL, account.getEmail()).commit();
        }
        return Tasks.forResult(account);
    }

    static void clearSignedInAccount(Context context) {
        prefs(context).edit().remove(KEY_EMAIL).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
