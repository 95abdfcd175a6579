/*
 * Dismisses whatever dialog it is handed. The constructor's activity argument is discarded.
 */
package app.listeners;

import com.belnorex.privacy.Activity.Add_Card_Activity;

import androidx.appcompat.app.AlertDialog;

import ui.callback.DialogListener;

public class DialogDismissListener implements DialogListener {

    public DialogDismissListener(Add_Card_Activity activity) {

    }

    @Override
    public void onDialogAction(AlertDialog dialog) {
        dialog.dismiss();
    }
}
