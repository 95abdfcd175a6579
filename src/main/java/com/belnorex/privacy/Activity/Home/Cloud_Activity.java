/*
 * Shows a cloud backup screen whose one button starts a Google sign-in that asks for the user's
 * email and the Drive file scope. The click handler launches the sign-in screen with request code
 * 100. onActivityResult checks for that same code and, on RESULT_OK, turns the returned intent
 * into a sign-in task. The task's success and failure go to two listener classes, both run on the
 * main thread. The action bar's up arrow acts as back.
 */
package com.belnorex.privacy.Activity.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.amplitude.api.Amplitude;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.belnorex.privacy.R;

import app.ui.listeners.CloudSignInFailureListener;
import app.ui.listeners.CloudSignInSuccessListener;

import java.util.concurrent.Executor;

public class Cloud_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate with this activity as its click listener, so its taps reach onClick.
     */
    public Button driveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud);
        Amplitude.getInstance().logEvent("Create Cloud_Activity");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Cloud Backup");
        driveButton = findViewById(R.id.link_drive);
        driveButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code 100 must match the value passed to startActivityForResult in onClick; results
        // for any other request are ignored.
        if (requestCode != 100) return;
        // If the sign-in screen returns any code other than RESULT_OK, such as a cancel, no task
        // is built and neither listener runs.
        if (resultCode == RESULT_OK) {
            // Read the sign-in status and account returned by the sign-in screen
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            CloudSignInSuccessListener successListener = new CloudSignInSuccessListener(Cloud_Activity.this);
            // Both listeners run on the main thread, so they can touch this activity's views.
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, successListener);
            task.addOnFailureListener(executor, new CloudSignInFailureListener(Cloud_Activity.this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Up navigation behaves the same as the back key.
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int optionId = v.getId();
        switch (optionId) {
            case R.id.link_drive:
                // Build sign-in options from the defaults plus the Drive file scope
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                        .build();

                GoogleSignInClient signInClient = GoogleSignIn.getClient(Cloud_Activity.this, gso);
                Intent signInIntent = signInClient.getSignInIntent();
                // Request code 100 ties this launch to the check in onActivityResult.
                startActivityForResult(signInIntent, 100);
                break;
        }
    }
}
