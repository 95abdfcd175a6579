/*
 * Feeds a RecyclerView with the given list of Other entries, showing only each entry's title. A
 * tap on a row opens Add_Other_Activity with type 2 and that entry. Each bind attaches an
 * OtherOptionListener to the option icon, which handles edit and delete. The adapter keeps the
 * list object the activity passed in, so deletes made through the listener show up in both.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.Activity.Add_Other_Activity;
import com.belnorex.privacy.Activity.Password.Other_Activity;
import com.belnorex.privacy.R;

import app.database.DatabaseHelper;
import app.model.Other;

import java.util.ArrayList;

public class OtherAdapter extends RecyclerView.Adapter<OtherAdapter.OtherViewHolder> {
    public Other_Activity activity;
    public ArrayList<Other> others;
    /**
     * Refreshed from Other_Activity on every bind, so OtherOptionListener has a database helper by
     * the time its menu can be used.
     */
    public DatabaseHelper dbHelper;

    public class OtherViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView optionView;

        public OtherViewHolder(final View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.other_title);
            optionView = itemView.findViewById(R.id.other_option);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, Add_Other_Activity.class);
                    intent.putExtra("type", 2);
                    // Uses the holder's position when the tap happens, so the entry opened matches
                    // what the row shows now.
                    intent.putExtra("data", others.get(getAdapterPosition()));
                    activity.startActivity(intent);
                }
            });
        }
    }

    public OtherAdapter(Other_Activity otherActivity, ArrayList<Other> arrayList) {
        this.activity = otherActivity;
        this.others = arrayList;
    }

    @Override
    public OtherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OtherViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_other, parent, false));
    }

    @Override
    public void onBindViewHolder(OtherViewHolder holder, int position) {
        dbHelper = activity.dbHelper;
        holder.titleView.setText(others.get(position).title);
        holder.optionView.setOnClickListener(new OtherOptionListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return others.size();
    }
}
