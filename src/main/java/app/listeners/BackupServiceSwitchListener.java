/*
 * Handles the switch for the sync Wi-Fi preference: each toggle stops the background service,
 * stores the new value, then starts the service again by the rule for that value.
 */
package app.listeners;

import android.content.Intent;
import android.net.NetworkInfo;

import com.suke.widget.SwitchButton;
import com.belnorex.privacy.Activity.Backup_Activity;
import com.belnorex.privacy.Service.Background_Service;
import com.belnorex.privacy.Util.Prefrancemanager;

public class BackupServiceSwitchListener implements SwitchButton.OnCheckedChangeListener {

    public final Backup_Activity activity;
    public final NetworkInfo networkInfo;

    public BackupServiceSwitchListener(Backup_Activity activity, NetworkInfo networkInfo) {
        this.activity = activity;
        this.networkInfo = networkInfo;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Stopping first means the service always restarts under the new setting instead of
        // continuing under the old one.
        this.activity.stopService(new Intent(this.activity, Background_Service.class));
        if (isChecked) {
            Prefrancemanager.setSyncWifi(true);
            // When switched on, the service restarts only if the NetworkInfo given to the
            // constructor is non-null and connected or connecting; it is not checked again here.
            if (this.networkInfo != null && this.networkInfo.isConnectedOrConnecting()) {
                this.activity.startService(new Intent(this.activity, Background_Service.class));
            }
        } else {
            Prefrancemanager.setSyncWifi(false);
            // Turning the preference off restarts the service whatever the network state.
            this.activity.startService(new Intent(this.activity, Background_Service.class));
        }
    }
}
