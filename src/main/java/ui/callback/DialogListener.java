/*
 * Callback that receives an AlertDialog to act on, for example to dismiss it.
 */
package ui.callback;

import androidx.appcompat.app.AlertDialog;

public interface DialogListener {
    void onDialogAction(AlertDialog dialog);
}
