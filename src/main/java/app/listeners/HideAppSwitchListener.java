package app.listeners;

import androidx.appcompat.app.AlertController;

import com.suke.widget.SwitchButton;
import com.belnorex.privacy.Activity.Hideapp_Activity;

public class HideAppSwitchListener implements SwitchButton.d {

    public final Hideapp_Activity activity;

    public HideAppSwitchListener(Hideapp_Activity activity) {
        this.activity = activity;
    }

    /**
     * Checking only shows a confirmation; the alias is disabled in SendMailClickListener.
     * Unchecking re-enables the alias at once: state 1 is COMPONENT_ENABLED_STATE_ENABLED, and
     * flag 1 is DONT_KILL_APP.
     */
    @Override
    public void h(SwitchButton view, boolean isChecked) {
        Hideapp_Activity acrivity = this.activity;
        if (isChecked) {
            k.b.c.f.a dialog = new k.b.c.f.a(acrivity);
            AlertController.b alert = dialog.a;

            alert.e = "Important!";
            alert.g = "To launch the app again, Open Mail and go to find out this app Hiper Link and click.";
            SendMailClickListener cancelClick = new SendMailClickListener(acrivity);
            alert.h = alert.a.getText(17039370);
            alert.i = cancelClick;


            CancelClickListener cancel = new CancelClickListener(acrivity);
            alert.j = "Cancel";
            alert.k = cancel;
            alert.c = 17301543;
            dialog.a().show();
        } else {
            acrivity.getPackageManager().setComponentEnabledSetting(acrivity.aliasComponent, 1, 1);
        }
    }
}
