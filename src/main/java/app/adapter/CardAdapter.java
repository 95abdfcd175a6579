/*
 * Feeds a RecyclerView with the card list it is given, showing each card's name with its type and
 * its number. A tap on a row opens Add_Card_Activity with type 2 and that card. Each bind attaches
 * a CardOptionListener to the row's option icon, which handles edit and delete. The adapter keeps
 * the list object the activity passed in, so the activity, this adapter and the listener all share
 * one list, and any change to it must be followed by a notify call.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.Activity.Add_Card_Activity;
import com.belnorex.privacy.Activity.Password.Card_Activity;
import com.belnorex.privacy.R;

import app.database.DatabaseHelper;
import app.model.Card;

import java.util.ArrayList;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    public Card_Activity activity;
    public ArrayList<Card> cards;
    /**
     * Copied from the activity on every bind, so it is already set by the time any option menu
     * click uses it for a delete.
     */
    public DatabaseHelper dbHelper;

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public ImageView optionView;
        public TextView nameView;
        public TextView numberView;

        public CardViewHolder(final View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.card_name);
            numberView = itemView.findViewById(R.id.card_number);
            optionView = itemView.findViewById(R.id.card_option);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, Add_Card_Activity.class);
                    i.putExtra("type", 2);
                    // Reads the holder's adapter position when the tap happens rather than an
                    // index stored at bind time, so the tap opens the card this row shows now.
                    i.putExtra("data", cards.get(getAdapterPosition()));
                    activity.startActivity(i);
                }
            });
        }
    }

    public CardAdapter(Card_Activity cardActivity, ArrayList<Card> arrayList) {
        this.activity = cardActivity;
        this.cards = arrayList;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        dbHelper = activity.dbHelper;
        // Combines name and type, e.g. "Main (Debit)".
        holder.nameView.setText(cards.get(position).name + " (" + cards.get(position).cardType + ")");
        holder.numberView.setText(cards.get(position).number);
        holder.optionView.setOnClickListener(new CardOptionListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
