/*
 * Runs one Drive sync per start command and then stops itself. onStartCommand checks the
 * preconditions and builds a CloudUploader around a Drive client authorised for the signed-in
 * account. The sync itself runs as a Task on the uploader's executor. The Task's completion
 * listener logs any failure and stops the service for this start id.
 */
package com.belnorex.privacy.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.Callable;

import app.util.AppConstants;
import app.util.CloudUploader;

/**
 * Keeps the Drive backup in step: makes sure the backup folders exist (prefs "fid", "ifid",
 * "vfid"), then uploads each hidden photo and video that Drive does not have yet, and stops.
 * Runs only while sync is on, an account is signed in and, with Wi-Fi-only set, Wi-Fi is connected.
 */
public class Background_Service extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The preferences must be initialised before isSyncOn and the folder-id getters read them.
        Prefrancemanager.init(this);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // A null result, meaning there is no Wi-Fi network info, counts as not connected when
        // Wi-Fi-only is set.
        NetworkInfo wifi = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (account == null || !Prefrancemanager.isSyncOn()
                || (Prefrancemanager.isSyncWifi() && (wifi == null || !wifi.isConnectedOrConnecting()))) {
            // stopSelf(startId) stops the service only if no newer start request has arrived
            // meanwhile.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The credential is limited to the drive.file scope and tied to the signed-in account.
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
        credential.setSelectedAccount(account.getAccount());
        final CloudUploader uploader = new CloudUploader(new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setApplicationName(getResources().getString(R.string.app_name)).build());
        final String rootName = getResources().getString(R.string.app_name);
        // Tasks.call runs the whole sync on uploader.executor, off the main thread. Any exception
        // thrown inside fails the task and is seen by the listener below.
        Task<Void> sync = Tasks.call(uploader.executor, new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Each getFolder call is given the id saved from the last run, a name and the
                // parent id; the root's parent is null, and Photos and Videos sit under fid. The
                // ids are committed before any upload, so they are kept even if an upload below
                // throws.
                String fid = uploader.getFolder(Prefrancemanager.getFid(), rootName, null);
                String ifid = uploader.getFolder(Prefrancemanager.getIfid(), "Photos", fid);
                String vfid = uploader.getFolder(Prefrancemanager.getVfid(), "Videos", fid);
                Prefrancemanager.editor.putString("fid", fid);
                Prefrancemanager.editor.putString("ifid", ifid);
                Prefrancemanager.editor.putString("vfid", vfid);
                Prefrancemanager.editor.commit();
                uploadMissing(uploader, AppConstants.PHOTOS_DIR, ifid);
                uploadMissing(uploader, AppConstants.VIDEOS_DIR, vfid);
                return null;
            }
        });
        sync.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // A failure is only logged. The service still stops, and nothing retries until the
                // next start command.
                if (!task.isSuccessful()) {
                    Log.e("Background_Service", "Drive sync failed", task.getException());
                }
                stopSelf(startId);
            }
        });
        // START_NOT_STICKY: if the process is killed mid-sync, the system does not restart the
        // service for this start.
        return START_NOT_STICKY;
    }

    private void uploadMissing(CloudUploader uploader, String dirPath, String folderId) throws Exception {
        // listFiles returns null when the directory is missing or unreadable, which is treated as
        // nothing to upload.
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Stop early when sync is switched off meanwhile.
            if (!Prefrancemanager.isSyncOn()) {
                return;
            }
            // Subdirectories are skipped. A file is uploaded only when findFile returns null for
            // its name in the target folder, so a file already there by that name is not sent
            // again.
            if (file.isFile() && uploader.findFile(file.getName(), folderId, null) == null) {
                uploader.upload(file.getName(), file.getPath(), folderId);
            }
        }
    }
}
