/*
 * Lists the saved email accounts in a RecyclerView, or an empty-state layout when the database
 * returns none. onCreate looks up the views, reads every email through DatabaseHelper, may request
 * an ad, and hands the list to updateList. onResume repeats the read and updateList, so entries
 * saved on the add screen opened by the floating button appear when the user comes back.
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
import com.belnorex.privacy.Activity.Add_Email_Activity;
import com.belnorex.privacy.R;

import analytics.Analytics;
import app.adapter.EmailAdapter;
import app.database.DatabaseHelper;
import app.model.EmailItem;
import app.vault.core.ads.AdManager;

import java.util.ArrayList;

public class Email_Activity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public DatabaseHelper dbHelper;

    /**
     * Static field, so a later instance's onCreate replaces the view every instance sees.
     */
    public static LinearLayout noEmailLayout;
    public FloatingActionButton addButton;
    /**
     * The rows on screen; the same list object is passed to each new EmailAdapter.
     */
    public ArrayList<EmailItem> items = new ArrayList();
    public AdManager helper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_email);
        Analytics.getInstance().trackEvent("Create Email_Activity");
        setTitle("Email");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On a new instance the list is already empty here, so this clear has no effect on the
        // first load.
        this.items.clear();
        this.recyclerView = findViewById(R.id.email_recycler);
        this.noEmailLayout = findViewById(R.id.no_email);
        this.addButton = findViewById(R.id.floating_btn_email);
        this.dbHelper = new DatabaseHelper(this);
        this.items.addAll(this.dbHelper.getAllEmails());
        this.helper = AdManager.getInstance(this);
        // Two or more emails are needed for showAd; zero or one skips it.
        if (this.items.size() > 1) {
            this.helper.showAd();
        }
        this.addButton.setOnClickListener(this);
        updateList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only this item id leads to onBackPressed; every item, handled or not, gets false back.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return false;
    }

    /**
     * Chooses between the two views by item count: with zero emails the recycler is hidden and the
     * empty layout shown, otherwise a fresh adapter and layout manager are attached.
     */
    public final void updateList() {
        if (this.items.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.noEmailLayout.setVisibility(View.GONE);
            EmailAdapter adapter = new EmailAdapter(this, this.items);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            this.recyclerView.setAdapter(adapter);
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.noEmailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.floating_btn_email) {
            Intent intent = new Intent(this, Add_Email_Activity.class);
            // The add screen receives the integer extra "type" with value 0.
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate already loaded the emails, so without this clear three stored entries would be
        // listed six times after the first resume.
        this.items.clear();
        this.items.addAll(this.dbHelper.getAllEmails());
        updateList();
    }
}
