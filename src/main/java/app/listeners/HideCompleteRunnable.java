/*
 * Wraps up a hide operation on the photo picker: re-enables the controls, hides the progress,
 * overlay and counter, shows a toast, empties the selection and closes the activity.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.belnorex.privacy.Activity.Folder_Photo_Activity;

public class HideCompleteRunnable implements Runnable {
    public final Folder_Photo_Activity activity;

    public HideCompleteRunnable(Folder_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Folder_Photo_Activity activity = this.activity;
        Folder_Photo_Activity.hideButton.setEnabled(true);
        activity.progressBar.setVisibility(View.GONE);
        activity.bgView.setVisibility(View.GONE);
        activity.folderSpinner.setEnabled(true);
        activity.countView.setVisibility(View.GONE);
        Toast.makeText(activity, "Hide Successful", Toast.LENGTH_SHORT).show();
        // selectedPhotos is static, so without this clear it would still hold these photos the
        // next time the picker opens.
        Folder_Photo_Activity.selectedPhotos.clear();
        activity.finish();
    }
}
