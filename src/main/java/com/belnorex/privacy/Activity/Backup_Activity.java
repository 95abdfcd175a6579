/*
 * Shows the cloud backup settings for the signed-in Google account. It reads the last signed-in
 * account to show its email and restores the two sync switches from Prefrancemanager. Each switch
 * gets a listener along with the Wi-Fi network state. Tapping the Drive folder row opens
 * Drivefolder_Activity. Logging out signs the account out, clears both sync flags and returns to
 * Cloud_Activity. A banner ad loads only when a network is connected.
 */
package com.belnorex.privacy.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amplitude.api.Amplitude;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.suke.widget.SwitchButton;
import com.belnorex.privacy.Activity.Home.Cloud_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import app.vault.core.ads.AdManager;
import app.listeners.BackupServiceSwitchListener;
import app.listeners.BackupSwitchListener;

import java.util.Collections;
import java.util.concurrent.Executors;

public class Backup_Activity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout driveFolderView;
    public TextView emailView;
    public Button logOutButton;
    /**
     * When the screen opens, their checked states are set from the sync-all and sync-Wi-Fi flags
     * in Prefrancemanager.
     */
    public SwitchButton syncAllSwitch, syncWifiSwitch;
    public AdManager adManager;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.drivefolder:
                startActivity(new Intent(this, Drivefolder_Activity.class));
                return;
            case R.id.log_out:
                // Rebuild the default sign-in options and sign the account out
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
                GoogleSignIn.getClient(this, options).signOut();
                startActivity(new Intent(this, Cloud_Activity.class));
                // Both sync flags are cleared, so after sign-out no Drive upload starts when
                // photos are hidden, since Folder_Photo_Activity uploads only while sync-all is
                // set.
                Prefrancemanager.setSyncAll(false);
                Prefrancemanager.setSyncWifi(false);
                Toast.makeText(this, "Successful Sign Out Account", android.widget.Toast.LENGTH_SHORT).show();
                // Finishing removes this screen, so the signed-out settings page is not left in
                // the back stack behind Cloud_Activity.
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Amplitude.getInstance().logEvent("Create Backup_Activity");
        setContentView(R.layout.activity_backup);
        setTitle("Cloud Backup");
        this.adManager = AdManager.getInstance(this);
        // init must run before the isSyncAll and isSyncWifi reads further down.
        Prefrancemanager.init(this);
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The ad is requested only when the active network reports connected; with no active
        // network getActiveNetworkInfo returns null and the ad is skipped.
        if (networkInfo != null && networkInfo.isConnected()) {
            this.adManager.loadAd(this, (FrameLayout) findViewById(R.id.adContainer));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The screen expects a signed-in account: its email fills the email view and its Account
        // selects the credential, limited to the drive.file scope.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
        credential.setSelectedAccount(account.getAccount());
        new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setApplicationName(getResources().getString(R.string.app_name)).build();
        Executors.newSingleThreadExecutor();
        this.logOutButton = (Button) findViewById(R.id.log_out);
        this.syncAllSwitch = (SwitchButton) findViewById(R.id.sync_all);
        this.syncWifiSwitch = (SwitchButton) findViewById(R.id.sync_wifi);
        this.driveFolderView = (LinearLayout) findViewById(R.id.drivefolder);
        this.emailView = (TextView) findViewById(R.id.email);
        this.syncAllSwitch.setChecked(Prefrancemanager.isSyncAll());
        this.syncWifiSwitch.setChecked(Prefrancemanager.isSyncWifi());
        // Type 1 is ConnectivityManager's Wi-Fi type; this one NetworkInfo is handed to both
        // switch listeners below.
        NetworkInfo networkInfo2 = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(1);
        TextView textView = this.emailView;
        textView.setText(account.getEmail());
        this.syncAllSwitch.setOnCheckedChangeListener(new BackupSwitchListener(this, networkInfo2));
        this.syncWifiSwitch.setOnCheckedChangeListener(new BackupServiceSwitchListener(this, networkInfo2));
        this.logOutButton.setOnClickListener(this);
        this.driveFolderView.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns false for every item, including the home item that onBackPressed has already
        // handled.
        return false;
    }
}
