/*
 * Success callback for a Task that yields a Boolean. A false result logs the file name and uploads
 * the file through CloudUploader, using Prefrancemanager.getIfid() as the target id.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.belnorex.privacy.Activity.Folder_Photo_Activity;
import com.belnorex.privacy.Util.Prefrancemanager;
import app.util.CloudUploader;

import java.io.File;

public class UploadCompleteListener implements OnSuccessListener {
    public final CloudUploader uploader;
    public final File file;

    public UploadCompleteListener(Folder_Photo_Activity activity, File file, CloudUploader uploader) {
        this.file = file;
        this.uploader = uploader;
    }

    @Override
    public void onSuccess(Object o) {
        // The result is cast and unboxed, so it must be a non-null Boolean; a true result leads to
        // no upload.
        if (!(Boolean) o) {
            Log.d("Data", new StringBuilder().append("onSuccess: ====> Upload ").append(file.getName()).toString());
            this.uploader.uploadFile(file.getName(), file.getPath(), Prefrancemanager.getIfid());
        }
    }
}
