/*
 * Shows the About us layout with an up arrow in the action bar; tapping the arrow goes back like
 * the Back key.
 */
package com.belnorex.privacy.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.privacy.R;

/**
 * Plain "About us" screen opened from the Home drawer: the app's name and version.
 */
public class Aboutus_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        setTitle("About Us");

        // Needs a theme that gives the screen an action bar, because getSupportActionBar returns
        // null otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return false;
        }
        return false;
    }
}
