/*
 * Form screen for one row of the Bank table, whose mode comes from the "type" intent extra.
 * onCreate binds the fields and loads a banner when online. For edit or view it fills the fields
 * from the Bank passed under "data". onClick requires a name, then inserts (type 0) or updates by
 * bank_id (type 1), closes the screen and asks the AdManager for an interstitial. View mode hides
 * the save button, so nothing is written.
 */
package com.belnorex.privacy.Activity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.privacy.R;

import analytics.Analytics;
import app.database.DatabaseHelper;
import app.model.Bank;
import app.vault.core.ads.AdManager;

/**
 * Creates (type 0), edits (type 1) or shows read-only (type 2) a bank entry: name, account number
 * and link.
 */
public class Add_Bank_Activity extends AppCompatActivity implements View.OnClickListener {
    public EditText nameField, accountField, linkField;
    public Button saveButton;
    public DatabaseHelper database;
    public Bank bankItem;
    public AdManager adManager;
    /**
     * Set once in onCreate and read again in onClick to choose between insert and update.
     */
    public int type;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_bank);
        Analytics.getInstance().trackEvent("Create Add_Bank_Activity");
        setTitle("Bank Add");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing "type" extra counts as 0, which means create.
        type = getIntent().getIntExtra("type", 0);
        adManager = AdManager.getInstance(this);
        // The banner is loaded only on a connected network, so the ad container stays empty
        // offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            FrameLayout fl = findViewById(R.id.adContainer);
            adManager.loadBanner(this, fl);
        }
        nameField = findViewById(R.id.add_bank_name);
        accountField = findViewById(R.id.add_bank_account);
        linkField = findViewById(R.id.add_bank_link);
        saveButton = findViewById(R.id.bank_save);
        database = new DatabaseHelper(this);
        saveButton.setOnClickListener(this);
        if (type == 1 || type == 2) {
            // Types 1 and 2 both need a Bank under "data".
            bankItem = (Bank) getIntent().getSerializableExtra("data");
            nameField.setText(bankItem.name);
            accountField.setText(bankItem.accountNumber);
            linkField.setText(bankItem.link);
        }
        if (type == 1) {
            saveButton.setText("Update");
        } else if (type == 2) {
            // Read-only view: filled fields are locked, empty ones hidden, and nothing is saved.
            showReadOnly(nameField);
            showReadOnly(accountField);
            showReadOnly(linkField);
            saveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Trimming means a field holding only spaces counts as empty and is hidden. TYPE_NULL stops
     * keyboard input on a filled field.
     */
    private static void showReadOnly(EditText field) {
        if (field.getText().toString().trim().length() > 0) {
            field.setInputType(InputType.TYPE_NULL);
        } else {
            field.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bank_save) {
            // Only the name is required, and it is checked untrimmed, so a single space passes.
            // Account and link may be empty.
            if (nameField.getText().toString().length() <= 0) {
                nameField.setError("Enter bank name");
            } else {
                SQLiteDatabase writeDatabase = database.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("bank_name", nameField.getText().toString());
                values.put("bank_account", accountField.getText().toString());
                values.put("bank_link", linkField.getText().toString());
                if (type == 0) {
                    writeDatabase.insert("Bank", null, values);
                } else if (type == 1) {
                    // The row is found by the id of the Bank that came with the intent.
                    writeDatabase.update("Bank", values, "bank_id = ?", new String[]{bankItem.id});
                }
                // The interstitial is requested after finish; the manager still uses this
                // finishing activity to show the ad.
                finish();
                adManager.showInterstitial();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns false for every item, even the handled up arrow.
        return false;
    }
}
