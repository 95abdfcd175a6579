/*
 * Pages through the recycle bin items handed over in the intent, one full-screen page per item,
 * and keeps the title on the current item's name. Restoring or permanently deleting an item
 * removes it from the in-memory list, then resets the adapter so the pager rebuilds its pages. The
 * activity finishes once the list is empty. toolbar and currentPosition are static so
 * MediaSlidePagerAdapter can reach them.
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

import app.adapter.MediaSlidePagerAdapter;
import app.database.DatabaseHelper;
import app.model.MediaItem;
import app.util.MediaFiles;

/**
 * Full-screen pager over the recycle bin items passed as "videodata" (images and videos mixed),
 * starting at "pos". The menu restores the item on screen or deletes it for good.
 */
public class Recyclebin_Show_Activity extends AppCompatActivity {

    /** Shown and hidden by MediaSlidePagerAdapter when a page is tapped. */
    public static Toolbar toolbar;
    /** The page on screen, moved by the adapter's previous/next buttons and by swipes. */
    public static int currentPosition;
    public static ViewPager pager;
    public MediaSlidePagerAdapter adapter;
    public ArrayList<MediaItem> items;
    public DatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recyclebin_show);
        dbHelper = new DatabaseHelper(this);
        currentPosition = getIntent().getIntExtra("pos", 0);
        // The extra is cast unchecked to a list of MediaItem.
        items = (ArrayList<MediaItem>) getIntent().getSerializableExtra("videodata");
        // A missing extra gives an empty list, so the pager shows nothing, no title is set, and
        // restore and delete do nothing.
        if (items == null) {
            items = new ArrayList<>();
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pager = (ViewPager) findViewById(R.id.recycle_viewpager);
        adapter = new MediaSlidePagerAdapter(this, items);
        pager.setAdapter(adapter);
        pager.setCurrentItem(currentPosition);
        showTitle();
        // The listener is added after setCurrentItem, so the first title comes from the showTitle
        // call above rather than from a page callback.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                showTitle();
            }
        });
    }

    public void showTitle() {
        // Guards the lookup, since an empty list has no item to name.
        if (!items.isEmpty()) {
            setTitle(items.get(currentPosition).name);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recycle, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.menu_restore && !items.isEmpty()) {
            // The file is taken from the pager's own current item, the page actually on screen.
            MediaFiles.restore(this, dbHelper, new File(items.get(pager.getCurrentItem()).path));
            removeCurrent();
        } else if (id == R.id.menu_delete && !items.isEmpty()) {
            new AlertDialog.Builder(this)
                    .setTitle("Delete")
                    .setMessage("Are you sure,you want to delete this file permanently?")
                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The index is read when Delete is tapped, so it names whatever page
                            // is on screen at that moment.
                            MediaFiles.deleteForever(dbHelper, new File(items.get(pager.getCurrentItem()).path));
                            removeCurrent();
                        }
                    })
                    .setNegativeButton("cancel", null)
                    .create().show();
        }
        return false;
    }

    /** Drops the page on screen and shows its neighbour; the screen closes when nothing is left. */
    public void removeCurrent() {
        int position = pager.getCurrentItem();
        items.remove(position);
        if (items.isEmpty()) {
            finish();
            return;
        }
        // Setting the same adapter again makes the pager drop its pages and rebuild them from the
        // shortened list.
        pager.setAdapter(adapter);
        // With 4 items, removing index 3 leaves 3 items and the position becomes 2, the new last
        // page. Removing index 1 keeps position 1, which now shows the following item.
        currentPosition = Math.min(position, items.size() - 1);
        pager.setCurrentItem(currentPosition);
        showTitle();
    }
}
