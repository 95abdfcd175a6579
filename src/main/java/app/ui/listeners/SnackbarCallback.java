/*
 * Snackbar callback whose dismissal handler only casts the sender to Snackbar, so a dismissal
 * changes nothing in the tab switcher.
 */
package app.ui.listeners;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;

/**
 * Snackbar callback that ignores the event.
 */
public class SnackbarCallback extends BaseTransientBottomBar.BaseCallback {
    public final Browser_Activity_Tabswitcher tabSwitcher;

    public SnackbarCallback(Browser_Activity_Tabswitcher tabSwitcher) {
        this.tabSwitcher = tabSwitcher;
    }

    @Override
    public void onDismissed(Object sender, int event) {
        // This cast throws ClassCastException if the callback is attached to a bar that is not a
        // Snackbar.
        Snackbar snackbar = (Snackbar) sender;
    }
}
