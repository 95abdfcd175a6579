/*
 * Edits a social account, made up of a type, a user name and a password, in the Social table. The
 * "type" extra picks the mode: 0 inserts, 1 updates the row of the SocialItem passed as "data",
 * and 2 only displays it. onCreate fills the three fields from the item and, in mode 2, locks or
 * hides each one through showReadOnly and removes the save button. onClick checks the user name,
 * writes the row through a writable SQLiteDatabase, closes the screen and requests an
 * interstitial. A banner is loaded only when a connection is up at creation.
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
import app.model.SocialItem;
import app.vault.core.ads.AdManager;

/**
 * Creates (type 0), edits (type 1) or shows read-only (type 2) a social account: type, user name
 * and password.
 */
public class Add_Social_Activity extends AppCompatActivity implements View.OnClickListener {
    public EditText typeField, nameField, passwordField;
    public Button saveButton;
    public DatabaseHelper database;
    public SocialItem socialItem;
    public AdManager adManager;
    public int type;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_social);
        Analytics.getInstance().trackEvent("Create Add_Social_Activity");
        setTitle("Social Add");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing "type" extra counts as 0, which means create.
        type = getIntent().getIntExtra("type", 0);
        adManager = AdManager.getInstance(this);
        // getActiveNetworkInfo is null without a network, hence the null check; with no connection
        // the ad container stays empty.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            FrameLayout fl = findViewById(R.id.adContainer);
            adManager.loadBanner(this, fl);
        }
        typeField = findViewById(R.id.add_social_type);
        nameField = findViewById(R.id.add_social_name);
        passwordField = findViewById(R.id.add_social_password);
        saveButton = findViewById(R.id.social_save);
        database = new DatabaseHelper(this);
        saveButton.setOnClickListener(this);
        if (type == 1 || type == 2) {
            // Types 1 and 2 both need a SocialItem under "data".
            socialItem = (SocialItem) getIntent().getSerializableExtra("data");
            typeField.setText(socialItem.type);
            nameField.setText(socialItem.name);
            passwordField.setText(socialItem.password);
        }
        if (type == 1) {
            // Mode 1 only relabels the button; the fields stay editable and onClick chooses update
            // over insert from the type.
            saveButton.setText("Update");
        } else if (type == 2) {
            // Read-only view: filled fields are locked, empty ones hidden, and nothing is saved.
            showReadOnly(typeField);
            showReadOnly(nameField);
            showReadOnly(passwordField);
            saveButton.setVisibility(View.GONE);
        }
    }

    /**
     * A field with visible text loses its input type and so cannot be typed into; an empty or
     * whitespace-only field, for example a blank type, is hidden so the view shows only the values
     * that exist.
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
        if (view.getId() == R.id.social_save) {
            // Only the user name is required; the type and password may be empty and are then
            // stored as empty strings.
            if (nameField.getText().toString().length() <= 0) {
                nameField.setError("Enter user name");
            } else {
                SQLiteDatabase writeDatabase = database.getWritableDatabase();
                ContentValues values = new ContentValues();
                // The three fields map to the social_type, social_name and social_password
                // columns, read exactly as typed without trimming.
                values.put("social_type", typeField.getText().toString());
                values.put("social_name", nameField.getText().toString());
                values.put("social_password", passwordField.getText().toString());
                if (type == 0) {
                    writeDatabase.insert("Social", null, values);
                } else if (type == 1) {
                    // Matches the row on social_id with the id of the item loaded in onCreate,
                    // bound to the "?" placeholder.
                    writeDatabase.update("Social", values, "social_id = ?", new String[]{socialItem.id});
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
