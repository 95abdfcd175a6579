/*
 * Builds the category grid of the password screen from parallel arrays of labels and icon resource
 * ids, one row per label. Rows 0 to 4 also show how many entries the database holds for cards,
 * banks, socials, emails and others. Each row gets a PasswordCategoryListener that opens the
 * matching category screen by the same index. The counts are read from the database on every bind,
 * so rebinding the rows refreshes them.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnorex.privacy.Activity.Home.Password_Activity;
import com.belnorex.privacy.R;

import app.database.DatabaseHelper;

import java.util.ArrayList;

public class PasswordAdapter extends RecyclerView.Adapter<PasswordAdapter.PasswordViewHolder> {
    public Password_Activity activity;
    public DatabaseHelper dbHelper;
    /**
     * Its length sets the item count; icons must have at least as many entries, since both are
     * read at the same position.
     */
    public String[] labels;
    public int[] icons;

    public class PasswordViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView countView;
        public CardView cardView;

        public PasswordViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.pass_icon);
            nameView = itemView.findViewById(R.id.pass_name);
            countView = itemView.findViewById(R.id.pass_count);
            cardView = itemView.findViewById(R.id.pass_card);
        }
    }

    public PasswordAdapter(Password_Activity password_activity, String[] strArr, int[] iArr) {
        this.activity = password_activity;
        this.labels = strArr;
        this.icons = iArr;
    }

    @Override
    public PasswordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PasswordViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_password, parent, false));
    }

    @Override
    public void onBindViewHolder(PasswordViewHolder holder, int position) {
        // A new helper is created on every bind rather than reusing the activity's.
        dbHelper = new DatabaseHelper(activity);
        ArrayList arrayList;

        // Show the number of stored entries of the category, hidden when there are none
        if (position == 0) {
            arrayList = new ArrayList();
            arrayList.clear();
            arrayList.addAll(dbHelper.getAllCards());
            // With three stored cards the badge shows "3"; with none it is hidden. Positions above
            // 4 reach none of these branches and leave the count view as it was.
            if (arrayList.size() == 0) {
                holder.countView.setVisibility(View.GONE);
            } else {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(String.valueOf(arrayList.size()));
            }
        } else if (position == 1) {
            arrayList = new ArrayList();
            arrayList.clear();
            arrayList.addAll(dbHelper.getAllBanks());
            if (arrayList.size() == 0) {
                holder.countView.setVisibility(View.GONE);
            } else {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(String.valueOf(arrayList.size()));
            }
        } else if (position == 2) {
            arrayList = new ArrayList();
            arrayList.clear();
            arrayList.addAll(dbHelper.getAllSocials());
            if (arrayList.size() == 0) {
                holder.countView.setVisibility(View.GONE);
            } else {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(String.valueOf(arrayList.size()));
            }
        } else if (position == 3) {
            arrayList = new ArrayList();
            arrayList.clear();
            arrayList.addAll(dbHelper.getAllEmails());
            if (arrayList.size() == 0) {
                holder.countView.setVisibility(View.GONE);
            } else {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(String.valueOf(arrayList.size()));
            }
        } else if (position == 4) {
            arrayList = new ArrayList();
            arrayList.clear();
            arrayList.addAll(dbHelper.getAllOthers());
            if (arrayList.size() == 0) {
                holder.countView.setVisibility(View.GONE);
            } else {
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(String.valueOf(arrayList.size()));
            }
        }

        // Label, icon and listener are set for every position, including any beyond the five
        // counted ones.
        holder.nameView.setText(labels[position]);
        // Glide loads the drawable resource id into the icon view asynchronously.
        Glide.with(activity).load(icons[position]).into(holder.iconView);
        holder.cardView.setOnClickListener(new PasswordCategoryListener(this, position));
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }
}
