/*
 * Opens the camera for a photo or a video, depending on the HomeAdapter's selectedIndex, and has
 * it write into a new file that is shared through a FileProvider content URI. An index of -1 means
 * neither option was picked, so a toast is shown and the dialog stays open. Any other index closes
 * the dialog after the launch attempt. Results come back to the activity under request code 100
 * for photos and 101 for videos.
 */
package app.adapter;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class CaptureClickListener implements View.OnClickListener {
    public final HomeAdapter owner;

    public CaptureClickListener(HomeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectedIndex != -1) {
            if (owner.selectedIndex == 0) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    File photoFile = owner.createMediaFile(0);
                    // The authority is the package name plus ".provider".
                    // FileProvider.getUriForFile throws IllegalArgumentException when no provider
                    // with that authority covers the file.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(owner.activity.getApplication().getApplicationContext(), owner.activity.getPackageName() + ".provider", photoFile));
                    owner.activity.startActivityForResult(intent, 100);
                } catch (IOException ex) {
                    // If the file cannot be created, no camera is opened, but the dialog is still
                    // dismissed below.
                    ex.printStackTrace();
                }
            } else if (owner.selectedIndex == 1) {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                try {
                    File videoFile = owner.createMediaFile(1);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(owner.activity.getApplication().getApplicationContext(), owner.activity.getPackageName() + ".provider", videoFile));
                    owner.activity.startActivityForResult(intent, 101);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
            // This runs for every index other than -1, so an index outside 0 and 1 closes the
            // dialog without launching anything.
            owner.dialog.dismiss();
        } else {
            Toast.makeText(owner.activity, "Select any option for both...", Toast.LENGTH_SHORT).show();
        }
    }
}
