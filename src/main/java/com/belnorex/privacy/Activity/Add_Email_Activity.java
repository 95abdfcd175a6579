/*
 * Edits an email entry's address and password in the Email table in one of three modes set by the
 * "type" extra: 0 inserts a new row, 1 updates the row of the EmailItem passed as "data", and 2
 * only displays it. onCreate fills the fields from the item and, in mode 2, locks or hides them
 * through showReadOnly. onClick checks the address and writes through a writable SQLiteDatabase
 * with ContentValues. The screen then closes before the interstitial is requested, and a banner
 * loads only when a connection is up at creation.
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
import app.model.EmailItem;
import app.vault.core.ads.AdManager;

/**
 * Creates (type 0), edits (type 1) or shows read-only (type 2) an email entry: address and password.
 */
public class Add_Email_Activity extends AppCompatActivity implements View.OnClickListener {
    public EditText nameField, passwordField;
    public Button saveButton;
    public DatabaseHelper database;
    public EmailItem emailItem;
    public AdManager adManager;
    public int type;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_email);
        Analytics.getInstance().trackEvent("Create Add_Email_Activity");
        setTitle("Email Add");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing "type" extra counts as 0, which means create.
        type = getIntent().getIntExtra("type", 0);
        adManager = AdManager.getInstance(this);
        // With no network, getActiveNetworkInfo returns null and no banner is loaded into the
        // container.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            FrameLayout fl = findViewById(R.id.adContainer);
            adManager.loadBanner(this, fl);
        }
        nameField = findViewById(R.id.add_email_name);
        passwordField = findViewById(R.id.add_email_password);
        saveButton = findViewById(R.id.email_save);
        database = new DatabaseHelper(this);
        saveButton.setOnClickListener(this);
        if (type == 1 || type == 2) {
            // Types 1 and 2 both need a EmailItem under "data".
            emailItem = (EmailItem) getIntent().getSerializableExtra("data");
            nameField.setText(emailItem.name);
            passwordField.setText(emailItem.password);
        }
        if (type == 1) {
            // Only the button label changes in mode 1; the fields stay editable and onClick picks
            // the update by type.
            saveButton.setText("Update");
        } else if (type == 2) {
            // Read-only view: filled fields are locked, empty ones hidden, and nothing is saved.
            showReadOnly(nameField);
            showReadOnly(passwordField);
            saveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Locks a field that holds visible text by giving it no input type, so the keyboard cannot
     * edit it. A field that is empty or only whitespace, such as a password of "   ", is hidden
     * instead.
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
        if (view.getId() == R.id.email_save) {
            // Only the address is required; an empty password is stored as an empty string. In
            // mode 2 the save button is gone, so this is reached only in modes 0 and 1.
            if (nameField.getText().toString().length() <= 0) {
                nameField.setError("Enter email");
            } else {
                SQLiteDatabase writeDatabase = database.getWritableDatabase();
                // email_name holds the address and email_password the password; both are read from
                // the fields as typed, without trimming.
                ContentValues values = new ContentValues();
                values.put("email_name", nameField.getText().toString());
                values.put("email_password", passwordField.getText().toString());
                if (type == 0) {
                    writeDatabase.insert("Email", null, values);
                } else if (type == 1) {
                    // The row is matched on email_id with the id string of the item loaded in
                    // onCreate, passed as a bound argument to the "?" placeholder.
                    writeDatabase.update("Email", values, "email_id = ?", new String[]{emailItem.id});
                }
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
