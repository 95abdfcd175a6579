/*
 * Lists the hidden video folder into a three-column grid. Selection mode is driven by static
 * fields that VideoAdapter and the listener tasks read and write. onResume reloads the folder and
 * always leaves selection mode. Unhide and delete run on a worker thread that handles one file at
 * a time, posts a count after each file, and then posts the list update and a finishing task in
 * that order. While the progress overlay is visible, back and the menu are ignored.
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

import com.belnorex.privacy.Activity.Folder_Video_Activity;
import com.belnorex.privacy.R;

import java.io.File;
import java.util.ArrayList;

import app.adapter.VideoAdapter;
import app.database.DatabaseHelper;
import app.model.MediaItem;
import app.ui.listeners.VideosCountRunnable;
import app.ui.listeners.VideosDeleteTask;
import app.ui.listeners.VideosUnhideTask;
import app.util.AppConstants;
import app.util.MediaFiles;

/**
 * Grid of the hidden videos (AppConstants.videoDir). A long press starts selection; the selected
 * videos can be unhidden or moved to the recycle bin. "Add" opens Folder_Video_Activity to hide
 * more, and the grid is reloaded whenever the screen comes back.
 */
public class Videos_Activity extends AppCompatActivity implements View.OnClickListener {

    // The grid adapter and the finishing tasks name the bars and the select-all item
    // differently; each pair of names holds the same object.
    public static ArrayList<MediaItem> selectedVideos = new ArrayList<>();
    /**
     * The normal-mode view and addButton are set from one chained assignment in onCreate, so both
     * names hold the add button.
     */
    public static View normalModeView;
    public static View addButton;
    public static View selectionModeView;
    public static View selectionLayout;
    /**
     * selectAllItem and selectAllMenuItem are set together in onCreateOptionsMenu and name the
     * same menu item.
     */
    public static MenuItem selectAllItem;
    public static MenuItem selectAllMenuItem;
    public static boolean allSelected;

    /**
     * An instance list, unlike the static photoList of Photos_Activity. The worker threads reach
     * it through the activity.
     */
    public ArrayList<MediaItem> videoList = new ArrayList<>();
    public VideoAdapter adapter;
    public DatabaseHelper dbHelper;
    public RecyclerView videoGrid;
    public View emptyView;
    /** The progress overlay shown while files are moved: progress bar, dimmed background, counter. */
    public View selectionActionsLayout;
    public View selectionToolbarLayout;
    public TextView selectedCountText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_videos);
        dbHelper = new DatabaseHelper(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        videoGrid = (RecyclerView) findViewById(R.id.video_recycler);
        emptyView = findViewById(R.id.no_video);
        selectionActionsLayout = findViewById(R.id.progress);
        selectionToolbarLayout = findViewById(R.id.bg_l);
        selectedCountText = (TextView) findViewById(R.id.count);
        normalModeView = addButton = findViewById(R.id.add);
        selectionModeView = selectionLayout = findViewById(R.id.selection_layout);
        videoGrid.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        addButton.setOnClickListener(this);
        findViewById(R.id.unhide).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadVideos();
    }

    /** Lists videoDir into videoList, leaves selection mode and shows the grid or the empty view. */
    public void loadVideos() {
        videoList.clear();
        videoList.addAll(MediaFiles.listFolder(AppConstants.videoDir));
        // A new adapter is made on every reload. exitSelection below calls notifyDataSetChanged on
        // it, so the assignment must come first.
        adapter = new VideoAdapter(this, videoList);
        videoGrid.setAdapter(adapter);
        exitSelection();
        // An empty videoDir gives a GONE grid and a VISIBLE empty view.
        videoGrid.setVisibility(videoList.size() > 0 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(videoList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Resets the selection state shared with VideoAdapter: empties the selection, turns off
     * selectionMode and select-all, swaps the selection bar back for the add button, hides the
     * select-all item and redraws every tile.
     */
    public void exitSelection() {
        selectedVideos.clear();
        VideoAdapter.selectionMode = false;
        allSelected = false;
        normalModeView.setVisibility(View.VISIBLE);
        selectionModeView.setVisibility(View.GONE);
        // selectAllItem stays null until onCreateOptionsMenu has run, which can happen after the
        // first onResume.
        if (selectAllItem != null) {
            selectAllItem.setVisible(false);
            selectAllItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
        }
        setTitle("Videos");
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        selectAllItem = selectAllMenuItem = menu.findItem(R.id.select);
        // The select-all item starts visible only if a selection already exists when the menu is
        // built.
        selectAllItem.setVisible(!selectedVideos.isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // While the progress overlay is up, every menu item is ignored, so select-all cannot
        // refill the selection the worker thread is reading.
        if (selectionActionsLayout.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (menuItem.getItemId() == R.id.select) {
            if (!allSelected) {
                allSelected = true;
                selectedVideos.clear();
                selectedVideos.addAll(videoList);
                menuItem.setIcon(getResources().getDrawable(R.drawable.iv_select));
                // The title carries the count, e.g. 5 videos give "Videos(5)".
                setTitle("Videos(" + selectedVideos.size() + ")");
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
        if (VideoAdapter.selectionMode || !selectedVideos.isEmpty()) {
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
        // With 5 videos selected the counter starts at "00/5", and VideosCountRunnable then
        // receives 1 through 5.
        selectedCountText.setText("00/" + selectedVideos.size());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add) {
            startActivity(new Intent(this, Folder_Video_Activity.class));
        } else if (id == R.id.unhide && !selectedVideos.isEmpty()) {
            showProgress();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The loop reads the shared list's size on every pass, so it relies on the
                    // selection staying as it is until the last file is handled.
                    for (int index = 0; index < selectedVideos.size(); index++) {
                        // Videos pass true as the last argument, where Photos_Activity passes
                        // false.
                        MediaFiles.unhide(Videos_Activity.this, dbHelper, new File(selectedVideos.get(index).path), true);
                        // index + 1 is the number of files done so far, e.g. 2 after the second
                        // video.
                        runOnUiThread(new VideosCountRunnable(Videos_Activity.this, index + 1));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This is posted after every count update, so it runs after them on
                            // the UI thread. removeAll drops each video equal to a selected one.
                            videoList.removeAll(selectedVideos);
                        }
                    });
                    // Posted last, so the finishing task sees videoList already trimmed.
                    runOnUiThread(new VideosUnhideTask(Videos_Activity.this));
                }
            }).start();
        } else if (id == R.id.delete && !selectedVideos.isEmpty()) {
            new AlertDialog.Builder(this)
                    .setTitle("Delete")
                    .setMessage("Are you sure,you want to delete these videos?")
                    .setPositiveButton("Delete", new DialogClickListener(this))
                    .setNegativeButton("cancel", null)
                    .create().show();
        }
    }

    /** "Delete" of the confirm dialog: moves the selected videos to the recycle bin on a worker thread. */
    public static class DialogClickListener implements DialogInterface.OnClickListener {
        /**
         * Kept so the worker thread can reach the activity's views, lists, dbHelper and
         * runOnUiThread from this static class.
         */
        public final Videos_Activity activity;

        public DialogClickListener(Videos_Activity activity) {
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
                    for (int index = 0; index < selectedVideos.size(); index++) {
                        // The same per-file loop as unhide, except that each video is moved into
                        // the recycle bin.
                        MediaFiles.moveToBin(activity, activity.dbHelper, new File(selectedVideos.get(index).path), true);
                        // Uses the same count runnable as unhide and passes it the activity,
                        // whereas the photo delete path passes the listener to its own updater.
                        activity.runOnUiThread(new VideosCountRunnable(activity, index + 1));
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only videoList drops the selected videos here. The selection itself
                            // is left for the finishing task posted next.
                            activity.videoList.removeAll(selectedVideos);
                        }
                    });
                    // Posted last, so it runs after the removal above.
                    activity.runOnUiThread(new VideosDeleteTask(DialogClickListener.this));
                }
            }).start();
        }
    }
}
