/*
 * Shows the videos passed in the intent as swipeable pages and lets the user unhide or bin the one
 * on screen. onCreate reads the intent extras, builds the adapter over the videos list and keeps
 * the static currentIndex in step with page changes. Each menu action hands the current video's
 * file to MediaFiles and then calls removeCurrent. removeCurrent shrinks the list, resets the
 * pager and closes the screen once nothing is left.
 */
package com.belnorex.privacy.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.privacy.R;

import java.io.File;
import java.util.ArrayList;

import app.adapter.VideoSwipeAdapter;
import app.database.DatabaseHelper;
import app.model.MediaItem;
import app.util.MediaFiles;

/**
 * Full-screen pager over the videos passed as "videodata", starting at "pos". As in
 * Image_Show_Activity, "type" 0 offers unhide and delete, 1 only delete, 2 neither.
 */
public class Video_Show_Activity extends AppCompatActivity {

    /** The toolbar; VideoSwipeAdapter shows and hides it with the player controls. */
    public static Toolbar controlsLayout;
    /** The page on screen, moved by the adapter's previous/next buttons and by swipes. */
    public static int currentIndex;
    /**
     * Static, like the two fields above, so every new instance of this screen overwrites the
     * previous value.
     */
    public static ViewPager viewPager;
    public VideoSwipeAdapter adapter;
    public ArrayList<MediaItem> videos;
    public DatabaseHelper dbHelper;
    public int type;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_show);
        dbHelper = new DatabaseHelper(this);
        // The intent value is stored as given; the pager limits its own page to the range of pages
        // it has.
        currentIndex = getIntent().getIntExtra("pos", 0);
        // The cast is unchecked. A missing extra gives an empty list, so the pager has no pages
        // and the isEmpty checks in onOptionsItemSelected turn both actions into no-ops.
        videos = (ArrayList<MediaItem>) getIntent().getSerializableExtra("videodata");
        if (videos == null) {
            videos = new ArrayList<>();
        }
        type = getIntent().getIntExtra("type", 0);
        controlsLayout = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(controlsLayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = (ViewPager) findViewById(R.id.video_viewpager);
        adapter = new VideoSwipeAdapter(this, videos);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        // The listener is added after the first setCurrentItem, so currentIndex keeps the intent's
        // "pos" until the first page change or removeCurrent.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_hide, menu);
        // Any type other than 0 or 1 hides both items, leaving the screen view-only.
        menu.findItem(R.id.menu_unhide).setVisible(type == 0);
        menu.findItem(R.id.menu_delete).setVisible(type == 0 || type == 1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.menu_unhide && !videos.isEmpty()) {
            // The pager's own current item is read here rather than currentIndex, so the action
            // works on the page actually on screen.
            MediaFiles.unhide(this, dbHelper, new File(videos.get(viewPager.getCurrentItem()).path), true);
            removeCurrent();
        } else if (id == R.id.menu_delete && !videos.isEmpty()) {
            // Deleting waits for confirmation. The positive button reads the current page again
            // when it is clicked, then bins that file and drops its page.
            new AlertDialog.Builder(this)
                    .setTitle("Delete")
                    .setMessage("Are you sure,you want to delete this video?")
                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MediaFiles.moveToBin(Video_Show_Activity.this, dbHelper, new File(videos.get(viewPager.getCurrentItem()).path), true);
                            removeCurrent();
                        }
                    })
                    .setNegativeButton("cancel", null)
                    .create().show();
        }
        return false;
    }

    /** Drops the page on screen and shows its neighbour; the screen closes when no video is left. */
    public void removeCurrent() {
        int position = viewPager.getCurrentItem();
        // remove(int) removes by index, so the position must still match the list order the pager
        // shows.
        videos.remove(position);
        if (videos.isEmpty()) {
            // With no video left, the screen finishes instead of showing an empty pager.
            finish();
            return;
        }
        // Setting the adapter again makes the pager drop and recreate its pages, so the removed
        // video's page does not stay on screen.
        viewPager.setAdapter(adapter);
        // The index stays the same so the next video takes the removed one's place, and steps back
        // only when the last one went. Example: with 3 videos, removing index 2 leaves 2, and
        // min(2, 1) = 1 shows the new last video.
        currentIndex = Math.min(position, videos.size() - 1);
        viewPager.setCurrentItem(currentIndex);
    }
}
