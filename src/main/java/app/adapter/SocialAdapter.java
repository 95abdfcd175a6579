/*
 * Lists saved social entries for Social_Activity, showing each item's type and name. Tapping a row
 * opens Add_Social_Activity with extra type 2 and the item as data. The option icon gets a
 * SocialOptionListener built with the bound position. On each bind the adapter takes the
 * activity's dbHelper, which that listener uses for deletion.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import app.model.SocialItem;
import com.belnorex.privacy.Activity.Add_Social_Activity;
import com.belnorex.privacy.Activity.Password.Social_Activity;
import com.belnorex.privacy.R;

import java.util.ArrayList;

public class SocialAdapter extends RecyclerView.Adapter {
    public DatabaseHelper dbHelper;
    public Social_Activity activity;
    /**
     * Shared with SocialOptionListener, which removes entries from this same list after deleting
     * them from the database.
     */
    public ArrayList<SocialItem> items;

    public SocialAdapter(Social_Activity social_Activity, ArrayList<SocialItem> arrayList) {
        this.activity = social_Activity;
        this.items = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the one item_social layout; no view types are used.
        return new SocialViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_social, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SocialViewHolder socialViewHolder = (SocialViewHolder) viewHolder;
        // The screen's helper is taken on bind. Delete is reachable only from a bound row's button,
        // so dbHelper is set by then.
        this.dbHelper = this.activity.dbHelper;
        // A new listener is attached on every bind, so after notifyDataSetChanged each visible row
        // carries its current position.
        socialViewHolder.optionButton.setOnClickListener(new SocialOptionListener(this, socialViewHolder, i));
        socialViewHolder.typeView.setText(this.items.get(i).type);
        socialViewHolder.nameView.setText(this.items.get(i).name);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class SocialViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView optionButton;
        public TextView typeView;

        public SocialViewHolder(View view) {
            super(view);
            this.typeView = (TextView) view.findViewById(R.id.social_show_type);
            this.nameView = (TextView) view.findViewById(R.id.social_show_name);
            this.optionButton = (ImageView) view.findViewById(R.id.social_option);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SocialAdapter.this.activity, Add_Social_Activity.class);
                    intent.putExtra("type", 2);
                    // The position is read at tap time, so the row opens the item it shows now.
                    intent.putExtra("data", SocialAdapter.this.items.get(SocialViewHolder.this.getAdapterPosition()));
                    SocialAdapter.this.activity.startActivity(intent);
                }
            });
        }
    }
}
