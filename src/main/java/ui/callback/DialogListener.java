package ui.callback;

import k.b.c.f;

/**
 * Called with the dialog an action came from; both implementations here dismiss it.
 */
public interface DialogListener {
    void onDialogAction(f dialog);
}
