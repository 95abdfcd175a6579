/*
 * Lists the photos in the intruder directory as a three-column grid and handles selecting and
 * deleting them, and turning the intruder camera on. Selection state is static and shared with
 * PhotoAdapter and the listener classes: selectedItems, floatingButton and menuItem are set here
 * and changed from there, and onCreate and onDestroy both reset them. When Prefrancemanager
 * reports the feature off, a non-cancelable dialog with a switch is shown; the camera permission
 * result then turns the feature on and closes the dialog, or turns the switch back off.
 */
package com.belnorex.privacy.Activity.Home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.adapter.PhotoAdapter;
import app.database.DatabaseHelper;
import app.model.MediaItem;
import app.ui.listeners.IntruderCameraSwitchListener;
import app.ui.listeners.IntruderDeleteClickListener;
import app.ui.listeners.IntruderDismissClickListener;
import app.util.AppConstants;

/**
 * Intruder selfies: a grid of the photos taken on a wrong PIN (AppConstants.intruderDir), with
 * multi-select delete into the recycle bin. While the selfie is off, a dialog offers to turn it on.
 */
public class Intruder_Activity extends AppCompatActivity {
    /**
     * Photos marked for deletion; filled by PhotoAdapter and by the select item here.
     */
    public static ArrayList<MediaItem> selectedItems = new ArrayList<>();
    /**
     * The delete button; hidden until a photo is selected and hidden again when selection ends.
     */
    public static View floatingButton;
    public static MenuItem menuItem;
    // True when every photo is selected.
    public static boolean selectionMode = false;

    public int intruderCount;
    public Dialog dialog;
    public ArrayList<MediaItem> items = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public View recyclerView;
    public View emptyLayout;
    public DatabaseHelper dbHelper;
    public SwitchButton cameraSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Intruder Selfie");
        // Prefrancemanager is initialised before isIntruder is read further down.
        Prefrancemanager.init(this);
        dbHelper = new DatabaseHelper(this);
        selectedItems.clear();
        selectionMode = false;
        // PhotoAdapter keeps its own static flag, so both flags are reset here and again in
        // onDestroy.
        PhotoAdapter.selectionMode = false;

        RecyclerView recycler = findViewById(R.id.intruder_recycler);
        recyclerView = recycler;
        emptyLayout = findViewById(R.id.no_intruder);
        floatingButton = findViewById(R.id.intruder_delete);
        floatingButton.setVisibility(View.GONE);
        floatingButton.setOnClickListener(new IntruderDeleteClickListener(this));

        // listFiles returns null when the directory is missing or unreadable; the list then stays
        // empty and the empty layout is shown.
        File[] files = new File(AppConstants.intruderDir).listFiles();
        if (files != null) {
            // Newest first.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                // Subdirectories are skipped; only plain files become grid items.
                if (file.isFile()) {
                    MediaItem item = new MediaItem();
                    item.name = file.getName();
                    item.path = file.getAbsolutePath();
                    item.parent = file.getParent();
                    items.add(item);
                }
            }
        }
        adapter = new PhotoAdapter(this, items);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setAdapter(adapter);
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        if (!Prefrancemanager.isIntruder()) {
            dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_intruder);
            cameraSwitch = dialog.findViewById(R.id.intruder_camera_switch);
            cameraSwitch.setOnCheckedChangeListener(new IntruderCameraSwitchListener(this));
            dialog.findViewById(R.id.intruder_close).setOnClickListener(new IntruderDismissClickListener(this));
            // Not cancelable, so the dialog closes only through its close button or a granted
            // camera permission.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // cameraSwitch is set only when the dialog was built, so a non-null switch also guarantees
        // that dialog is non-null for the dismiss below.
        if (requestCode == 110 && cameraSwitch != null) {
            // An empty grantResults, as when the request is interrupted, counts as a refusal and
            // unchecks the switch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Finish the step the switch started, now that the camera may be used.
                if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
                    requestOverlayPermission();
                }
                Prefrancemanager.setIntruder(true);
                dialog.dismiss();
            } else {
                cameraSwitch.setChecked(false);
            }
        }
    }

    /**
     * Opens the system screen for drawing over other apps, scoped to this package by the
     * "package:" URI, with request code 100.
     */
    public void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 100);
    }

    /**
     * Moves src to dst, creating dst's parent folders first. A rename is tried first; if it fails,
     * as it can between storage volumes, the bytes are copied through FileChannels and src is
     * deleted afterwards. For example, a 10,000-byte file whose first transfer copies 8,192 bytes
     * gets a second transfer of the remaining 1,808 bytes starting at 8,192. An exception during
     * the copy leaves src in place.
     */
    public void moveFile(File src, File dst) throws IOException {
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        if (!src.renameTo(dst)) {
            FileChannel source = new FileInputStream(src).getChannel();
            FileChannel destination = null;
            try {
                destination = new FileOutputStream(dst).getChannel();
                // One call may copy fewer bytes, so each goes on where the last one ended.
                for (long copied = 0; copied < source.size(); ) {
                    copied += destination.transferFrom(source, copied, source.size() - copied);
                }
            } finally {
                source.close();
                if (destination != null) {
                    destination.close();
                }
            }
            // Reached only when the copy loop completed, so the source is never removed before its
            // bytes are written.
            src.delete();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        menuItem = menu.findItem(R.id.select);
        // Shown once a photo is selected.
        menuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.select) {
            // The selection is emptied first in both branches: the first press fills it with every
            // photo, the second leaves it empty and ends selection mode.
            selectedItems.clear();
            if (!selectionMode) {
                selectionMode = true;
                selectedItems.addAll(items);
                item.setIcon(getResources().getDrawable(R.drawable.iv_select));
            } else {
                selectionMode = false;
                PhotoAdapter.selectionMode = false;
                item.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
                // Hiding the item and the delete button returns the screen to how it looked before
                // any photo was picked.
                item.setVisible(false);
                floatingButton.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
        // Returns false for every item, so the event also goes on to normal menu processing.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The selection state is static, so it is reset for the next visit.
        selectedItems.clear();
        selectionMode = false;
        PhotoAdapter.selectionMode = false;
    }
}
