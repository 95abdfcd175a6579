package app.ui.listeners;

import android.Manifest;
import android.os.Build;
import android.provider.Settings;

import com.suke.widget.SwitchButton;
import com.belnorex.privacy.Activity.Home.Intruder_Activity;
import com.belnorex.privacy.Util.Prefrancemanager;

/**
 * Listener for intruder camera switch button.
 */
public class IntruderCameraSwitchListener implements SwitchButton.d {
    public final Intruder_Activity intruderActivity;

    public IntruderCameraSwitchListener(Intruder_Activity activity) {
        this.intruderActivity = activity;
    }

    @Override
    public void h(SwitchButton view, boolean isChecked) {
        // The result is stored in intruderCount. Zero takes the branch that updates the
        // preference. Any other value requests CAMERA with request code 110 and leaves the
        // preference unchanged.
        intruderActivity.intruderCount = k.i.c.a.a(intruderActivity, Manifest.permission.CAMERA);
        if (intruderActivity.intruderCount == 0) {
            // Overlay permission is requested on API 23+ when missing, but the preference below is
            // updated either way.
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
            k.i.b.a.e(intruderActivity, new String[]{Manifest.permission.CAMERA}, 110);
        }
    }
}
