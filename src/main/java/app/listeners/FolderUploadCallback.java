/*
 * Success callback that uploads one file through the given CloudUploader when the task result is
 * false. The activity argument is not stored.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.belnorex.privacy.Activity.Folder_Video_Activity;
import com.belnorex.privacy.Util.Prefrancemanager;

import java.io.File;

import app.util.CloudUploader;

public class FolderUploadCallback implements OnSuccessListener {
    public final File file;
    public final CloudUploader uploader;

    public FolderUploadCallback(Folder_Video_Activity activity, File file, CloudUploader uploader) {
        this.file = file;
        this.uploader = uploader;
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is cast to Boolean, so a null result throws on unboxing. Only false triggers
        // the upload, which uses the file's name and path and the id from
        // Prefrancemanager.getVfid().
        if (!((Boolean) obj)) {
            Log.d("Data", "onSuccess: ====> Upload " + this.file.getName());
            this.uploader.uploadFile(this.file.getName(), this.file.getPath(), Prefrancemanager.getVfid());
        }
    }
}
