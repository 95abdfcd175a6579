/*
 * Home screen showing a three-column feature grid, a navigation drawer of app links, and an in-app
 * photo or video capture flow. Capture runs in a fixed order. A permission result with request
 * code 2 checks storage, camera and audio and asks only for what is missing; showCaptureDialog
 * then lets the user pick photo or video. createMediaFile makes an empty file and records its name
 * in preferences, and the camera app writes into it through a FileProvider URI. onActivityResult
 * opens the matching gallery screen on success, or reads the recorded name back and deletes the
 * empty file on cancel. Back presses close the drawer first, then show an exit confirmation or a
 * rating dialog, depending on a stored rate flag.
 */
package com.belnorex.privacy.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amplitude.api.Amplitude;
import com.google.android.material.navigation.NavigationView;
import com.belnorex.privacy.Activity.Home.Intruder_Activity;
import com.belnorex.privacy.Activity.Home.Photos_Activity;
import com.belnorex.privacy.Activity.Home.Recyclebin_Activity;
import com.belnorex.privacy.Activity.Home.Videos_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;
import com.willy.ratingbar.ScaleRatingBar;

import app.listeners.HomeDismissListener;
import app.listeners.HomeExitListener;
import app.listeners.HomeRatingListener;
import app.listeners.RatingDialogListener;
import app.adapter.HomeAdapter;
import app.util.AppConstants;
import app.vault.core.ads.AdManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as its own click listener for the six drawer entries; the dialogs' controls get separate
 * listener objects.
 */
public class Home_Activity extends AppCompatActivity implements View.OnClickListener {

    public HomeAdapter homeAdapter;
    public RecyclerView homeRecycler;
    public androidx.appcompat.widget.Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public com.google.android.material.navigation.NavigationView navigationView;
    public Dialog rateDialog;
    /**
     * Reset to 0 each time the rating dialog is built in onBackPressed.
     */
    public float ratingValue = 0;
    public LinearLayout navSetting, navRateUs, navShare, navPrivacy, navContactUs, navAbout;
    /**
     * Absolute path of the file from the latest createMediaFile call; mediaDir and
     * currentMediaFile hold that call's folder and file.
     */
    public String currentFilePath;
    public File mediaDir;
    public File currentMediaFile;
    public Dialog cameraDialog;
    /**
     * Choice in the open capture dialog: -1 means nothing picked, 0 photo, 1 video.
     */
    public int captureType = -1;
    /**
     * Results of the latest camera and audio permission checks, filled in only by the
     * request-code-2 branch of onRequestPermissionsResult.
     */
    public int cameraPermission, audioPermission;
    public AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Amplitude.getInstance().logEvent("Create Home_Activity");

        adManager = AdManager.getInstance(this);
        // The interstitial is loaded whatever the connectivity; only the banner below is gated on
        // an active network.
        adManager.loadInterstitial();

        Prefrancemanager.getShowPlatformId(this);

        //checking internet connection
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // before isConnected.
        if ((networkInfo != null) && (networkInfo.isConnected())) {
            adManager.loadBanner(this, findViewById(R.id.adContainer));
        }

        toolbar = findViewById(R.id.toolbar_home);
        drawerLayout = findViewById(R.id.drawer_home);
        navigationView = findViewById(R.id.navigation);
        View view = navigationView.getHeaderView(0);

        toolbar.setNavigationIcon(R.drawable.iv_navigationmenu);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.app_name_sort));


        // Drawer entries are looked up through navigationView; each is registered below with this
        // activity as listener and routed by onClick on its view id.
        navSetting = navigationView.findViewById(R.id.nav_setting);
        navRateUs = navigationView.findViewById(R.id.nav_rateus);
        navShare = navigationView.findViewById(R.id.nav_share);
        navPrivacy = navigationView.findViewById(R.id.nav_privacy);
        navContactUs = navigationView.findViewById(R.id.nav_contactus);
        navAbout = navigationView.findViewById(R.id.nav_about);

        homeRecycler = findViewById(R.id.home_recycler);
        homeAdapter = new HomeAdapter(Home_Activity.this, AppConstants.titles, AppConstants.icons);
        // Three columns scrolling vertically, with tiles built from the shared title and icon
        // arrays in AppConstants.
        homeRecycler.setLayoutManager(new GridLayoutManager(Home_Activity.this, 3, LinearLayoutManager.VERTICAL, false));
        homeRecycler.setAdapter(homeAdapter);

        navSetting.setOnClickListener(this);
        navShare.setOnClickListener(this);
        navRateUs.setOnClickListener(this);
        navPrivacy.setOnClickListener(this);
        navContactUs.setOnClickListener(this);
        navAbout.setOnClickListener(this);

    }


    /**
     * Creates an empty file in the image folder for type 0 or the video folder for type 1, returns
     * it, and keeps its name in preferences and its path in fields. The capture dialog in this
     * class passes only 0 or 1. An IOException from createTempFile goes to the caller, which shows
     * a toast.
     */
    public final File createMediaFile(int type) throws IOException {
        // The stamp has the form yyyyMMdd_HHmmss, 15 characters, formatted in the default locale
        // and time zone.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (type == 0) {
            String imageFileName = "Image_" + timeStamp;
            String name;
            mediaDir = new File(AppConstants.imageDir);
            // The parent is created first with mkdirs, because the mkdir call for the folder
            // itself fails when its parent is missing.
            if (!mediaDir.getParentFile().exists()) {
                mediaDir.getParentFile().mkdirs();
            }
            if (!mediaDir.exists()) {
                mediaDir.mkdir();
            }
            // createTempFile puts a random number between prefix and suffix and creates the file
            // empty, so the name stored next is the real file name rather than the prefix alone.
            currentMediaFile = File.createTempFile(imageFileName, ".jpg", mediaDir);
            name = currentMediaFile.getName();
            // Saved under cimage so onActivityResult can locate this file again after the camera
            // returns.
            Prefrancemanager.editor.putString("cimage", name);
            Prefrancemanager.editor.commit();
        } else if (type == 1) {
            String videoFileName = "Video_" + timeStamp;
            mediaDir = new File(AppConstants.videoDir);
            String name;
            if (!mediaDir.getParentFile().exists()) {
                mediaDir.getParentFile().mkdirs();
            }
            if (!mediaDir.exists()) {
                mediaDir.mkdir();
            }
            currentMediaFile = File.createTempFile(videoFileName, ".mp4", mediaDir);

            name = currentMediaFile.getName();
            // Same scheme as the image branch, under the key rvideo.
            Prefrancemanager.editor.putString("rvideo", name);
            Prefrancemanager.editor.commit();
        }
        currentFilePath = currentMediaFile.getAbsolutePath();
        Log.e("TAG", "file is crete");
        Log.e("TAG", "mCurrentPhotoPath " + currentFilePath);

        return currentMediaFile;
    }

    /**
     * Handles the two capture request codes started from the capture dialog: 100 for a photo and
     * 101 for a video. Any other code passes through the switch untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file;
        switch (requestCode) {
            case 100:
                // On success the camera has written into the file created beforehand, so the photo
                // list is opened and another interstitial is loaded.
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(Home_Activity.this, Photos_Activity.class);
                    startActivity(intent);
                    adManager.loadInterstitial();
                } else {
                    // On cancel or failure the file is still the empty placeholder from
                    // createMediaFile; its name is read back from preferences and the file is
                    // removed.
                    String path = AppConstants.imageDir;
                    String image = Prefrancemanager.sharedPreferences.getString("cimage", "");
                    file = new File(path + "/" + image);
                    if (file.exists()) {
                        boolean deleted = file.delete();
                    }
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(Home_Activity.this, Videos_Activity.class);
                    startActivity(intent);
                    adManager.loadInterstitial();
                } else {
                    // Same clean-up for the video placeholder, located through the rvideo key.
                    String path = AppConstants.videoDir;
                    String image = Prefrancemanager.sharedPreferences.getString("rvideo", "");
                    file = new File(path + "/" + image);
                    boolean deleted = file.delete();
                }
                break;
        }
    }

    /**
     * Back handling is layered. An open drawer is closed first; otherwise the stored rate flag
     * chooses between a yes or no exit prompt and the rating dialog.
     */
    @Override
    public void onBackPressed() {
        // 8388611 is the gravity value passed for the drawer here and in every other open, close
        // and isDrawerOpen call in this class, so all of them act on the same drawer.
        if (drawerLayout.isDrawerOpen(8388611)) {
            drawerLayout.closeDrawer(8388611);
        } else {

            //checking is user rate or not already
            if (Prefrancemanager.sharedPreferences.getBoolean("rate", false)) {

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure you want to exit?");

                //dialog is not cancelable
                builder.setCancelable(false);

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity finishes this activity and the activities below it in the
                        // task that share its affinity, leaving the app.
                        finishAffinity();
                    }
                };
                builder.setPositiveButton("Yes", dialogClickListener);

                DialogInterface.OnClickListener dialogClickListener1 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                builder.setNegativeButton("No", dialogClickListener1);

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {

                // Cleared so that a rating picked in an earlier showing of the dialog does not
                // carry over.
                ratingValue = 0;
                rateDialog = new Dialog(this, R.style.WideDialog);
                rateDialog.setContentView(R.layout.dialog_rate);
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                rateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                Button laterBtn, rateBtn;
                ScaleRatingBar ratingBar;
                ImageView ivClose;

                laterBtn = rateDialog.findViewById(R.id.later);
                rateBtn = rateDialog.findViewById(R.id.rate_btn);
                ratingBar = rateDialog.findViewById(R.id.simpleRatingBar);
                ivClose = rateDialog.findViewById(R.id.iv_close);

                ivClose.setOnClickListener(new HomeDismissListener(this));
                //Performing action on Rating change
                ratingBar.setOnRatingChangeListener(new HomeRatingListener(this));

                laterBtn.setOnClickListener(new HomeExitListener(this));

                rateBtn.setOnClickListener(new RatingDialogListener(this));

                rateDialog.show();

                // Set after show; back presses and outside taps then do not dismiss the dialog, so
                // its own controls are the only way out.
                rateDialog.setCancelable(false);
            }
        }
    }

    /**
     * The toolbar's navigation icon arrives as android.R.id.home and toggles the drawer instead of
     * navigating up.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(8388611)) {
                drawerLayout.closeDrawer(8388611);
            } else {
                drawerLayout.openDrawer(8388611, true);
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the whole grid each time the activity returns to the foreground, so tiles
        // reflect any change made while it was hidden.
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * Handles two groups of request codes. Codes 0, 1, 2, 6 and 7 re-read the storage permission
     * with checkSelfPermission instead of grantResults, then open a screen or show a toast. Codes
     * 110, 111 and 112 answer the camera and audio requests that case 2 issues itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        int permissionCheckStorage = ContextCompat.checkSelfPermission(Home_Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        switch (requestCode) {
            case 0:
                if (permissionCheckStorage == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Home_Activity.this, Videos_Activity.class);
                    startActivity(intent);
                    return;
                }

                Toast.makeText(Home_Activity.this, "Please allow storage permission...", Toast.LENGTH_SHORT).show();
                break;

            case 1:
                if (permissionCheckStorage == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Home_Activity.this, Photos_Activity.class);
                    startActivity(intent);
                    return;
                }

                Toast.makeText(Home_Activity.this, "Please allow storage permission...", Toast.LENGTH_SHORT).show();
                break;

            case 2:
                //camera and audio are needed before the capture dialog is shown
                if (permissionCheckStorage == PackageManager.PERMISSION_GRANTED) {
                    // Only the missing permissions are requested, each combination under its own
                    // code, so the matching case below knows what each grantResults index refers
                    // to.
                    cameraPermission = ContextCompat.checkSelfPermission(Home_Activity.this, Manifest.permission.CAMERA);
                    audioPermission = ContextCompat.checkSelfPermission(Home_Activity.this, Manifest.permission.RECORD_AUDIO);

                    // The four branches cover every grant combination of the two permissions, so
                    // exactly one runs.
                    if (cameraPermission == PackageManager.PERMISSION_GRANTED && audioPermission == PackageManager.PERMISSION_GRANTED) {
                        showCaptureDialog();
                    } else if (cameraPermission != PackageManager.PERMISSION_GRANTED && audioPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Home_Activity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 110);
                    } else if (cameraPermission != PackageManager.PERMISSION_GRANTED && audioPermission == PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Home_Activity.this, new String[]{Manifest.permission.CAMERA}, 111);
                    } else if (cameraPermission == PackageManager.PERMISSION_GRANTED && audioPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(Home_Activity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 112);
                    }
                    return;
                }

                Toast.makeText(Home_Activity.this, "Please allow storage permission...", Toast.LENGTH_SHORT).show();
                break;

            case 7:
                if (permissionCheckStorage == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Home_Activity.this, Recyclebin_Activity.class);
                    startActivity(intent);
                    return;
                }

                Toast.makeText(Home_Activity.this, "Please allow storage permission...", Toast.LENGTH_SHORT).show();
                break;

            // With storage granted, subscribers go to the intruder screen and everyone else to the
            // upsell screen with type 3 in the extras.
            case 6:
                if (permissionCheckStorage == PackageManager.PERMISSION_GRANTED) {
                    if (Prefrancemanager.isSubscribed()) {
                        Intent intent = new Intent(Home_Activity.this, Intruder_Activity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Home_Activity.this, UpsellActivity.class);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }
                    return;
                }

                Toast.makeText(Home_Activity.this, "Please allow storage permission...", Toast.LENGTH_SHORT).show();
                break;

            case 110:
                //getting permission result of camera and record audio
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The request under code 110 listed camera before audio, so index 0 holds the
                    // camera result and index 1 the audio result.
                    if (grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        showCaptureDialog();
                        return;
                    }

                    Toast.makeText(Home_Activity.this, "Please allow audio permission...", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(Home_Activity.this, "Please allow camera permission...", Toast.LENGTH_SHORT).show();
                break;

            case 111:
                // Code 111 asked for the camera alone, audio having been granted already.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showCaptureDialog();
                    return;
                }

                Toast.makeText(Home_Activity.this, "Please allow camera permission...", Toast.LENGTH_SHORT).show();
                break;

            case 112:
                //getting permission result of audio permission
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showCaptureDialog();
                    return;
                }

                Toast.makeText(Home_Activity.this, "Please allow audio permission...", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Shows the photo-or-video picker. captureType is reset to -1 on every showing, so Done needs
     * a fresh choice in this dialog.
     */
    public final void showCaptureDialog() {
        captureType = -1;
        cameraDialog = new Dialog(this, R.style.WideDialog);
        cameraDialog.setContentView(R.layout.dialog_camera);
        cameraDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LinearLayout cameraLin = cameraDialog.findViewById(R.id.dialog_camera);
        LinearLayout videoLin = cameraDialog.findViewById(R.id.dialog_video);
        Button doneBtn = cameraDialog.findViewById(R.id.done);
        ImageView closeBtn = cameraDialog.findViewById(R.id.close);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraDialog.dismiss();
            }
        });

        cameraLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a tile outlines it and clears the other, keeping the highlight in step
                // with the single captureType value.
                cameraLin.setBackground(getResources().getDrawable(R.drawable.edit_border));
                videoLin.setBackground(null);
                captureType = 0;
            }
        });

        videoLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoLin.setBackground(getResources().getDrawable(R.drawable.edit_border));
                cameraLin.setBackground(null);
                captureType = 1;
            }
        });

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 launches image capture with request code 100 and type 1 video capture
                // with 101; onActivityResult uses those codes to choose the gallery to open and
                // the placeholder to delete.
                if (captureType != -1) {
                    if (captureType == 0) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        try {
                            File photoFile = createMediaFile(0);
                            // The camera app gets a content URI from FileProvider under the
                            // authority package name plus .provider, since handing a file URI to
                            // another app throws FileUriExposedException from API 24 on.
                            Uri photoURI = FileProvider.getUriForFile(getApplication().getApplicationContext(), getPackageName() + ".provider", photoFile);

                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            startActivityForResult(takePictureIntent, 100);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(Home_Activity.this, "Can't create the file...", Toast.LENGTH_SHORT).show();
                        }
                    } else if (captureType == 1) {
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        try {
                            File videoFile = createMediaFile(1);
                            Uri videoUri = FileProvider.getUriForFile(getApplication().getApplicationContext(), getPackageName() + ".provider", videoFile);

                            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                            startActivityForResult(intent, 101);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(Home_Activity.this, "Can't create the file...", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Dismissed whether or not the camera was launched; a file error has already
                    // shown its toast by this point.
                    cameraDialog.dismiss();
                } else {
                    Toast.makeText(Home_Activity.this, "Select any option for both...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cameraDialog.show();
        // Not cancelable, so the close icon and Done are the only ways to leave the picker.
        cameraDialog.setCancelable(false);
    }

    /**
     * Routes drawer entries by view id. Every handled entry ends by closing the drawer, while the
     * default case returns first and leaves it as it is.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_setting:
                Intent intent = new Intent(this, Setting_Activity.class);
                startActivity(intent);

                break;
            case R.id.nav_share:

                Intent shareIntent = new Intent();

                shareIntent.setAction(Intent.ACTION_SEND);

                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=com.belnorex.privacy");

                shareIntent.setType("text/plain");

                startActivity(shareIntent);

                break;
            case R.id.nav_rateus:
                // The market scheme opens the store app directly; if no app handles it,
                // ActivityNotFoundException triggers the web fallback with the same package id.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY drops the store page from the back stack once the user leaves it, and
                // MULTIPLE_TASK with NEW_DOCUMENT opens it in a separate task.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case R.id.nav_privacy:
                Intent intent1 = new Intent(Home_Activity.this, Privacy_Activity.class);
                startActivity(intent1);
                break;
            case R.id.nav_contactus:
                try {
                    // setPackage limits the send intent to a single mail app; any exception from
                    // starting it, such as that app being absent, is caught and shown as a toast.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
                    i.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    i.putExtra(Intent.EXTRA_CC, new String[]{"support@contact.example"});
                    i.setType("text/html");
                    i.setPackage("com.google.android.gm");
                    startActivity(Intent.createChooser(i, "Send mail"));
                } catch (Exception e) {
                    Toast.makeText(this, "Not installed Gmail", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_about:
                Intent intent2 = new Intent(Home_Activity.this, Aboutus_Activity.class);
                startActivity(intent2);
                break;
            default:
                return;
        }
        // Reached only by the handled drawer entries, after their screen or intent has been
        // started.
        drawerLayout.closeDrawer(8388611);
    }
}
