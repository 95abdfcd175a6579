/*
 * Lists the entries of the catch-all "Others" category in a RecyclerView, or an empty-state layout
 * when none are stored. onCreate loads the rows from DatabaseHelper, may request an ad and calls
 * updateList. onResume reloads the same list and refreshes the view, so an entry saved on the add
 * screen opened by the floating button is shown on return.
 */
package com.belnorex.privacy.Activity.Password;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.belnorex.privacy.Activity.Add_Other_Activity;
import com.belnorex.privacy.R;

import analytics.Analytics;
import app.adapter.OtherAdapter;
import app.database.DatabaseHelper;
import app.model.Other;
import app.vault.core.ads.AdManager;

import java.util.ArrayList;

public class Other_Activity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public DatabaseHelper dbHelper;
    /**
     * Static, therefore shared across instances; each onCreate rebinds it to the view it just
     * found.
     */
    public static LinearLayout noOtherLayout;
    public FloatingActionButton addButton;
    /**
     * Shared state between the lifecycle callbacks and updateList; always cleared before it is
     * refilled.
     */
    public ArrayList<Other> items = new ArrayList();
    public AdManager helper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_other);
        Analytics.getInstance().trackEvent("Create Other_Activity");
        setTitle("Others");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.recyclerView = findViewById(R.id.other_recycler);
        this.noOtherLayout = findViewById(R.id.no_other);
        this.addButton = findViewById(R.id.floating_btn_other);
        // Created before getAllOthers below and kept for the reload in onResume.
        this.dbHelper = new DatabaseHelper(this);
        this.items.clear();
        this.items.addAll(this.dbHelper.getAllOthers());
        this.helper = AdManager.getInstance(this);
        // An ad is requested only when at least two entries exist, for example two rows trigger
        // showAd, one does not.
        if (this.items.size() > 1) {
            this.helper.showAd();
        }
        this.addButton.setOnClickListener(this);
        updateList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Back navigation happens only for this one item id, and false is returned for all items.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return false;
    }

    /**
     * Each call attaches a new OtherAdapter and LinearLayoutManager; when the list is empty the
     * recycler is hidden and the empty-state layout shown instead.
     */
    public final void updateList() {
        if (this.items.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.noOtherLayout.setVisibility(View.GONE);
            OtherAdapter adapter = new OtherAdapter(this, this.items);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            this.recyclerView.setAdapter(adapter);
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.noOtherLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.floating_btn_other) {
            Intent intent = new Intent(this, Add_Other_Activity.class);
            // Hands the integer extra "type" with value 0 to the add screen.
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Required because onCreate filled the list: with four stored entries, omitting it would
        // show eight after the first resume.
        this.items.clear();
        this.items.addAll(this.dbHelper.getAllOthers());
        updateList();
    }
}
