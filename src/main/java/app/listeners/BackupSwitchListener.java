/*
 * Turns syncing on or off from a switch: it stores the sync-on preference, then starts or stops
 * the background service to match.
 */
package app.listeners;

import android.content.Intent;
import android.net.NetworkInfo;

import com.suke.widget.SwitchButton;
import com.belnorex.privacy.Activity.Backup_Activity;
import com.belnorex.privacy.Service.Background_Service;
import com.belnorex.privacy.Util.Prefrancemanager;

public class BackupSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final Backup_Activity activity;
    public final NetworkInfo networkInfo;

    public BackupSwitchListener(Backup_Activity activity, NetworkInfo networkInfo) {
        this.activity = activity;
        this.networkInfo = networkInfo;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (isChecked) {
            Prefrancemanager.setSyncOn(true);
            // If the Wi-Fi preference is off, the service starts at once. If it is on, the service
            // starts only when the NetworkInfo passed to the constructor is non-null and connected
            // or connecting, and otherwise stays stopped.
            if (!Prefrancemanager.isSyncWifi()) {
                this.activity.startService(new Intent(this.activity, Background_Service.class));
            } else if (this.networkInfo != null && this.networkInfo.isConnectedOrConnecting()) {
                this.activity.startService(new Intent(this.activity, Background_Service.class));
            }
        } else {
            Prefrancemanager.setSyncOn(false);
            // Turning sync off stops the service regardless of network state.
            this.activity.stopService(new Intent(this.activity, Background_Service.class));
        }
    }
}
