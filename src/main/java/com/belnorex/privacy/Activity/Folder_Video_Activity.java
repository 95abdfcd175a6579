/*
 * Lists videos in a three-column grid, lets the user select them, and moves each selected file
 * into the hidden folder, recording it in the Hide table and optionally uploading it to Drive.
 * onCreate shows the progress bar and starts a VideoScanner thread; while the bar is visible, Back
 * and the menu are ignored. The selection lives in static fields, so code outside this class that
 * can reach them sees the same list, and onDestroy resets them. The Hide button starts a worker
 * thread that calls hideFile for each selected video and posts progress and a final
 * FolderHideFinisher to the UI thread.
 */
package com.belnorex.privacy.Activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amplitude.api.Amplitude;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import app.adapter.FolderVideoAdapter;
import app.vault.core.ads.AdManager;
import app.database.DatabaseHelper;
import app.listeners.FolderCounterUpdater;
import app.listeners.FolderHideFinisher;
import app.listeners.FolderUploadCallback;
import app.listeners.VideoFolderSpinnerListener;
import app.listeners.VideoScanner;
import app.listeners.VideoUploadListener;
import app.model.MediaItem;
import app.util.AppConstants;
import app.util.CloudUploader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;

public class Folder_Video_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so these outlive the activity instance; onDestroy clears the selection state, and
     * onCreate and onCreateOptionsMenu assign the two views again.
     */
    public static Button hideButton;
    public static ArrayList<MediaItem> selectedVideos = new ArrayList<>();
    public static MenuItem selectMenuItem;
    public static boolean selectionMode;
    public FolderVideoAdapter adapter;
    public View backgroundLayout;
    public TextView countText;
    public DatabaseHelper dbHelper;
    public Spinner folderSpinner;
    public ArrayList<String> folderNames = new ArrayList<>();
    /**
     * Selecting all copies from this list when the spinner is not at position 0, and from
     * allVideos when it is.
     */
    public ArrayList<MediaItem> folderVideos = new ArrayList<>();
    public LinearLayout noVideoLayout;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public ArrayList<MediaItem> allVideos = new ArrayList<>();
    public RecyclerView videoRecycler;

    // Records the file in the Hide table, then moves it; copies and deletes the original when renaming fails
    public final void hideFile(File inputFile, File outputFile) throws IOException {
        // The Hide row is inserted before the file is moved; when the rename and the copy both
        // fail, the catch below drops it again and the caller learns of the failure.
        if (!outputFile.getParentFile().exists()) {
            outputFile.getParentFile().mkdirs();
        }
        try {
            String name = outputFile.getName();
            String path = inputFile.getPath().toString();
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // Apostrophes are stored as "@#" in both columns, so "it's.mp4" is saved as
            // "it@#s.mp4".
            String replace = name.replace("'", "@#");
            String replace2 = path.replace("'", "@#");
            contentValues.put("hide_name", replace);
            contentValues.put("hide_path", replace2);
            writableDatabase.insert("Hide", null, contentValues);
            writableDatabase.close();
            FileChannel fileChannel = null;
            FileChannel channel = null;
            // On success, the MediaStore row for the old path is removed by a _data selection
            // built from a quoted string; paths containing an apostrophe skip this step.
            if (inputFile.renameTo(outputFile)) {
                if (!inputFile.getPath().contains("'")) {
                    getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data='" + inputFile.getPath() + "'", null);
                }
            } else {
                // Copy path: the target is created if needed and then filled from the source
                // channel.
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
                fileChannel = new FileInputStream(inputFile).getChannel();
                try {
                    channel = new FileOutputStream(outputFile).getChannel();
                    FileChannel fileChannel2 = channel;
                    // Copies fileChannel.size() bytes starting at position 0 of the target.
                    // One call may copy fewer bytes, so each goes on where the last one ended.
                    for (long copied = 0; copied < fileChannel.size(); ) {
                        copied += fileChannel2.transferFrom(fileChannel, copied, fileChannel.size() - copied);
                    }
                    fileChannel.close();
                    // The original is deleted only after every byte has been copied; both paths
                    // are then scanned so the media index is refreshed for the removed file and
                    // the new one.
                    inputFile.delete();
                    MediaScannerConnection.scanFile(this, new String[]{inputFile.getPath().toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String str, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + str + ":" + uri);
                        }
                    });
                    MediaScannerConnection.scanFile(this, new String[]{outputFile.getPath().toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String str, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + str + ":" + uri);
                        }
                    });
                } catch (Throwable th) {
                    // Channels are closed before rethrowing; the outer catches then hand an I/O
                    // failure to the caller or log any other one.
                    if (fileChannel != null) {
                        fileChannel.close();
                    }
                    if (channel != null) {
                        channel.close();
                    }
                    throw th;
                }
            }
            // On the rename path both channels are still null. On the copy path the input channel
            // is already closed, and closing it again has no effect.
            if (fileChannel != null) {
                fileChannel.close();
            }
            if (channel != null) {
                channel.close();
            }
        } catch (IOException e) {
            // The video is still where it was, so its Hide row and any part copied go again.
            if (inputFile.exists()) {
                // Runs only when the source survived, removing the row keyed by the output file
                // name.
                dbHelper.deleteHiddenPhoto(outputFile.getName());
                outputFile.delete();
            }
            throw e;
        } catch (Throwable th2) {
            try {
                throw th2;
            } catch (Throwable th3) {
                th3.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the progress bar is visible (0 is View.VISIBLE), Back is ignored entirely.
        // Otherwise, the first press with a selection clears it instead of leaving. With three
        // selected, the button goes from "Hide (3)" to "Hide (0)".
        if (this.progressBar.getVisibility() != 0) {
            if (selectedVideos.size() != 0) {
                selectionMode = false;
                selectMenuItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
                selectedVideos.clear();
                selectMenuItem.setVisible(false);
                Button button = hideButton;
                button.setText("Hide (" + selectedVideos.size() + ")");
                this.adapter.notifyDataSetChanged();
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_folder_video);
        Amplitude.getInstance().logEvent("Create Folder_Video_Activity");
        // The helper is needed by hideFile and by the worker thread in onClick.
        this.dbHelper = new DatabaseHelper(this);
        this.toolbar = (Toolbar) findViewById(R.id.video_toolbar);
        AdManager.init(this);
        this.backgroundLayout = findViewById(R.id.bg_l);
        this.countText = (TextView) findViewById(R.id.count);
        this.folderSpinner = (Spinner) this.toolbar.findViewById(R.id.navigationSpinner);
        this.videoRecycler = (RecyclerView) findViewById(R.id.local_video_recycler);
        this.noVideoLayout = (LinearLayout) findViewById(R.id.no_video_folder);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        hideButton = (Button) findViewById(R.id.video_hide);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The bar is shown before the scanner thread starts, so Back and the menu stay inert until
        // the bar is hidden again.
        this.progressBar.setVisibility(View.VISIBLE);
        new Thread(new VideoScanner(this)).start();
        this.folderSpinner.setOnItemSelectedListener(new VideoFolderSpinnerListener(this));
        hideButton.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Menu actions are ignored while the progress bar is visible; every path returns false.
        if (this.progressBar.getVisibility() == 0) {
            return false;
        }
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            // The select item toggles select-all. With the spinner at a folder holding five
            // videos, the selection becomes those five and the button reads "Hide (5)". Turning it
            // off clears the selection and hides the item.
            if (itemId == R.id.select) {
                if (!selectionMode) {
                    selectionMode = true;
                    menuItem.setIcon(getResources().getDrawable(R.drawable.iv_select));
                    if (this.folderSpinner.getSelectedItemPosition() == 0) {
                        selectedVideos.clear();
                        selectedVideos.addAll(this.allVideos);
                    } else {
                        selectedVideos.clear();
                        selectedVideos.addAll(this.folderVideos);
                    }
                } else {
                    selectionMode = false;
                    menuItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
                    selectedVideos.clear();
                    selectMenuItem.setVisible(false);
                }
                Button button = hideButton;
                button.setText("Hide (" + selectedVideos.size() + ")");
                this.adapter.notifyDataSetChanged();
            }
        } else {
            onBackPressed();
        }
        return false;
    }

    public void displayVideos(ArrayList<MediaItem> arrayList) {
        // A new adapter is built on every call, so earlier adapter state is dropped.
        this.adapter = new FolderVideoAdapter(this, arrayList);
        // Three columns, vertical orientation (1), not reversed.
        this.videoRecycler.setLayoutManager(new GridLayoutManager(this, 3, 1, false));
        this.videoRecycler.setAdapter(this.adapter);
        // The cache size equals the list size, so the view of every item is kept once it has been
        // bound.
        this.videoRecycler.setItemViewCacheSize(arrayList.size());
        this.videoRecycler.setHasFixedSize(true);
        this.videoRecycler.setDrawingCacheEnabled(true);
        // 1048576 is View.DRAWING_CACHE_QUALITY_HIGH.
        this.videoRecycler.setDrawingCacheQuality(1048576);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.video_hide) {
            // The progress bar and spinner lock keep Back, the menu and folder changes out while
            // the worker runs. The counter starts at "00/" plus the count, such as "00/4".
            this.progressBar.setVisibility(View.VISIBLE);
            this.backgroundLayout.setVisibility(View.VISIBLE);
            this.countText.setVisibility(View.VISIBLE);
            this.folderSpinner.setEnabled(false);
            this.countText.setText("00/" + selectedVideos.size());
            // Hides each selected video and, when sync is on, uploads it to Drive
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    Folder_Video_Activity activity = Folder_Video_Activity.this;
                    // The size is read from the static list on each pass.
                    for (int index = 0; index < selectedVideos.size(); index++) {
                        File inputFile = new File(selectedVideos.get(index).path);
                        // The next database id becomes a file name prefix, so id 17 and "clip.mp4"
                        // give "17_clip.mp4" inside the hidden folder.
                        int nextId = activity.dbHelper.getNextId();
                        String str = AppConstants.hiddenFolderPath;
                        String name = inputFile.getName();
                        File outputFile = new File(str + "/" + nextId + "_" + name);
                        try {
                            activity.hideFile(inputFile, outputFile);
                            if (Prefrancemanager.isSyncOn()) {
                                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
                                // The credential asks only for the drive.file scope, for the last
                                // signed-in account.
                                GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(activity, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                                credential.setSelectedAccount(account.getAccount());
                                CloudUploader uploader = new CloudUploader(new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setApplicationName(activity.getResources().getString(R.string.app_name)).build());
                                // Type 1 is ConnectivityManager.TYPE_WIFI.
                                NetworkInfo wifiNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(1);
                                // Without the Wi-Fi-only setting, the upload check always runs.
                                // With it, the check runs only while Wi-Fi is connected or
                                // connecting; otherwise nothing is uploaded for this file.
                                if (!Prefrancemanager.isSyncWifi()) {
                                    uploader.checkFileExists(outputFile.getName()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new VideoUploadListener(activity, outputFile, uploader));
                                } else if (wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting()) {
                                    uploader.checkFileExists(outputFile.getName()).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new FolderUploadCallback(activity, outputFile, uploader));
                                }
                            }
                        } catch (IOException e) {
                            // A failed hide is only logged, and the counter still advances for
                            // that video.
                            e.printStackTrace();
                        }
                        // Progress is posted as a count of one or more, so the first video reports
                        // 1.
                        activity.runOnUiThread(new FolderCounterUpdater(activity, index + 1));
                    }
                    // Posted once, after every selected video has been tried.
                    activity.runOnUiThread(new FolderHideFinisher(activity));
                }
            }).start();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        MenuItem findItem = menu.findItem(R.id.select);
        // Kept in a static field so that other code can show it later; it starts hidden.
        selectMenuItem = findItem;
        findItem.setVisible(false);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static selection so the next instance starts with nothing selected.
        selectionMode = false;
        selectedVideos.clear();
    }
}
