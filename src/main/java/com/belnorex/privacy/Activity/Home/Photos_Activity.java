/*
 * Lists the hidden photo folder into a shared static list and shows it in a three-column grid.
 * Selection mode is driven by static fields that PhotoGridAdapter and the listener tasks read and
 * write. onResume reloads the folder and always leaves selection mode. Unhide and delete run on a
 * worker thread that handles one file at a time and posts a count after each file. It then posts
 * the list update and a finishing task; posts run in the order they were made, so the finishing
 * task sees photoList already trimmed. While the progress overlay is visible, back and the menu
 * are ignored.
 */
package com.belnorex.privacy.Activity.Home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.Activity.Folder_Photo_Activity;
import com.belnorex.privacy.R;

import java.io.File;
import java.util.ArrayList;

import app.adapter.PhotoGridAdapter;
import app.database.DatabaseHelper;
import app.model.MediaItem;
import app.ui.listeners.PhotoCountRunnable;
import app.ui.listeners.PhotoCountUpdater;
import app.ui.listeners.PhotosExitSelectionTask;
import app.ui.listeners.PhotosUnhideTask;
import app.util.AppConstants;
import app.util.MediaFiles;

/**
 * Grid of the hidden photos (AppConstants.imageDir). A long press starts selection; the selected
 * photos can be unhidden or moved to the recycle bin. "Add" opens Folder_Photo_Activity to hide
 * more, and the grid is reloaded whenever the screen comes back.
 */
public class Photos_Activity extends AppCompatActivity implements View.OnClickListener {

    /** Set by Image_Show_Activity when it shows its ad; cleared here so each visit may show one. */
    public static boolean isAdShown;
    /**
     * Static so the adapter and the listener tasks can reach the loaded photos. loadPhotos refills
     * this same list in place, so every holder of the reference sees the new contents.
     */
    public static ArrayList<MediaItem> photoList = new ArrayList<>();
    // The grid adapter and the finishing tasks name the selection, the bars and the select-all
    // item differently; each pair of names holds the same object.
    public static ArrayList<MediaItem> selectedItems = new ArrayList<>();
    /**
     * Assigned from selectedItems, so clearing or filling either name changes both.
     */
    public static ArrayList<MediaItem> selectedPhotos = selectedItems;
    public static View normalView;
    public static View addButton;
    public static View selectionView;
    public static View selectionLayout;
    public static MenuItem selectMenuItem;
    public static MenuItem selectAllMenuItem;
    /**
     * True only after the select-all item filled the selection; a second tap on that item then
     * clears everything through exitSelection.
     */
    public static boolean allSelected;

    public PhotoGridAdapter adapter;
    public DatabaseHelper dbHelper;
    public RecyclerView photoGrid;
    public View emptyView;
    /** The progress overlay shown while files are moved: progress bar, dimmed background, counter. */
    public View selectionActionsLayout;
    public View selectionToolbarLayout;
    public TextView selectedCountText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_photos);
        dbHelper = new DatabaseHelper(this);
        isAdShown = false;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        photoGrid = (RecyclerView) findViewById(R.id.photo_recycler);
        emptyView = findViewById(R.id.no_photo);
        selectionActionsLayout = findViewById(R.id.progress);
        selectionToolbarLayout = findViewById(R.id.bg_l);
        selectedCountText = (TextView) findViewById(R.id.count);
        // Chained assignment: the normal-mode view is the add button itself, so showing or hiding
        // either name acts on one view.
        normalView = addButton = findViewById(R.id.add);
        selectionView = selectionLayout = findViewById(R.id.selection_layout);
        photoGrid.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        addButton.setOnClickListener(this);
        findViewById(R.id.unhide).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPhotos();
    }

    /** Lists imageDir into photoList, leaves selection mode and shows the grid or the empty view. */
    public void loadPhotos() {
        photoList.clear();
        photoList.addAll(MediaFiles.listFolder(AppConstants.imageDir));
        // A new adapter is made on every reload. exitSelection below calls notifyDataSetChanged on
        // this field, so the assignment must come first.
        adapter = new PhotoGridAdapter(this, photoList);
        photoGrid.setAdapter(adapter);
        exitSelection();
        // An empty imageDir gives a GONE grid and a VISIBLE empty view; any photo reverses the
        // two.
        photoGrid.setVisibility(photoList.size() > 0 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(photoList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Resets the selection state shared with PhotoGridAdapter: empties the selection, turns off
     * inSelectionMode and select-all, swaps the selection bar back for the add button, hides the
     * select-all item and redraws every tile.
     */
    public void exitSelection() {
        selectedItems.clear();
        PhotoGridAdapter.inSelectionMode = false;
        allSelected = false;
        normalView.setVisibility(View.VISIBLE);
        selectionView.setVisibility(View.GONE);
        // selectMenuItem stays null until onCreateOptionsMenu has run, which can happen after the
        // first onResume.
        if (selectMenuItem != null) {
            selectMenuItem.setVisible(false);
            selectMenuItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
        }
        setTitle("Photos");
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        selectMenuItem = selectAllMenuItem = menu.findItem(R.id.select);
        // The select-all item starts visible only if a selection already exists when the menu is
        // built.
        selectMenuItem.setVisible(!selectedItems.isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // While the progress overlay is up, every menu item, up included, is ignored, so
        // select-all cannot refill the selection the worker thread is reading.
        if (selectionActionsLayout.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (menuItem.getItemId() == R.id.select) {
            if (!allSelected) {
                allSelected = true;
                selectedItems.clear();
                selectedItems.addAll(photoList);
                menuItem.setIcon(getResources().getDrawable(R.drawable.iv_select));
                // The title carries the count, e.g. 12 photos give "Photos(12)".
                setTitle("Photos(" + selectedItems.size() + ")");
                adapter.notifyDataSetChanged();
            } else {
                exitSelection();
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while files are being moved, and first leaves selection mode.
        if (selectionActionsLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (PhotoGridAdapter.inSelectionMode || !selectedItems.isEmpty()) {
            exitSelection();
            return;
        }
        super.onBackPressed();
    }

    /** Shows the progress overlay with the counter at "00/n". */
    public void showProgress() {
        selectionActionsLayout.setVisibility(View.VISIBLE);
        selectionToolbarLayout.setVisibility(View.VISIBLE);
        selectedCountText.setVisibility(View.VISIBLE);
        // With 7 photos selected the counter starts at "00/7", and PhotoCountRunnable then
        // receives 1 through 7 as each file finishes.
        selectedCountText.setText("00/" + selectedPhotos.size());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add) {
            startActivity(new Intent(this, Folder_Photo_Activity.class));
        } else if (id == R.id.unhide && !selectedPhotos.isEmpty()) {
            showProgress();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The loop reads the shared list's size on every pass, so it relies on the
                    // selection staying as it is until the last file is handled.
                    for (int index = 0; index < selectedPhotos.size(); index++) {
                        // Photos pass false as the last argument, where Videos_Activity passes
                        // true.
                        MediaFiles.unhide(Photos_Activity.this, dbHelper, new File(selectedPhotos.get(index).path), false);
                        // index + 1 is the number of files done so far, e.g. 3 after the third
                        // file.
                        runOnUiThread(new PhotoCountRunnable(Photos_Activity.this, index + 1));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This is posted after every count update, so it runs after them on
                            // the UI thread. removeAll drops each photo equal to a selected one.
                            photoList.removeAll(selectedPhotos);
                        }
                    });
                    // Posted last, so it runs only after photoList has been trimmed.
                    runOnUiThread(new PhotosUnhideTask(Photos_Activity.this));
                }
            }).start();
        } else if (id == R.id.delete && !selectedPhotos.isEmpty()) {
            new AlertDialog.Builder(this)
                    .setTitle("Delete")
                    .setMessage("Are you sure,you want to delete these photos?")
                    .setPositiveButton("Delete", new DialogClickListener(this))
                    .setNegativeButton("cancel", null)
                    .create().show();
        }
    }

    /** "Delete" of the confirm dialog: moves the selected photos to the recycle bin on a worker thread. */
    public static class DialogClickListener implements DialogInterface.OnClickListener {
        /**
         * Kept so the worker thread can reach the activity's views, dbHelper and runOnUiThread
         * from this static class.
         */
        public final Photos_Activity activity;

        public DialogClickListener(Photos_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Runs on the UI thread before the worker starts, so the counter shows the full
            // selection size.
            activity.showProgress();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int index = 0; index < selectedPhotos.size(); index++) {
                        // The same per-file loop as unhide, except that each photo is moved into
                        // the recycle bin.
                        MediaFiles.moveToBin(activity, activity.dbHelper, new File(selectedPhotos.get(index).path), false);
                        activity.runOnUiThread(new PhotoCountUpdater(DialogClickListener.this, index + 1));
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            photoList.removeAll(selectedPhotos);
                            // The selection is cleared only after photoList has dropped those
                            // photos. Clearing it first would leave removeAll with nothing to
                            // remove.
                            selectedPhotos.clear();
                        }
                    });
                    // Posted last, so the finishing task sees both the trimmed list and the empty
                    // selection.
                    activity.runOnUiThread(new PhotosExitSelectionTask(DialogClickListener.this));
                }
            }).start();
        }
    }
}
