/*
 * Lists the recycle bin folder into a three-column grid. Its selection mode is kept in static
 * fields shared with RecyclebinAdapter. onResume reloads the folder and leaves selection mode.
 * Restore and permanent delete handle the selected files one at a time on the UI thread, then call
 * loadItems to list the folder again. The grid therefore shows what is left on disk, rather than a
 * list that was edited in place.
 */
package com.belnorex.privacy.Activity.Home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.R;

import java.io.File;
import java.util.ArrayList;

import app.adapter.RecyclebinAdapter;
import app.database.DatabaseHelper;
import app.model.MediaItem;
import app.util.AppConstants;
import app.util.MediaFiles;

/**
 * Grid of the recycle bin (AppConstants.deletedPath), images and videos together. A long press
 * starts selection; the selected files can be restored into the vault or deleted for good. A
 * tap opens Recyclebin_Show_Activity, and the grid is reloaded whenever the screen comes back.
 */
public class Recyclebin_Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so RecyclebinAdapter can add and remove entries. exitSelection empties it on every
     * reload.
     */
    public static ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public static MenuItem selectMenuItem;
    public static View selectionView;
    public static boolean allSelected;

    /**
     * An instance list, unlike the static photoList of Photos_Activity. loadItems refills it in
     * place and then builds a new adapter over it.
     */
    public ArrayList<MediaItem> items = new ArrayList<>();
    public RecyclebinAdapter adapter;
    public DatabaseHelper dbHelper;
    public RecyclerView recyclerView;
    public View emptyView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_recyclebin);
        dbHelper = new DatabaseHelper(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Recycle Bin");
        recyclerView = (RecyclerView) findViewById(R.id.recycle_recycler);
        emptyView = findViewById(R.id.no_recycle);
        selectionView = findViewById(R.id.selection_layout);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        findViewById(R.id.restore).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadItems();
    }

    /** Lists the bin folder, leaves selection mode and shows the grid or the empty view. */
    public void loadItems() {
        items.clear();
        items.addAll(MediaFiles.listFolder(AppConstants.deletedPath));
        // exitSelection calls notifyDataSetChanged on this field, so the adapter must be set
        // before it.
        adapter = new RecyclebinAdapter(this, items);
        recyclerView.setAdapter(adapter);
        exitSelection();
        // An empty bin gives a GONE grid and a VISIBLE empty view.
        recyclerView.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The same reset as on the photo and video screens, but with no title change and no add
     * button: only the selection bar is hidden and every tile redrawn.
     */
    public void exitSelection() {
        selectedItems.clear();
        RecyclebinAdapter.inSelectionMode = false;
        allSelected = false;
        selectionView.setVisibility(View.GONE);
        // selectMenuItem stays null until the menu has been built the first time.
        if (selectMenuItem != null) {
            selectMenuItem.setVisible(false);
            selectMenuItem.setIcon(getResources().getDrawable(R.drawable.iv_unselect));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select, menu);
        selectMenuItem = menu.findItem(R.id.select);
        selectMenuItem.setVisible(!selectedItems.isEmpty());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (menuItem.getItemId() == R.id.select) {
            if (!allSelected) {
                allSelected = true;
                selectedItems.clear();
                // Select-all copies every listed item; a second tap clears them through
                // exitSelection.
                selectedItems.addAll(items);
                menuItem.setIcon(getResources().getDrawable(R.drawable.iv_select));
                adapter.notifyDataSetChanged();
            } else {
                exitSelection();
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // With a selection, back first leaves selection mode.
        if (RecyclebinAdapter.inSelectionMode || !selectedItems.isEmpty()) {
            exitSelection();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Both buttons do nothing while the selection is empty.
        if (selectedItems.isEmpty()) {
            return;
        }
        if (view.getId() == R.id.restore) {
            // Restores each file in selection order on the UI thread, with no progress overlay.
            for (MediaItem item : selectedItems) {
                MediaFiles.restore(this, dbHelper, new File(item.path));
            }
            // Listing the folder again also clears selectedItems through exitSelection. Because
            // this runs after the loop, the loop's own iteration is not disturbed.
            loadItems();
        } else if (view.getId() == R.id.delete) {
            new AlertDialog.Builder(this)
                    .setTitle("Delete")
                    .setMessage("Are you sure,you want to delete these files permanently?")
                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (MediaItem item : selectedItems) {
                                // deleteForever takes only the database helper and the file, with
                                // no context.
                                MediaFiles.deleteForever(dbHelper, new File(item.path));
                            }
                            // The same reload as after restore: the grid re-lists the bin and
                            // leaves selection mode.
                            loadItems();
                        }
                    })
                    .setNegativeButton("cancel", null)
                    .create().show();
        }
    }
}
