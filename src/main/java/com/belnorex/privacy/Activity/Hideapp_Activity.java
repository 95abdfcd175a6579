/*
 * Reflects and changes whether the app's launcher entry is hidden. The switch starts checked
 * exactly when PackageManager reports the launcher alias component as disabled, and later changes
 * are handled by HideAppSwitchListener.
 */
package com.belnorex.privacy.Activity;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.privacy.R;
import com.suke.widget.SwitchButton;

import app.listeners.HideAppSwitchListener;

/**
 * Hides the app's launcher icon. The switch is on while the launcher alias is disabled; turning it
 * on asks for confirmation first (HideAppSwitchListener), turning it off shows the icon again.
 */
public class Hideapp_Activity extends AppCompatActivity {

    /** The launcher activity-alias declared in the manifest. */
    public ComponentName aliasComponent = new ComponentName("com.belnorex.privacy", "com.belnorex.privacy.Launcher");
    public SwitchButton hideSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hideapp);
        setTitle("Hide App");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        hideSwitch = (SwitchButton) findViewById(R.id.hide_switch);
        // Only COMPONENT_ENABLED_STATE_DISABLED counts as hidden; the default state, which follows
        // the manifest, leaves the switch off.
        hideSwitch.setChecked(getPackageManager().getComponentEnabledSetting(aliasComponent) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        // The listener is attached after setChecked, so setting the starting state does not
        // trigger it.
        hideSwitch.setOnCheckedChangeListener(new HideAppSwitchListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }
}
