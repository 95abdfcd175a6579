/*
 * Lists saved email entries by name from a list that belongs to the screen. Tapping a row opens
 * Add_Email_Activity with type 2 and that entry. The option icon gets an EmailOptionClickListener,
 * which reads this adapter's emails and dbHelper to edit or delete. dbHelper is copied from the
 * activity on each bind, so the listener can reach the database through the adapter.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.Activity.Add_Email_Activity;
import com.belnorex.privacy.Activity.Password.Email_Activity;
import com.belnorex.privacy.R;

import app.database.DatabaseHelper;
import app.model.EmailItem;

import java.util.ArrayList;

public class EmailAdapter extends RecyclerView.Adapter<EmailAdapter.EmailViewHolder> {
    /**
     * This field is read by EmailOptionClickListener to delete rows from the Email table.
     */
    public DatabaseHelper dbHelper;
    public Email_Activity activity;
    public ArrayList<EmailItem> emails;

    public EmailAdapter(Email_Activity activity, ArrayList<EmailItem> emails) {
        this.activity = activity;
        this.emails = emails;
    }

    @Override
    public EmailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EmailViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_email, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(final EmailViewHolder holder, final int position) {
        // The screen's helper is taken on every bind. It is null until the
        // first row is bound.
        dbHelper = activity.dbHelper;

        // Each bind makes a fresh listener that holds the position from this bind.
        holder.option.setOnClickListener(new EmailOptionClickListener(this, holder, position));

        holder.name.setText(emails.get(position).name);
    }

    @Override
    public int getItemCount() {
        return emails.size();
    }

    public class EmailViewHolder extends RecyclerView.ViewHolder {
        public ImageView option;
        public TextView name;
        public EmailViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.email_show_name);
            option = itemView.findViewById(R.id.email_option);

            // The listener is set once per holder, not per bind, so it looks up the row with
            // getAdapterPosition at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, Add_Email_Activity.class);
                    // This 2 differs from the 1 that the popup's edit entry sends for the same
                    // item.
                    intent.putExtra("type",2);
                    // The EmailItem goes into the Intent whole, which requires it to be Parcelable
                    // or Serializable.
                    intent.putExtra("data",emails.get(getAdapterPosition()));
                    activity.startActivity(intent);
                }
            });
        }
    }
}
