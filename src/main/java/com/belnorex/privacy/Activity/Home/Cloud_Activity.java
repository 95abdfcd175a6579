package com.belnorex.privacy.Activity.Home;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.belnorex.privacy.R;

import app.ui.listeners.CloudSignInFailureListener;
import app.ui.listeners.CloudSignInSuccessListener;
import i.f.b.b.b.e.h.c.f;
import i.f.b.b.b.e.h.h;
import i.f.b.b.e.n.p.c;
import i.f.b.b.n.d0;
import i.f.b.b.n.i_2;
import i.f.b.b.n.k_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executor;

import k.b.c.g;

public class Cloud_Activity extends g implements View.OnClickListener {

    public Button driveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud);
        i.b.a.b.a().g("Create Cloud_Activity");
        F().m(true);
        setTitle("Cloud Backup");
        driveButton = findViewById(R.id.link_drive);
        driveButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 100 with RESULT_OK are handled; a cancelled or failed sign-in
        // registers no listener, so neither listener runs.
        if (requestCode != 100) return;
        if (resultCode == RESULT_OK) {
            // Read the sign-in status and account returned by the sign-in screen
            Status fallbackStatus = Status.g;
            i.f.b.b.b.e.h.b result;
            // With no intent data, the result carries the fallback status and no account.
            if (data == null) {
                result = new i.f.b.b.b.e.h.b(null, fallbackStatus);
            } else {
                Status returnedStatus = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount returnedAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                // A missing account keeps whatever status came back, or the fallback when that is
                // also absent, so the result never holds a null status.
                if (returnedAccount == null) {
                    result = new i.f.b.b.b.e.h.b(null, returnedStatus != null ? returnedStatus : fallbackStatus);
                } else {
                    result = new i.f.b.b.b.e.h.b(returnedAccount, Status.e);
                }
            }
            GoogleSignInAccount account = result.b;
            i_2 task;
            if (result.a.s() && account != null) {
                task = c.r(account);
            } else {
                task = c.q(i.f.b.b.c.a.n(result.a));
            }

            CloudSignInSuccessListener successListener = new CloudSignInSuccessListener(Cloud_Activity.this);
            d0 taskImpl = (d0) task;
            Executor executor = k_2.a;
            // Both listeners are attached to the same task on the same executor; only the one
            // matching the task's outcome is expected to run.
            taskImpl.e(executor, successListener);
            taskImpl.d(executor, new CloudSignInFailureListener(Cloud_Activity.this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        // False is returned even after handling home.
        return false;
    }

    @Override
    public void onClick(View v) {
        int optionId = v.getId();
        switch (optionId) {
            case R.id.link_drive:
                // Build sign-in options from the defaults plus the Drive file scope
                GoogleSignInOptions defaultOptions = GoogleSignInOptions.q;
                if (defaultOptions == null) {
                    throw new NullPointerException("null reference");
                }
                // A copy of the default scopes, so adding scopes leaves the shared defaults
                // unchanged; duplicates collapse in the set.
                HashSet scopeSet = new HashSet<>(defaultOptions.b);
                boolean serverAuthCodeRequested = defaultOptions.e;
                boolean forceCodeForRefreshToken = defaultOptions.f;
                boolean idTokenRequested = defaultOptions.d;
                String serverClientId = defaultOptions.g;
                Account signInAccount = defaultOptions.c_3;
                String hostedDomain = defaultOptions.h;
                Map<Integer, i.f.b.b.b.e.h.c.a> extensions = GoogleSignInOptions.t(defaultOptions.i_3);
                String logSessionId = defaultOptions.j;
                scopeSet.add(GoogleSignInOptions.m);
                Scope driveScope = new Scope("https://www.googleapis.com/auth/drive.file");
                Scope[] extraScopes = new Scope[0];
                scopeSet.add(driveScope);
                // The array is empty, so this adds nothing.
                scopeSet.addAll(Arrays.asList(extraScopes));
                // The scope o is dropped only when p is also present.
                if (scopeSet.contains(GoogleSignInOptions.p)) {
                    Scope redundantScope = GoogleSignInOptions.o;
                    if (scopeSet.contains(redundantScope)) {
                        scopeSet.remove(redundantScope);
                    }
                }
                // The drive scope was added above, so the set is never empty here and this
                // condition holds whenever an ID token is requested.
                if (idTokenRequested && (signInAccount == null || !scopeSet.isEmpty())) {
                    scopeSet.add(GoogleSignInOptions.n);
                }
                GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopeSet), signInAccount,
                        idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId,
                        hostedDomain, extensions, logSessionId);

                // Pick the sign-in intent for the available implementation
                i.f.b.b.b.e.h.a signInClient = new i.f.b.b.b.e.h.a(Cloud_Activity.this, gso);
                Context clientContext = signInClient.a_4;
                Intent signInIntent;
                // The value from c() is shifted down by one to index h.a_4, so it must be at least
                // 1; any mapped value other than 1 or 2 falls to the default branch.
                switch (h.a_4[signInClient.c() - 1]) {
                    case 1: {
                        GoogleSignInOptions clientOptions = (GoogleSignInOptions) signInClient.c;
                        f.a.a("getFallbackSignInIntent()");
                        signInIntent = f.a(clientContext, clientOptions);
                        signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        break;
                    }
                    case 2:
                        signInIntent = f.a(clientContext, (GoogleSignInOptions) signInClient.c);
                        break;
                    default: {
                        GoogleSignInOptions clientOptions = (GoogleSignInOptions) signInClient.c;
                        f.a.a("getNoImplementationSignInIntent()");
                        signInIntent = f.a(clientContext, clientOptions);
                        signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                        break;
                    }
                }
                // Request code 100 must match the check in onActivityResult, or the result is
                // ignored.
                startActivityForResult(signInIntent, 100);
                break;
        }
    }
}
