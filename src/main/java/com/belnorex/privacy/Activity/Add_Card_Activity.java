/*
 * Form screen for one row of the Card table, with create, edit and view modes taken from the
 * "type" intent extra. onCreate binds the views, loads a banner when online, and for edit or view
 * fills the fields and expiry from the Card passed under "data". Tapping the expiry text or the
 * calendar icon opens a month picker; the picker's listeners write back into this screen's public
 * fields. Saving requires a name and a picked expiry, then inserts or updates by card_id, closes
 * the screen and asks for an interstitial.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.privacy.R;
import com.kal.rackmonthpicker.RackMonthPicker;

import analytics.Analytics;
import app.database.DatabaseHelper;
import app.listeners.CardDateSelector;
import app.listeners.CardDismissListener;
import app.listeners.CardExpirySetter;
import app.listeners.DialogDismissListener;
import app.model.Card;
import app.vault.core.ads.AdManager;

import java.text.DecimalFormat;

/**
 * Creates (type 0), edits (type 1) or shows read-only (type 2) a card: name, type, number and the
 * expiry month and year, which are picked in a month picker (the listeners in app.listeners fill
 * selectedMonth, selectedYear, expiryText and dateSelected).
 */
public class Add_Card_Activity extends AppCompatActivity implements View.OnClickListener {
    public EditText nameField, typeField, numberField;
    public TextView expiryText;
    public ImageView calendarButton;
    public Button saveButton;
    /**
     * Month and year of the expiry, written by onCreate or by the picker listeners and saved as
     * decimal strings.
     */
    public int selectedMonth;
    public int selectedYear;
    /**
     * Gates saving. It starts false for a new card and is set true when an existing card is
     * loaded.
     */
    public boolean dateSelected = false;
    public DatabaseHelper database;
    public Card cardItem;
    public AdManager adManager;
    public int type;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_card);
        Analytics.getInstance().trackEvent("Create Add_Card_Activity");
        setTitle("Card Add");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing "type" extra counts as 0, which means create.
        type = getIntent().getIntExtra("type", 0);
        adManager = AdManager.getInstance(this);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            FrameLayout fl = findViewById(R.id.adContainer);
            adManager.loadBanner(this, fl);
        }
        nameField = findViewById(R.id.add_card_name);
        typeField = findViewById(R.id.add_card_type);
        numberField = findViewById(R.id.add_card_number);
        expiryText = findViewById(R.id.card_expiry);
        calendarButton = findViewById(R.id.card_calendar);
        saveButton = findViewById(R.id.card_save);
        database = new DatabaseHelper(this);
        saveButton.setOnClickListener(this);
        expiryText.setOnClickListener(this);
        calendarButton.setOnClickListener(this);
        if (type == 1 || type == 2) {
            // Types 1 and 2 both need a Card under "data"; its expiry counts as picked.
            cardItem = (Card) getIntent().getSerializableExtra("data");
            nameField.setText(cardItem.name);
            typeField.setText(cardItem.cardType);
            numberField.setText(cardItem.number);
            // The stored strings are parsed back to numbers, so they must hold plain digits; a
            // non-numeric value throws NumberFormatException here.
            selectedMonth = Integer.parseInt(cardItem.month);
            selectedYear = Integer.parseInt(cardItem.year);
            // The month is padded to two digits: 3 shows as "03" and 12 as "12", followed by a
            // slash and the year.
            expiryText.setText(new DecimalFormat("00").format(selectedMonth) + "/" + selectedYear);
            dateSelected = true;
        }
        if (type == 1) {
            saveButton.setText("Update");
        } else if (type == 2) {
            // Read-only view: filled fields are locked, empty ones hidden, no picker, nothing saved.
            showReadOnly(nameField);
            showReadOnly(typeField);
            showReadOnly(numberField);
            // With the click listener removed and the icon hidden, view mode has no way to open
            // the picker.
            expiryText.setOnClickListener(null);
            calendarButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }
    }

    private static void showReadOnly(EditText field) {
        if (field.getText().toString().trim().length() > 0) {
            field.setInputType(InputType.TYPE_NULL);
        } else {
            field.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.card_expiry) {
            // Each opener wires its own pair of listeners for the positive and negative buttons.
            new RackMonthPicker(this)
                    .setPositiveButton(new CardDateSelector(this))
                    .setNegativeButton(new CardDismissListener(this))
                    .show();
        } else if (view.getId() == R.id.card_calendar) {
            new RackMonthPicker(this)
                    .setPositiveButton(new CardExpirySetter(this))
                    .setNegativeButton(new DialogDismissListener(this))
                    .show();
        } else if (view.getId() == R.id.card_save) {
            if (nameField.getText().toString().length() <= 0) {
                nameField.setError("Enter card name");
            } else if (!dateSelected) {
                Toast.makeText(this, "Select Expiry Date...", Toast.LENGTH_SHORT).show();
            } else {
                SQLiteDatabase writeDatabase = database.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("card_name", nameField.getText().toString());
                values.put("card_type", typeField.getText().toString());
                values.put("card_number", numberField.getText().toString());
                // Month and year are stored unpadded, so month 3 is saved as "3" and padded again
                // only for display.
                values.put("card_month", String.valueOf(selectedMonth));
                values.put("card_year", String.valueOf(selectedYear));
                if (type == 0) {
                    writeDatabase.insert("Card", null, values);
                } else if (type == 1) {
                    // The row is found by the id of the Card that came with the intent.
                    writeDatabase.update("Card", values, "card_id = ?", new String[]{cardItem.id});
                }
                finish();
                // The interstitial is requested after finish; the manager still uses this
                // finishing activity to show the ad.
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
