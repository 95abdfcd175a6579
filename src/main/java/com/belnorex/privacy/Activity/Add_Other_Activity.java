/*
 * Shows a form with a title and seven free-text fields, backed by the "Other" table. The "type"
 * extra picks the mode: 0 starts empty and inserts, 1 prefills from an Other passed as "data" and
 * updates that row, and 2 shows the same item read-only. A banner ad is requested only when an
 * active network connection is reported. The save button routes to onClick, which requires a
 * title, writes the row for modes 0 and 1, then finishes the activity and requests an interstitial
 * ad.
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

import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import app.vault.core.ads.AdManager;
import app.database.DatabaseHelper;
import app.model.Other;

import com.amplitude.api.Amplitude;

import androidx.appcompat.app.AppCompatActivity;

public class Add_Other_Activity extends AppCompatActivity implements View.OnClickListener {
    public EditText titleField, otherField1, otherField2, otherField3, otherField4, otherField5, otherField6, otherField7;
    public Button saveButton;
    public DatabaseHelper database;
    public Other otherItem;
    public AdManager adManager;
    /**
     * 0 creates, 1 edits, and 2 views only; a missing extra defaults to 0.
     */
    public int type;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_other);
        Amplitude.getInstance().logEvent("Create Add_Other_Activity");
        setTitle("Other Add");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        type = getIntent().getIntExtra("type", 0);
        adManager = AdManager.getInstance(this);
        Prefrancemanager.init(this);
        // getActiveNetworkInfo can return null with no network, so the null check comes before
        // isConnected and the banner is skipped when offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            FrameLayout fl = findViewById(R.id.adContainer);
            adManager.loadBanner(this, fl);
        }
        titleField = findViewById(R.id.other_title);
        otherField1 = findViewById(R.id.other1);
        otherField2 = findViewById(R.id.other2);
        otherField3 = findViewById(R.id.other3);
        otherField4 = findViewById(R.id.other4);
        otherField5 = findViewById(R.id.other5);
        otherField6 = findViewById(R.id.other6);
        otherField7 = findViewById(R.id.other7);
        saveButton = findViewById(R.id.other_save);
        database = new DatabaseHelper(this);
        // The activity is its own listener, and onClick filters on the save button's id.
        saveButton.setOnClickListener(this);
        if (type == 1) {
            // Edit mode needs an Other under "data"; its id is kept for the update in onClick.
            otherItem = (Other) getIntent().getSerializableExtra("data");
            titleField.setText(otherItem.title);
            otherField1.setText(otherItem.other1);
            otherField2.setText(otherItem.other2);
            otherField3.setText(otherItem.other3);
            otherField4.setText(otherItem.other4);
            otherField5.setText(otherItem.other5);
            otherField6.setText(otherItem.other6);
            otherField7.setText(otherItem.other7);
            // Only the label changes; onClick still uses type to choose update over insert.
            saveButton.setText("Update");
        } else if (type == 2) {
            // Read-only view: filled fields are locked, empty ones hidden
            otherItem = (Other) getIntent().getSerializableExtra("data");
            titleField.setText(otherItem.title);
            // TYPE_NULL stops keyboard input, so the shown text cannot be edited.
            titleField.setInputType(InputType.TYPE_NULL);

            // Because of trim(), a value made only of spaces counts as empty and its field is
            // hidden; for example "  " hides otherField1.
            if (otherItem.other1.trim().length() > 0) {
                otherField1.setText(otherItem.other1);
                otherField1.setInputType(InputType.TYPE_NULL);
            } else {
                otherField1.setVisibility(View.GONE);
            }
            if (otherItem.other2.trim().length() > 0) {
                otherField2.setText(otherItem.other2);
                otherField2.setInputType(InputType.TYPE_NULL);
            } else {
                otherField2.setVisibility(View.GONE);
            }
            if (otherItem.other3.trim().length() > 0) {
                otherField3.setText(otherItem.other3);
                otherField3.setInputType(InputType.TYPE_NULL);
            } else {
                otherField3.setVisibility(View.GONE);
            }
            if (otherItem.other4.trim().length() > 0) {
                otherField4.setText(otherItem.other4);
                otherField4.setInputType(InputType.TYPE_NULL);
            } else {
                otherField4.setVisibility(View.GONE);
            }
            if (otherItem.other5.trim().length() > 0) {
                otherField5.setText(otherItem.other5);
                otherField5.setInputType(InputType.TYPE_NULL);
            } else {
                otherField5.setVisibility(View.GONE);
            }
            if (otherItem.other6.trim().length() > 0) {
                otherField6.setText(otherItem.other6);
                otherField6.setInputType(InputType.TYPE_NULL);
            } else {
                otherField6.setVisibility(View.GONE);
            }
            if (otherItem.other7.trim().length() > 0) {
                otherField7.setText(otherItem.other7);
                otherField7.setInputType(InputType.TYPE_NULL);

            } else {
                otherField7.setVisibility(View.GONE);
            }
            // With save hidden, onClick is never reached in view mode, so nothing is written.
            saveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.other_save) {

            //Save Data
            
            if (titleField.getText().toString().length() <= 0) {
                titleField.setError("Enter other title");
            } else {
                String title = titleField.getText().toString();
                // Empty optional fields are still read and saved as empty strings, not skipped.
                String value1 = otherField1.getText().toString();
                String value2 = otherField2.getText().toString();
                String value3 = otherField3.getText().toString();
                String value4 = otherField4.getText().toString();
                String value5 = otherField5.getText().toString();
                String value6 = otherField6.getText().toString();
                String value7 = otherField7.getText().toString();
                if (type == 0) {
                    SQLiteDatabase writeDatabase = database.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("other_title", title);
                    values.put("other1", value1);
                    values.put("other2", value2);
                    values.put("other3", value3);
                    values.put("other4", value4);
                    values.put("other5", value5);
                    values.put("other6", value6);
                    values.put("other7", value7);
                    // The new row gets the seven values as columns other1 to other7, with the
                    // title in other_title.
                    writeDatabase.insert("Other", null, values);
                    writeDatabase.close();
                } else if (type == 1) {
                    String id = otherItem.id;
                    SQLiteDatabase writeDatabase = database.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("other_title", title);
                    values.put("other1", value1);
                    values.put("other2", value2);
                    values.put("other3", value3);
                    values.put("other4", value4);
                    values.put("other5", value5);
                    values.put("other6", value6);
                    values.put("other7", value7);
                    // The row is matched by the id of the item passed in.
                    writeDatabase.update("Other", values, "other_id = ?", new String[]{id});
                }
                // Modes 0 and 1 both close the form and request an interstitial once the write
                // call returns.
                finish();
                adManager.showInterstitial();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home goes back. False is returned whether or not it was home.
            onBackPressed();
        }
        return false;
    }
}
