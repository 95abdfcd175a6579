/*
 * Lists bank records in a RecyclerView, with each row showing the name and account number from the
 * shared banks list. Tapping a row opens Add_Bank_Activity with type 2 and the Bank object. The
 * row's option icon gets a BankOptionClickListener, which reads this adapter's public activity,
 * banks and dbHelper fields directly.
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
import app.model.Bank;

import com.belnorex.privacy.Activity.Add_Bank_Activity;
import com.belnorex.privacy.Activity.Password.Bank_Activity;
import com.belnorex.privacy.R;

import java.util.ArrayList;

public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankViewHolder> {

    public Bank_Activity activity;
    /**
     * Stays null until the first onBindViewHolder copies it from the activity, because the
     * constructor never sets it.
     */
    public DatabaseHelper dbHelper;
    /**
     * Holds the caller's list by reference, and BankOptionClickListener removes entries from this
     * same list after a delete.
     */
    public ArrayList<Bank> banks;

    public BankAdapter(Bank_Activity activity, ArrayList<Bank> banks) {
        this.activity = activity;
        this.banks = banks;
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_bank, parent, false);
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, final int position) {
        // The screen's helper is taken on every bind. BankOptionClickListener depends on this field
        // having been set by at least one bind.
        dbHelper = activity.dbHelper;
        holder.nameView.setText(banks.get(position).name);
        holder.numberView.setText(banks.get(position).accountNumber);

        // A new listener is made on each bind, so the position it captures matches the row being
        // bound.
        holder.optionView.setOnClickListener(new BankOptionClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {

        public ImageView optionView;
        public TextView nameView;
        public TextView numberView;

        public BankViewHolder(final View itemView) {
            super(itemView);
            ImageView profile = (ImageView) itemView.findViewById(R.id.bank_profile);
            optionView = (ImageView) itemView.findViewById(R.id.bank_option);
            nameView = (TextView) itemView.findViewById(R.id.bank_name);
            numberView = (TextView) itemView.findViewById(R.id.account_number);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, Add_Bank_Activity.class);
                    // The row tap sends type 2, while the edit menu item sends type 1. In both
                    // cases the chosen Bank travels under the key data.
                    intent.putExtra("type", 2);
                    // getAdapterPosition is read when the tap happens rather than when the row was
                    // bound, so it reflects the row's current place in the list.
                    intent.putExtra("data", banks.get(getAdapterPosition()));
                    activity.startActivity(intent);
                }
            });

        }


    }
}
