/*
 * Lists the saved debit and credit cards in a RecyclerView, or an empty-state layout when there
 * are none. onCreate looks up the views, loads the cards from DatabaseHelper, may request an ad
 * and calls updateList. onResume clears and reloads the cards before calling updateList again, so
 * a card saved on the add screen opened by the floating button appears on return.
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
import com.belnorex.privacy.Activity.Add_Card_Activity;
import com.belnorex.privacy.R;

import analytics.Analytics;
import app.adapter.CardAdapter;
import app.database.DatabaseHelper;
import app.model.Card;
import app.vault.core.ads.AdManager;

import java.util.ArrayList;

public class Card_Activity extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public DatabaseHelper dbHelper;
    /**
     * Static, so it is shared by all instances and holds whichever view the latest onCreate found.
     */
    public static LinearLayout noCardLayout;
    public FloatingActionButton addButton;
    public ArrayList<Card> items = new ArrayList();
    public AdManager helper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_card);
        Analytics.getInstance().trackEvent("Create Card_Activity");
        setTitle("Debit/Credit Card");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.recyclerView = findViewById(R.id.card_recycler);
        this.noCardLayout = findViewById(R.id.no_card);
        this.addButton = findViewById(R.id.floating_btn_card);
        // Must exist before getAllCards is called on the next lines and before onResume reloads
        // through it.
        this.dbHelper = new DatabaseHelper(this);
        this.items.clear();
        this.items.addAll(this.dbHelper.getAllCards());
        this.helper = AdManager.getInstance(this);
        // With one card no ad is requested; from two cards on, showAd is called once per onCreate.
        if (this.items.size() > 1) {
            this.helper.showAd();
        }
        this.addButton.setOnClickListener(this);
        updateList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Matches one fixed item id and then goes back; false is returned whatever the item.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return false;
    }

    /**
     * A new CardAdapter and layout manager are built on every call, so each reload rebinds the
     * whole list; the int is the orientation argument and false turns off reverse layout.
     */
    public final void updateList() {
        if (this.items.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.noCardLayout.setVisibility(View.GONE);
            CardAdapter adapter = new CardAdapter(this, this.items);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            this.recyclerView.setAdapter(adapter);
            return;
        }
        this.noCardLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.floating_btn_card) {
            Intent intent = new Intent(this, Add_Card_Activity.class);
            // Passes the integer extra "type" set to 0 to the add screen.
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without this clear, a database holding two cards would show four after the first resume,
        // since onCreate already added them.
        this.items.clear();
        this.items.addAll(this.dbHelper.getAllCards());
        updateList();
    }
}
