package com.belnorex.privacy.Activity;

import android.accounts.Account;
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

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.Drive;
import com.suke.widget.SwitchButton;
import com.belnorex.privacy.Activity.Home.Cloud_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import app.vault.core.ads.AdManager;
import app.listeners.BackupServiceSwitchListener;
import app.listeners.BackupSwitchListener;
import i.e.a.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executors;

import k.b.c.g;

/**
 * Screen for cloud backup settings: the two sync switches, the Drive folder entry and sign-out.
 */
public class Backup_Activity extends g implements View.OnClickListener {
    public LinearLayout driveFolderView;
    public TextView emailView;
    public Button logOutButton;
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
                GoogleSignInOptions defaultOptions = GoogleSignInOptions.q;
                new HashSet();
                new HashMap();
                if (defaultOptions == null) {
                    throw new NullPointerException("null reference");
                }
                // The scopes are copied into a new set, so the removals and additions below leave
                // the default options unchanged.
                HashSet scopes = new HashSet(defaultOptions.b);
                boolean firstFlag = defaultOptions.e;
                boolean secondFlag = defaultOptions.f;
                boolean thirdFlag = defaultOptions.d;
                String firstValue = defaultOptions.g;
                Account account = defaultOptions.c_3;
                String secondValue = defaultOptions.h;
                Map<Integer, i.f.b.b.b.e.h.c.a> optionMap = GoogleSignInOptions.t(defaultOptions.i_3);
                String thirdValue = defaultOptions.j;
                if (scopes.contains(GoogleSignInOptions.p)) {
                    Scope scope = GoogleSignInOptions.o;
                    if (scopes.contains(scope)) {
                        scopes.remove(scope);
                    }
                }
                if (thirdFlag && (account == null || !scopes.isEmpty())) {
                    scopes.add(GoogleSignInOptions.n);
                }
                GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList(scopes), account, thirdFlag,
                        firstFlag, secondFlag, firstValue, secondValue, optionMap, thirdValue);
                new i.f.b.b.b.e.h.a(this, options).b();
                // Cloud_Activity is started before this screen finishes, so the signed-out
                // settings screen is not left on the back stack.
                startActivity(new Intent(this, Cloud_Activity.class));
                // Both sync flags are cleared on sign-out. Hiding photos uploads only while
                // sync-all is set, so no upload starts from the hide screen after signing out.
                Prefrancemanager.setSyncAll(false);
                Prefrancemanager.setSyncWifi(false);
                Toast.makeText(this, "Successful Sign Out Account", android.widget.Toast.LENGTH_SHORT).show();
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        i.b.a.b.a().g("Create Backup_Activity");
        setContentView(R.layout.activity_backup);
        setTitle("Cloud Backup");
        this.adManager = AdManager.getInstance(this);
        // Preferences must be initialised before the switches read isSyncAll and isSyncWifi below.
        Prefrancemanager.init(this);
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The ad is requested only when the active network reports connected. With no active
        // network, getActiveNetworkInfo returns null and the container stays empty.
        if (networkInfo != null && networkInfo.isConnected()) {
            this.adManager.loadAd(this, (FrameLayout) findViewById(R.id.adContainer));
        }
        F().m(true);
        GoogleSignInAccount account = e.c(this);
        // The credential is limited to the drive.file scope, which covers only files the app
        // itself creates or opens.
        i.f.c.a.b.b.a.a.a.a credential = i.f.c.a.b.b.a.a.a.a.d(this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
        credential.c(account.c());
        new Drive.Builder(i.f.b.c.b.b.j0(), new i.f.c.a.d.j.a(), credential).setApplicationName(getResources().getString(R.string.app_name)).build();
        Executors.newSingleThreadExecutor();
        this.logOutButton = (Button) findViewById(R.id.log_out);
        this.syncAllSwitch = (SwitchButton) findViewById(R.id.sync_all);
        this.syncWifiSwitch = (SwitchButton) findViewById(R.id.sync_wifi);
        this.driveFolderView = (LinearLayout) findViewById(R.id.drivefolder);
        this.emailView = (TextView) findViewById(R.id.email);
        this.syncAllSwitch.setChecked(Prefrancemanager.isSyncAll());
        this.syncWifiSwitch.setChecked(Prefrancemanager.isSyncWifi());
        // Network type 1 is ConnectivityManager.TYPE_WIFI. This Wi-Fi info is fetched once and
        // handed to both switch listeners.
        NetworkInfo networkInfo2 = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(1);
        TextView textView = this.emailView;
        textView.setText(account.d);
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
        // Always returns false, including after handling the home button.
        return false;
    }
}
