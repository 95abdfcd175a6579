/*
 * Collects a name and a number and either inserts a new hidden contact or updates an existing one
 * through DatabaseHelper, chosen by the "type" extra read once in onCreate. For type 1 the passed
 * ContactItem fills both fields and keeps the id that onClick later updates. onClick checks both
 * fields, writes the row, closes the screen and then asks AdManager for an interstitial. A banner
 * is requested only when a network connection is up at creation.
 */
package com.belnorex.privacy.Activity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.privacy.R;

import analytics.Analytics;
import app.database.DatabaseHelper;
import app.model.ContactItem;
import app.vault.core.ads.AdManager;

/**
 * Adds a hidden contact (type 0) or edits the one passed in as "data" (type 1): a name and a number.
 */
public class Add_Contact_Activity extends AppCompatActivity implements View.OnClickListener {
    public EditText nameField, numberField;
    public Button saveButton;
    public DatabaseHelper database;
    public ContactItem contactItem;
    public AdManager adManager;
    public int type;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_contact);
        Analytics.getInstance().trackEvent("Create Add_Contact_Activity");
        setTitle("Contact Add");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing "type" extra counts as 0, which means create.
        type = getIntent().getIntExtra("type", 0);
        adManager = AdManager.getInstance(this);
        // getActiveNetworkInfo returns null when there is no network, so it is checked before
        // isConnected; without a connection the ad container is left empty.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            FrameLayout fl = findViewById(R.id.adContainer);
            adManager.loadBanner(this, fl);
        }
        nameField = findViewById(R.id.add_contact_name);
        numberField = findViewById(R.id.add_contact_number);
        saveButton = findViewById(R.id.contact_save);
        database = new DatabaseHelper(this);
        saveButton.setOnClickListener(this);
        if (type == 1) {
            // Type 1 needs a ContactItem under "data"; its name and number fill the fields and its
            // id is used by the update in onClick.
            contactItem = (ContactItem) getIntent().getSerializableExtra("data");
            nameField.setText(contactItem.name);
            numberField.setText(contactItem.number);
            saveButton.setText("Update");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.contact_save) {
            // Both fields are required and the name is checked first, so with both empty only the
            // name shows an error and nothing is written. The text is not trimmed, so a single
            // space passes.
            if (nameField.getText().toString().length() <= 0) {
                nameField.setError("Enter name");
            } else if (numberField.getText().toString().length() <= 0) {
                numberField.setError("Enter number");
            } else {
                String name = nameField.getText().toString();
                String number = numberField.getText().toString();
                // A type other than 0 or 1 writes nothing but still closes the screen.
                if (type == 0) {
                    database.insertContact(name, number);
                } else if (type == 1) {
                    database.updateContact(contactItem.id, name, number);
                }
                // The screen closes only after the row is written, so the list that opened it
                // reads the new data when it resumes.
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
        return false;
    }
}
