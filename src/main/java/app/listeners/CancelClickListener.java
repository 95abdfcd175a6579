/*
 * Dialog button handler that only dismisses its dialog. The activity passed to the constructor is
 * not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.belnorex.privacy.Activity.Hideapp_Activity;

public class CancelClickListener implements DialogInterface.OnClickListener{

    public CancelClickListener(Hideapp_Activity activity) {

    }

    @Override
    public  void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
