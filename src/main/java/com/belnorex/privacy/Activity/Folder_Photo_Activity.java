/*
 * Lets the user pick photos from a folder grid and hide them. Hiding moves each photo into the
 * hide directory and records it in the Hide table, with an optional Drive upload. onCreate shows
 * the progress bar and starts a MediaScanRunnable thread; the spinner listener and displayPhotos
 * fill the grid. Selection state sits in static fields, toggled by the select menu item and reset
 * by onBackPressed and onDestroy. Tapping Hide starts a background thread that calls moveFile for
 * each selected photo, may query Drive through CloudUploader, and posts progress and completion
 * runnables to the UI thread. Back and menu taps are ignored while the progress bar shows.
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
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import app.adapter.FolderPhotoAdapter;
import app.vault.core.ads.AdManager;
import app.database.DatabaseHelper;
import app.listeners.FolderSpinnerListener;
import app.listeners.HideCompleteRunnable;
import app.listeners.MediaScanRunnable;
import app.listeners.ProgressCounterRunnable;
import app.listeners.UploadCompleteListener;
import app.listeners.UploadSuccessListener;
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

public class Folder_Photo_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * allPhotos backs spinner position 0 and folderPhotos the other positions; select-all copies
     * from whichever one applies.
     */
    public ArrayList<String> folderNames = new ArrayList<>();
    public ArrayList<MediaItem> folderPhotos = new ArrayList<>();
    public ArrayList<MediaItem> allPhotos = new ArrayList<>();
    /**
     * Selection state is static, so it outlives any one instance. onDestroy resets it so a
     * new instance starts outside select mode.
     */
    public static boolean selectMode;

    /**
     * The Hide thread walks this list by index while it runs, and its size sets the counter total
     * and the button label.
     */
    public static ArrayList<MediaItem> selectedPhotos = new ArrayList<>();
    public FolderPhotoAdapter adapter;
    public DatabaseHelper dbHelper;
    public LinearLayout noPhotoLayout;
    public ProgressBar progressBar;
    /**
     * Static like selectMenuItem, so each holds the view of the latest instance that set it;
     * selectMenuItem is set only once onCreateOptionsMenu has run.
     */
    public static Button hideButton;
    public  View bgView;
    public TextView countView;
    public RecyclerView recyclerView;
    public static MenuItem selectMenuItem;
    public Toolbar toolbar;
    public Spinner folderSpinner;

    /**
     * Moves file to file2, trying a rename first and falling back to copy-then-delete, then
     * records the move in the Hide table. An I/O failure goes to the caller, other exceptions are
     * printed and swallowed, and no row is written after a failure.
     */
    public final void moveFile(File file, File file2) throws IOException {
        // Parent folders are created first so that both the rename and the copy can write into the
        // target folder.
        if (!file2.getParentFile().exists()) {
            file2.getParentFile().mkdirs();
        }
        try {
            FileChannel inChannel;
            FileChannel outChannel;
            if (Boolean.valueOf(file.renameTo(file2)).booleanValue()) {
                // After a rename, the old path's MediaStore row is deleted by matching its _data
                // column. Paths containing an apostrophe skip this step, because the path is
                // spliced between single quotes in the selection.
                if (!file.getPath().contains("'")) {
                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data='" + file.getPath() + "'", null);
                }
                // No channels were opened on this branch, so the close checks after the scans do
                // nothing.
                inChannel = null;
                outChannel = null;
            } else {
                // Renaming failed, so copy the file and delete the original
                if (!file2.exists()) {
                    file2.createNewFile();
                }
                inChannel = new FileInputStream(file).getChannel();
                try {
                    outChannel = new FileOutputStream(file2).getChannel();
                } catch (Throwable th2) {
                    inChannel.close();
                    throw th2;
                }
                try {
                    // Copies the whole source from offset 0. The source is deleted only after the
                    // transfer returns and the input channel is closed.
                    // One call may copy fewer bytes, so each goes on where the last one ended.
                    for (long copied = 0; copied < inChannel.size(); ) {
                        // For a 10,000-byte file whose first call copies 4,096 bytes, the next
                        // call starts at offset 4,096 and asks for 5,904.
                        copied += outChannel.transferFrom(inChannel, copied, inChannel.size() - copied);
                    }
                    // The output channel stays open here and is closed after the scans below.
                    inChannel.close();
                    file.delete();
                } catch (Throwable th) {
                    // On failure both channels are closed and the source is left in place, because
                    // delete was not reached; the error then goes to the outer handler.
                    if (inChannel != null) {
                        inChannel.close();
                    }
                    if (outChannel != null) {
                        outChannel.close();
                    }
                    throw th;
                }
            }
            // Both the old and the new path are rescanned so the media index is refreshed for
            // each.
            MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                @Override
                public void onScanCompleted(String str, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + str + ":" + uri);
                }
            });
            MediaScannerConnection.scanFile(this, new String[]{file2.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                @Override
                public void onScanCompleted(String str, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + str + ":" + uri);
                }
            });
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
            // The row pairs the new file name with the original full path. Moving DCIM/a.jpg to
            // hideDir/7_a.jpg stores 7_a.jpg and DCIM/a.jpg.
            String name = file2.getName();
            String path = file.getPath();
            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Apostrophes are stored as @#, so it's.jpg is saved as it@#s.jpg.
            String hideName = name.replace("'", "@#");
            String hidePath = path.replace("'", "@#");
            values.put("hide_name", hideName);
            values.put("hide_path", hidePath);
            writableDatabase.insert("Hide", null, values);
            writableDatabase.close();
        } catch (Throwable th) {
            try {
                throw th;
            } catch (RuntimeException th2) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 0 is View.VISIBLE. Back is ignored while the bar shows, as it does from onCreate and
        // after a Hide tap.
        if (progressBar.getVisibility() == 0) {
            return;
        }
        // With a selection, back only leaves select mode, clears the selection and resets the
        // label to Hide (0), instead of closing.
        if (selectedPhotos.size() != 0) {
            selectMode = false;
            selectMenuItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
            selectedPhotos.clear();
            selectMenuItem.setVisible(false);
            hideButton.setText("Hide (" + selectedPhotos.size() + ")");
            adapter.notifyDataSetChanged();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_folder_photo);
        Amplitude.getInstance().logEvent("Create Folder_Photo_Activity");
        dbHelper = new DatabaseHelper(this);
        AdManager.getInstance(this);
        toolbar = (Toolbar) findViewById(R.id.photo_toolbar);
        folderSpinner = (Spinner) toolbar.findViewById(R.id.navigationSpinner);
        recyclerView = (RecyclerView) findViewById(R.id.local_photo_recycler);
        noPhotoLayout = (LinearLayout) findViewById(R.id.no_photo_folder);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        bgView = (View) findViewById(R.id.bg_l);
        countView = (TextView) findViewById(R.id.count);
        hideButton = (Button) findViewById(R.id.photo_hide);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The bar is shown before the scan thread starts, so back and menu taps are ignored until
        // it is hidden again.
        progressBar.setVisibility(0);
        new Thread(new MediaScanRunnable(this)).start();
        folderSpinner.setOnItemSelectedListener(new FolderSpinnerListener(this));
        hideButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        selectMenuItem = menu.findItem(R.id.select);
        selectMenuItem.setVisible(false);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selectMode = false;
        selectedPhotos.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Menu taps, including home, are ignored while the progress bar shows.
        if (progressBar.getVisibility() != 0) {
            int itemId = menuItem.getItemId();
            if (itemId != android.R.id.home) {
                if (itemId == R.id.select) {
                    if (!selectMode) {
                        selectMode = true;
                        menuItem.setIcon(getResources().getDrawable(R.drawable.iv_select));
                        // Select-all replaces any earlier selection. It takes every photo when the
                        // spinner is on position 0 and the current folder's photos otherwise.
                        if (folderSpinner.getSelectedItemPosition() == 0) {
                            selectedPhotos.clear();
                            selectedPhotos.addAll(allPhotos);
                        } else {
                            selectedPhotos.clear();
                            selectedPhotos.addAll(folderPhotos);
                        }
                    } else {
                        // Turning select mode off empties the selection and hides the select item.
                        selectMode = false;
                        menuItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
                        selectedPhotos.clear();
                        selectMenuItem.setVisible(false);
                    }
                    // The label follows the selection, so selecting a 12-photo folder gives Hide
                    // (12).
                    hideButton.setText("Hide (" + selectedPhotos.size() + ")");
                    adapter.notifyDataSetChanged();
                }
            } else {
                onBackPressed();
            }
        }
        return false;
    }

    public void displayPhotos(ArrayList<MediaItem> list){
        // Each call builds a new adapter; the grid has three columns.
        adapter = new FolderPhotoAdapter(this, list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The view cache is sized to the whole list, so cells scrolled out of view are kept
        // instead of being rebound.
        recyclerView.setItemViewCacheSize(list.size());
        recyclerView.setHasFixedSize(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(1 << 20);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.photo_hide) {
            // The button and spinner are disabled and the bar is shown for the whole run, which
            // also makes back and menu taps be ignored.
            hideButton.setEnabled(false);
            progressBar.setVisibility(0);
            bgView.setVisibility(0);
            countView.setVisibility(0);
            folderSpinner.setEnabled(false);
            // The counter starts at 00/total, so five photos give 00/5.
            countView.setText("00/" + selectedPhotos.size());
            new Thread(new Runnable() {

                @Override
                public final void run() {
                    for (int index = 0; index < selectedPhotos.size(); index++) {
                        File file = new File(selectedPhotos.get(index).path);
                        // Each file gets an index from the database, prefixed to its name: index 7
                        // and IMG_1.jpg give hideDir/7_IMG_1.jpg.
                        int fileIndex = dbHelper.nextFileIndex();
                        File file2 = new File(AppConstants.hideDir + "/" + fileIndex + "_" + file.getName());
                        try {
                            // An upload is tried only after moveFile returns. An IOException from
                            // it skips the upload, but the counter still advances.
                            moveFile(file, file2);
                            // Uploads happen only while sync-all is on. A Drive client is built
                            // for each photo from the last signed-in account.
                            if (Prefrancemanager.isSyncAll()) {
                                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(Folder_Photo_Activity.this);
                                GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(Folder_Photo_Activity.this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                                credential.setSelectedAccount(account.getAccount());
                                CloudUploader cloudUploader = new CloudUploader(new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setApplicationName(Folder_Photo_Activity.this.getResources().getString(R.string.app_name)).build());
                                NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(1);
                                // Without the Wi-Fi-only flag, the query runs on any network and
                                // UploadSuccessListener gets the result. With the flag, it runs
                                // only when Wi-Fi is connected or connecting,
                                // UploadCompleteListener gets the result, and it is skipped
                                // otherwise.
                                if (!Prefrancemanager.isSyncWifi()) {
                                    // The query is keyed by the hidden file name, and its success
                                    // callback runs on the main thread.
                                    Task<Boolean> task = cloudUploader.queryFile(file2.getName());
                                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UploadSuccessListener(Folder_Photo_Activity.this, file2, cloudUploader));
                                } else if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                                    Task<Boolean> task2 = cloudUploader.queryFile(file2.getName());
                                    task2.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UploadCompleteListener(Folder_Photo_Activity.this, file2, cloudUploader));
                                }
                            }
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }

                        // Posted after every photo, whether or not the move succeeded, with the
                        // count done so far, so the count reaches the total.
                        runOnUiThread(new ProgressCounterRunnable(Folder_Photo_Activity.this, index + 1));
                    }
                    // Posted once, after the last photo has been handled.
                    runOnUiThread(new HideCompleteRunnable(Folder_Photo_Activity.this));
                }
            }).start();
        }
    }
}
