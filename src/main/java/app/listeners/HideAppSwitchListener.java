/*
 * Switch handler for hiding the app. Switching on asks for confirmation in a dialog, where OK runs
 * SendMailClickListener and Cancel only dismisses. Switching off re-enables the activity's
 * aliasComponent at once.
 */
package app.listeners;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.suke.widget.SwitchButton;
import com.belnorex.privacy.Activity.Hideapp_Activity;

public class HideAppSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public final Hideapp_Activity activity;

    public HideAppSwitchListener(Hideapp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Switching on changes no component state by itself; the component is disabled only if OK
        // is pressed.
        if (isChecked) {
            new AlertDialog.Builder(activity)
                    .setTitle("Important!")
                    .setMessage("To launch the app again, Open Mail and go to find out this app Hiper Link and click.")
                    .setPositiveButton(android.R.string.ok, new SendMailClickListener(activity))
                    .setNegativeButton("Cancel", new CancelClickListener(activity))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            // DONT_KILL_APP keeps the running process alive while the component state changes.
            activity.getPackageManager().setComponentEnabledSetting(activity.aliasComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
