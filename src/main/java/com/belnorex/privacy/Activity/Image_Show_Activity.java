/*
 * Shows a list of photos in a full-screen swipe pager and lets the user delete or unhide the photo
 * on screen. The list, the start index and a mode number arrive as intent extras, and the mode
 * decides which menu actions are shown. Delete moves the file into AppConstants.deletedPath and
 * records its name and date in the Delete_Data table. Unhide moves the file back to the path
 * stored for it by DatabaseHelper, or into the public Pictures directory when there is no record.
 * Both actions go through moveFile, drop the photo from the shared list, rebuild the pager and
 * close the screen once the list is empty.
 */
package com.belnorex.privacy.Activity;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.amplitude.api.Amplitude;
import com.belnorex.privacy.Activity.Home.Photos_Activity;
import com.belnorex.privacy.R;

import app.vault.core.ads.AdManager;
import app.adapter.ImagePagerAdapter;
import app.util.AppConstants;
import app.database.DatabaseHelper;
import app.listeners.ImagePageChangeListener;
import app.model.HiddenPhoto;
import app.model.MediaItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Image_Show_Activity extends AppCompatActivity {

    /**
     * Static, so every instance shares one toolbar reference, and each onCreate overwrites it.
     */
    public static Toolbar toolbar;
    public ImagePagerAdapter photoAdapter;
    public DatabaseHelper dbHelper;
    /**
     * Refilled from the database on each unhide, so it reflects the records at that moment.
     */
    public ArrayList<HiddenPhoto> hiddenItems = new ArrayList<HiddenPhoto>();
    public int position = 0;
    public ArrayList<MediaItem> photos = new ArrayList<>();
    public Boolean found = false;
    public int type;
    public ViewPager viewPager;
    public AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //this is for hide the top bar
        setContentView(R.layout.activity_image_show);
        Amplitude.getInstance().logEvent("Create Image_Show_Activity");

        position = getIntent().getIntExtra("pos", 0);
        photos = (ArrayList) getIntent().getSerializableExtra("photodata");
        type = getIntent().getIntExtra("type", 0);
        adManager = AdManager.getInstance(this);


        // The ad is shown only while this shared flag is false. The flag is set first, so later
        // opens skip the ad for as long as it stays true.
        if (!Photos_Activity.isAdShown) {
            Photos_Activity.isAdShown = true;
            adManager.showAd();
        }
        dbHelper = new DatabaseHelper(Image_Show_Activity.this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.image_viewpager);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);

        photoAdapter = new ImagePagerAdapter(this, photos);
        viewPager.setAdapter(photoAdapter);
        viewPager.setCurrentItem(position);

        // Requires a non-empty list and a valid start index, or get throws before the page
        // listener is attached.
        setTitle(photos.get(position).name);

        viewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId(); //Menu bar on item click
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.menu_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Image_Show_Activity.this);
            builder.setTitle("Delete"); //Setting title here
            builder.setMessage("Are you sure,you want to delete this photo?"); //Setting message here
            // Positive "Delete" button moves the photo to the deleted folder
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The current pager index picks the photo, so the dialog acts on whatever page
                    // is showing when Delete is pressed.
                    File sdcard = new File(photos.get(viewPager.getCurrentItem()).path);
                    String filePath = AppConstants.deletedPath + "/" + photos.get(viewPager.getCurrentItem()).name + "";
                    try {
                        moveFile(sdcard, new File(filePath));
                        Calendar calendar = Calendar.getInstance();
                        String checkname = photos.get(viewPager.getCurrentItem()).name;
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                        String currentDate = String.valueOf(formatter.format(calendar.getTime()));
                        SQLiteDatabase db1 = dbHelper.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        // Apostrophes are stored as "@#", so "a'b.jpg" is saved as "a@#b.jpg".
                        contentValues.put("delete_name", checkname.replace("'", "@#"));
                        contentValues.put("delete_date", currentDate);
                        db1.insert("Delete_Data", null, contentValues);
                        db1.close();
                        // Removes the first list entry equal to the current photo, and only after
                        // the file has moved.
                        photos.remove(photos.get(viewPager.getCurrentItem()));
                        // Setting the adapter again makes the pager rebuild its pages from the
                        // shortened list.
                        viewPager.setAdapter(photoAdapter);
                        if (photos.size() == 0) {
                            finish();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            };

            builder.setPositiveButton("Delete", dialogClickListener);
            DialogInterface.OnClickListener dialogClickListener1 = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            builder.setNegativeButton("cancel", dialogClickListener1);
            builder.create().show();
        } else if (id == R.id.menu_unhide) {
            hiddenItems.clear();
            hiddenItems.addAll(dbHelper.getHiddenPhotos());
            File sdcard = new File(photos.get(viewPager.getCurrentItem()).path);
            found = false;
            // Records are matched on the file name alone, and the first matching record decides
            // the target path.
            for (int o = 0; o < hiddenItems.size(); o++) {
                if (sdcard.getName().equals(hiddenItems.get(o).name)) {
                    try {
                        moveFile(sdcard, new File(hiddenItems.get(o).path));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed move leaves the record and the list as they were.
                        return false;
                    }
                    found = true;
                    dbHelper.deleteHiddenPhoto(hiddenItems.get(o).name);
                    // Removes by index here, unlike the delete path, which removes by object.
                    photos.remove(viewPager.getCurrentItem());
                    break;
                }
            }
            // A photo with no record goes to the public Pictures directory under its own name, or as
            // "n_" and its name when a picture there already has that name.
            if (!found) {
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + sdcard.getName() + "";
                // For example, if x.jpg and 1_x.jpg already exist, the loop stops at 2_x.jpg.
                for (int n = 1; new File(filePath).exists(); n++) {
                    filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + n + "_" + sdcard.getName();
                }
                try {
                    moveFile(sdcard, new File(filePath));
                    // The photo leaves the list only when the move succeeded.
                    photos.remove(viewPager.getCurrentItem());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            viewPager.setAdapter(photoAdapter);
            if (photos.size() == 0) {
                finish();
            }
        }
        // Every branch returns false, including the home and delete branches.
        return false;
    }

    // Moves the file by renaming it, falling back to copy and delete
    public void moveFile(File sourceFile, File DESTINATION_PATH) throws IOException {
        // Creates any missing parent directories of the target before the rename or copy is tried.
        if (!DESTINATION_PATH.getParentFile().exists())
            DESTINATION_PATH.getParentFile().mkdirs();
        FileChannel source = null;
        FileChannel destination = null;
        try {
            // A rename fails across storage volumes, among other cases, and that sends the file
            // through the byte copy below.
            Boolean fileMoved = sourceFile.renameTo(DESTINATION_PATH);
            if (fileMoved) {
                if (!sourceFile.getPath().contains("\'")) {
                    // After a rename, deletes the MediaStore row whose DATA column equals the old
                    // path, so the media index no longer lists it. Paths that contain an
                    // apostrophe skip this step.
                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{sourceFile.getPath()});
                }
            } else {
                if (!DESTINATION_PATH.exists()) {
                    DESTINATION_PATH.createNewFile();
                }
                source = new FileInputStream(sourceFile).getChannel();
                destination = new FileOutputStream(DESTINATION_PATH).getChannel();
                try {
                    // This copies source.size() bytes starting at offset 0. The source is deleted
                    // only after the copy returns.
                    // One call may copy fewer bytes, so each goes on where the last one ended.
                    for (long copied = 0; copied < source.size(); ) {
                        copied += destination.transferFrom(source, copied, source.size() - copied);
                    }
                    if (source != null) {
                        source.close();
                    }
                    // The result of delete is not checked, so the source can remain even though
                    // the copy finished.
                    sourceFile.delete();
                } catch (Throwable copyError) {
                    if (source != null) {
                        source.close();
                    }
                    if (destination != null) {
                        destination.close();
                    }
                    throw copyError;
                }
            }
            // Runs after both the rename and the copy branch, so the new path is indexed whichever
            // way the file moved. The callback only logs the scanned path and URI.
            MediaScannerConnection.scanFile(Image_Show_Activity.this, new String[]{DESTINATION_PATH.getPath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + path + ":" + uri);
                }
            });

            // In the rename branch both channels are still null, so nothing is closed here.
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        } catch (Throwable error) {
            if (source != null) {
                source.close();
            }
            // Only runtime errors are logged here; an I/O failure (the file did not move) goes to the caller.
            try {
                throw error;
            } catch (RuntimeException throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) { //Menu bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_hide, menu);
        // Mode 0 shows both actions, 1 shows only delete, and 2 shows neither. Any other value
        // keeps the visibility set in the menu resource.
        if (type == 0) {
            menu.findItem(R.id.menu_unhide).setVisible(true);
            menu.findItem(R.id.menu_delete).setVisible(true);
        } else if (type == 1) {
            menu.findItem(R.id.menu_unhide).setVisible(false);
            menu.findItem(R.id.menu_delete).setVisible(true);
        } else if (type == 2) {
            menu.findItem(R.id.menu_unhide).setVisible(false);
            menu.findItem(R.id.menu_delete).setVisible(false);
        }
        return true;
    }
}
