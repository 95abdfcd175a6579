/*
 * OK handler of the hide-app dialog. It disables the activity's aliasComponent, then opens a
 * chooser for a mail whose subject is the app name plus " Link" and whose body is a fixed link.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.belnorex.privacy.Activity.Hideapp_Activity;
import com.belnorex.privacy.R;

public class SendMailClickListener implements DialogInterface.OnClickListener{

    public final Hideapp_Activity activity;

    public SendMailClickListener(Hideapp_Activity activity) {
        this.activity = activity;
    }

    @Override
    public  void onClick(DialogInterface dialogInterface, int i) {
        Hideapp_Activity activity = this.activity;

        // The component is disabled before the mail is attempted, so it stays disabled even if
        // sending fails.
        activity.getPackageManager().setComponentEnabledSetting(activity.aliasComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " Link");
        intent.putExtra(Intent.EXTRA_TEXT, "https://app-homepage.example");
        intent.setType("text/html");
        // setPackage limits the intent to a single mail app's package.
        intent.setPackage("com.google.android.gm");
        try {
            // If startActivity throws ActivityNotFoundException, the error is caught and reported
            // in a short toast instead of ending the handler with an exception.
            activity.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
