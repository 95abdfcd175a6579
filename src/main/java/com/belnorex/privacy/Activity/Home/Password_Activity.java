/*
 * Shows the five vault password categories as a two-column grid of tiles, each built from the
 * label and the icon at the same index. The tiles are rebound every time the screen returns, so
 * their entry counts stay current, and the up arrow in the action bar acts as back.
 */
package com.belnorex.privacy.Activity.Home;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.R;

import analytics.Analytics;
import app.adapter.PasswordAdapter;

/**
 * The five password categories with their entry counts. The order 0 Card, 1 Bank, 2 Social,
 * 3 Email, 4 Other is the one PasswordAdapter counts and PasswordCategoryListener opens.
 */
public class Password_Activity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public PasswordAdapter adapter;
    /**
     * labels and icons are parallel arrays: the adapter pairs them by position, so both must keep
     * five entries in the category order.
     */
    public String[] labels = {"Debit/Credit Card", "Bank", "Social", "Email", "Others"};
    public int[] icons = {R.drawable.ic_vault_card, R.drawable.ic_vault_bank, R.drawable.ic_vault_social,
            R.drawable.ic_vault_email, R.drawable.ic_vault_other};

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_password);
        Analytics.getInstance().trackEvent("Create Password_Activity");
        setTitle("Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.password_recycler);
        // Two columns, so the five tiles fill three rows and the last row holds one tile.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new PasswordAdapter(this, labels, icons);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counts are read when a tile is bound: rebind after an entry was added or deleted.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returning false leaves the item unconsumed, so the framework continues its normal
        // handling.
        return false;
    }
}
