/*
 * Lists the saved social-account entries in a RecyclerView, or shows an empty-state layout when
 * there are none. onCreate reads all entries through DatabaseHelper, may request an ad, registers
 * the floating button and calls updateList. onResume clears and reloads the entries and calls
 * updateList again, so an entry saved on the add screen that the button opens appears when the
 * user returns.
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
import com.belnorex.privacy.Activity.Add_Social_Activity;
import com.belnorex.privacy.R;

import analytics.Analytics;
import app.adapter.SocialAdapter;
import app.database.DatabaseHelper;
import app.model.SocialItem;
import app.vault.core.ads.AdManager;

import java.util.ArrayList;

public class Social_Activity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public DatabaseHelper dbHelper;
    /**
     * Unlike the other category screens' empty-state fields this one is an instance field, so each
     * instance keeps its own view.
     */
    public LinearLayout noSocialLayout;
    public FloatingActionButton addButton;
    /**
     * Read by updateList and refilled by onCreate and onResume, each time after a clear.
     */
    public ArrayList<SocialItem> items = new ArrayList();
    public AdManager helper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_social);
        Analytics.getInstance().trackEvent("Create Social_Activity");
        setTitle("Social");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.items.clear();
        this.recyclerView = findViewById(R.id.social_recycler);
        this.noSocialLayout = findViewById(R.id.no_social);
        this.addButton = findViewById(R.id.floating_btn_social);
        // Has to exist before getAllSocials is called and is reused by onResume.
        this.dbHelper = new DatabaseHelper(this);
        this.items.addAll(this.dbHelper.getAllSocials());
        this.helper = AdManager.getInstance(this);
        // showAd is called only with at least two entries: one social entry skips it, two trigger
        // it.
        if (this.items.size() > 1) {
            this.helper.showAd();
        }
        this.addButton.setOnClickListener(this);
        updateList();
    }

    /**
     * With a non-empty list it shows the recycler and binds a freshly built adapter and
     * vertical-orientation layout manager, otherwise it swaps in the empty-state layout.
     */
    public final void updateList() {
        if (this.items.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.noSocialLayout.setVisibility(View.GONE);
            SocialAdapter adapter = new SocialAdapter(this, this.items);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            this.recyclerView.setAdapter(adapter);
            return;
        }
        this.recyclerView.setVisibility(View.GONE);
        this.noSocialLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.floating_btn_social) {
            Intent intent = new Intent(this, Add_Social_Activity.class);
            // The add screen gets the integer extra "type" set to 0.
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only this item id calls onBackPressed; the return value is false in every case.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate already loaded the entries, so without the clear two stored entries would show
        // as four after the first resume.
        this.items.clear();
        this.items.addAll(this.dbHelper.getAllSocials());
        updateList();
    }
}
