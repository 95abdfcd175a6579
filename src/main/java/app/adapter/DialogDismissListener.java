/*
 * Dismisses whatever dialog HomeAdapter.dialog holds when its view is tapped; HomeMenuListener
 * attaches it to the camera dialog's close icon.
 */
package app.adapter;

import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final HomeAdapter homeAdapter;

    public DialogDismissListener(HomeAdapter homeAdapter) {
        this.homeAdapter = homeAdapter;
    }

    @Override
    public void onClick(View view) {
        this.homeAdapter.dialog.dismiss();
    }
}
