/*
 * Drives the settings screen: onCreate wires the rows to this activity's onClick, which routes by
 * view id to the share, mail, store, recovery-question, passcode, privacy and hide-app screens,
 * while the screen row opens a choice dialog and the intruder switch goes through
 * onCheckedChanged. Turning intruder on needs the camera permission and a subscription, and from
 * API 23 it also asks for the overlay permission. When the camera permission is missing, the
 * toggle is completed later in onRequestPermissionsResult. The intruder flag stored in
 * Prefrancemanager decides the outcome, and onResume copies it back onto the switch, so a refused
 * or upsold toggle is undone on the switch when the screen resumes.
 */
package com.belnorex.privacy.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.suke.widget.SwitchButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amplitude.api.Amplitude;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import app.vault.core.ads.AdManager;
import app.listeners.SettingDisableListener;
import app.listeners.SettingEnableListener;

/**
 * Serves as the click listener for every row except the screen row, and as the intruder switch's
 * listener.
 */
public class Setting_Activity extends AppCompatActivity implements View.OnClickListener, SwitchButton.OnCheckedChangeListener {

    public AdManager adHelper;

    public LinearLayout changePassLayout,privacyLayout, screenLayout, rateUsLayout, shareLayout, contactUsLayout, questionLayout, hideAppLayout;
    public SwitchButton intruderSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Amplitude.getInstance().logEvent("Create Setting_Activity");
        setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adHelper = AdManager.getInstance(this);
        Prefrancemanager.init(this);
        // The ad is requested only when an active network reports connected; with no network
        // getActiveNetworkInfo returns null and the container stays empty.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            FrameLayout adContainer = findViewById(R.id.adContainer);
            adHelper.showAd(this, adContainer);
        }
        privacyLayout = findViewById(R.id.setting_privacy);
        screenLayout = findViewById(R.id.setting_screen);
        rateUsLayout = findViewById(R.id.setting_rateus);
        shareLayout = findViewById(R.id.setting_share);
        contactUsLayout = findViewById(R.id.setting_contactus);
        questionLayout = findViewById(R.id.setting_question);
        changePassLayout = findViewById(R.id.setting_cpass);
        hideAppLayout = findViewById(R.id.setting_hideappp);
        intruderSwitch = (SwitchButton) findViewById(R.id.intruder_switch);
        // The saved state is applied before the listener is attached below, so restoring it does
        // not run onCheckedChanged and trigger a permission prompt or the upsell.
        intruderSwitch.setChecked(Prefrancemanager.isIntruder());
        privacyLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        contactUsLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        hideAppLayout.setOnClickListener(this);
        changePassLayout.setOnClickListener(this);
        intruderSwitch.setOnCheckedChangeListener(this);
        // The screen row uses its own listener instead of onClick; condition highlights the
        // current choice, and each option listener is given the dialog together with the activity.
        screenLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(Setting_Activity.this, R.style.WideDialog);
                dialog.setContentView(R.layout.change_screen);
                TextView txtCalculator = dialog.findViewById(R.id.txt_calculator);
                TextView txtLock = dialog.findViewById(R.id.txt_lock);
                condition(txtCalculator,txtLock);
                txtCalculator.setOnClickListener(new SettingEnableListener(Setting_Activity.this, dialog));
                txtLock.setOnClickListener(new SettingDisableListener(Setting_Activity.this, dialog));
                dialog.show();
                dialog.setCancelable(true);
            }
        });
    }


    /**
     * Opens the system screen for drawing over other apps; the package: URI points it at this
     * app's entry, and code 100 is kept apart from the camera request code 110.
     */
    public void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 100);
    }


    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Without camera permission the stored flag is left as it is and only the permission is
        // requested; the toggle is finished in onRequestPermissionsResult under code 110.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 110);
        } else {
            if (isChecked) {
                if (Prefrancemanager.isSubscribed()) {
                    // canDrawOverlays exists only from API 23, where overlay rights are granted at
                    // runtime, so older versions skip the check; the flag is stored true even
                    // while the overlay screen is still open.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(this)) {
                            requestOverlayPermission();
                        }
                    }
                    Prefrancemanager.setIntruder(true);
                } else {
                    // Non-subscribers get the upsell with type 0, whereas the hide-app row passes
                    // 1, and the flag is stored false; the switch itself stays checked until
                    // onResume syncs it.
                    Intent intent = new Intent(this, UpsellActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    Prefrancemanager.setIntruder(false);
                }
            } else {
                Prefrancemanager.setIntruder(false);
            }
        }

    }

    /**
     * With the calenderScreen preference true, minus gets colorPrimary and plus white; when it is
     * false or was never stored the colours are swapped, so on a fresh install plus is painted in
     * colorPrimary.
     */
    public void condition(TextView minus, TextView plus) {
        Boolean calcScreen = Prefrancemanager.sharedPreferences.getBoolean("calenderScreen", false);
        if (calcScreen) {
            minus.setTextColor(getResources().getColor(R.color.colorPrimary));
            plus.setTextColor(getResources().getColor(R.color.white));
        } else {
            minus.setTextColor(getResources().getColor(R.color.white));
            plus.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    public  void onClick(View v) {

        // Cases match on view ids; a click from any view not listed falls to default and does
        // nothing.
        switch (v.getId()) {

            case R.id.setting_share:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.belnorex.privacy");
                intent.setType("text/plain");
                startActivity(intent);
                break;

            case R.id.setting_privacy:
                Intent intent3 = new Intent(Setting_Activity.this, Privacy_Activity.class);
                startActivity(intent3);
                break;

            case R.id.setting_contactus:
                // The mail intent is limited to the Gmail package; if starting the chooser throws,
                // the toast is shown and the screen stays open.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
                    i.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    i.putExtra(Intent.EXTRA_CC, new String[]{"copy@contact.example"});
                    i.setType("text/html");
                    i.setPackage("com.google.android.gm");
                    startActivity(Intent.createChooser(i, "Send mail"));
                } catch (Exception e) {
                    Toast.makeText(Setting_Activity.this, "Not installed Gmail", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.setting_rateus:
                // The store link is built from the running package name, so it always matches the
                // package this build was installed under.
                Uri uri = Uri.parse(new StringBuilder().append("https://play.google.com").append("/store/apps/details?id=").append(getPackageName()).toString());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
                break;

            case R.id.setting_question:
                Intent i = new Intent(Setting_Activity.this, Recovery_Question_Activity.class);
                i.putExtra("type", 1);
                startActivity(i);
                break;

            case R.id.setting_cpass:
                Intent intent2 = new Intent(Setting_Activity.this, Calculator_Activity.class);
                // Both the recovery-question and passcode screens receive type 1 from here, while
                // the splash starts Calculator_Activity with type 0.
                intent2.putExtra("type", 1);
                startActivity(intent2);
                break;

            case R.id.setting_hideappp:
                // Hide-app is gated on the subscription flag; non-subscribers get the upsell with
                // type 1.
                if (Prefrancemanager.isSubscribed()) {
                    Intent intent1 = new Intent(Setting_Activity.this, Hideapp_Activity.class);
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, UpsellActivity.class);
                    intent1.putExtra("type", 1);
                    startActivity(intent1);
                }
                break;

            default:
                return;

        }

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns false even after handling home, so the event is still offered to other handlers;
        // back navigation has already run by then.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 110:
                // An empty grantResults, as when the request is cancelled, counts as a denial. A
                // grant keeps the switch's choice: off keeps the feature off.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!intruderSwitch.isChecked()) {
                        Prefrancemanager.setIntruder(false);
                        break;
                    }

                    // Repeats the subscription and overlay steps of onCheckedChanged now that the
                    // camera grant is known.
                    if (Prefrancemanager.isSubscribed()){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.canDrawOverlays(this)) {
                                requestOverlayPermission();
                            }
                        }
                        Prefrancemanager.setIntruder(true);
                    }else{
                        Intent intent = new Intent(this, UpsellActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        Prefrancemanager.setIntruder(false);

                    }

                } else {
                    // On denial the flag is stored false; the switch may still show checked until
                    // onResume copies the stored value back.
                    Prefrancemanager.setIntruder(false);
                    Toast.makeText(this, "Please allow this permission...", Toast.LENGTH_SHORT).show();

                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is detached while syncing so that setChecked does not re-enter
        // onCheckedChanged and repeat the permission request or the upsell.
        intruderSwitch.setOnCheckedChangeListener(null);
        intruderSwitch.setChecked(Prefrancemanager.isIntruder());
        intruderSwitch.setOnCheckedChangeListener(this);
    }
}
