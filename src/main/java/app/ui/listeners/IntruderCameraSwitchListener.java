/*
 * Reacts to the intruder switch by checking camera permission first. With the permission, it asks
 * for overlay permission when the API level needs it and it is missing, then stores the switch
 * state through Prefrancemanager, dismissing the activity's dialog when turned on. Without the
 * permission, camera access is requested with request code 110 and the stored setting is not
 * changed.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.suke.widget.SwitchButton;
import com.belnorex.privacy.Activity.Home.Intruder_Activity;
import com.belnorex.privacy.Util.Prefrancemanager;

/**
 * Listener for intruder camera switch button.
 */
public class IntruderCameraSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final Intruder_Activity intruderActivity;

    public IntruderCameraSwitchListener(Intruder_Activity activity) {
        this.intruderActivity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The field receives a permission result, PERMISSION_GRANTED or PERMISSION_DENIED,
        // replacing whatever it held before.
        intruderActivity.intruderCount = ContextCompat.checkSelfPermission(intruderActivity, Manifest.permission.CAMERA);
        if (intruderActivity.intruderCount == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(intruderActivity)) {
                intruderActivity.requestOverlayPermission();
            }
            if (isChecked) {
                Prefrancemanager.setIntruder(true);
                intruderActivity.dialog.dismiss();
            } else {
                Prefrancemanager.setIntruder(false);
            }
        } else {
            ActivityCompat.requestPermissions(intruderActivity, new String[]{Manifest.permission.CAMERA}, 110);
        }
    }
}
