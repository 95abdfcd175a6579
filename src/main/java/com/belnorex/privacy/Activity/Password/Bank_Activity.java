/*
 * Lists the saved bank entries in a RecyclerView, or shows an empty-state layout when the database
 * returns none. onCreate loads the rows through DatabaseHelper, may request an ad, and calls
 * updateList. onResume reloads the same list and calls updateList again, so a bank added on the
 * screen opened by the floating button shows up on return.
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
import com.belnorex.privacy.Activity.Add_Bank_Activity;
import com.belnorex.privacy.R;

import analytics.Analytics;
import app.adapter.BankAdapter;
import app.database.DatabaseHelper;
import app.model.Bank;
import app.vault.core.ads.AdManager;

import java.util.ArrayList;

public class Bank_Activity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public DatabaseHelper dbHelper;
    /**
     * Static, so every instance shares one reference, and each onCreate overwrites it with its own
     * view.
     */
    public static LinearLayout noBankLayout;
    public FloatingActionButton addButton;
    /**
     * Filled by both onCreate and onResume and read by updateList; each refill starts with clear
     * so rows are not appended twice.
     */
    public ArrayList<Bank> items = new ArrayList();
    public AdManager helper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the findViewById calls below, which look up views inside
        // it.
        setContentView(R.layout.activity_bank);
        Analytics.getInstance().trackEvent("Create Bank_Activity");
        setTitle("Bank");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.items.clear();
        this.recyclerView = findViewById(R.id.bank_recycler);
        this.noBankLayout = findViewById(R.id.no_bank);
        this.addButton = findViewById(R.id.floating_btn_bank);
        this.dbHelper = new DatabaseHelper(this);
        this.items.addAll(this.dbHelper.getAllBanks());
        this.helper = AdManager.getInstance(this);
        // An ad is requested only when there are two or more entries: with one bank nothing
        // happens, with two showAd runs.
        if (this.items.size() > 1) {
            this.helper.showAd();
        }
        this.addButton.setOnClickListener(this);
        updateList();
    }

    public final void updateList() {
        if (this.items.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.noBankLayout.setVisibility(View.GONE);
            BankAdapter adapter = new BankAdapter(this, this.items);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            this.recyclerView.setAdapter(adapter);
            return;
        }
        this.noBankLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.floating_btn_bank) {
            Intent intent = new Intent(this, Add_Bank_Activity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only an item with this id triggers back navigation; the method returns false for every
        // item, including this one.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate already filled the list, so clearing first matters: with three rows in the
        // database, skipping it would leave six after the first resume.
        this.items.clear();
        this.items.addAll(this.dbHelper.getAllBanks());
        updateList();
    }
}
