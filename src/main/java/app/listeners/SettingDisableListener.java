/*
 * Closes the given settings dialog, then stores false for the calendar screen setting through
 * Prefrancemanager, the reverse of the enable listener.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.belnorex.privacy.Activity.Setting_Activity;
import com.belnorex.privacy.Util.Prefrancemanager;

public class SettingDisableListener implements View.OnClickListener {
    public final Dialog dialog;

    public SettingDisableListener(Setting_Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Prefrancemanager.setCalenderScreen(false);
    }
}
