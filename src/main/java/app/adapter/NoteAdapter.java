/*
 * Shows notes as cards with a title, a "Date: " line and a check icon for selected notes, and
 * drives the multi-select mode of Note_Activity. Each bind attaches new click and long-click
 * listeners that hold that row's position. A long press enters selection mode and toggles the
 * note; later taps toggle further notes until none remain selected. Selection state lives in
 * static fields: selectionMode here, and selectedNotes, the toolbar views and the select-all item
 * on Note_Activity, so all instances and listeners share it.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.Activity.Home.Note_Activity;
import com.belnorex.privacy.R;

import app.model.Note;

import java.util.ArrayList;

public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.NoteViewHolder> {
    /**
     * Static flag read by NoteClickListener and NoteLongClickListener; a long press sets it true,
     * and it is cleared below when the last note is deselected.
     */
    public static boolean selectionMode;
    public LayoutInflater inflater;
    public Note_Activity activity;
    public ArrayList<Note> notes;

    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ImageView selectIcon;
        public TextView titleView;
        public TextView dateView;

        public NoteViewHolder(View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.note_select);
            titleView = itemView.findViewById(R.id.note_title);
            dateView = itemView.findViewById(R.id.note_date);
            card = itemView.findViewById(R.id.note_back);
        }
    }

    public NoteAdapter(Note_Activity note_activity, ArrayList<Note> list) {
        this.activity = note_activity;
        this.notes = list;
        this.inflater = LayoutInflater.from(activity);
    }

    public NoteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new NoteViewHolder(this.inflater.inflate(R.layout.item_note, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        holder.card.setOnLongClickListener(new NoteLongClickListener(this, holder, position));
        holder.card.setOnClickListener(new NoteClickListener(this, holder, position));
        holder.titleView.setText(notes.get(position).title);
        holder.dateView.setText(new StringBuilder().insert(0, "Date: ").append(notes.get(position).date).toString());
        // Sets the icon both ways because a recycled holder may still show the icon from the note
        // it showed before.
        if (Note_Activity.selectedNotes.contains(notes.get(position))) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    // Adds or removes the note from the selection and updates the selection toolbar state
    public void toggleSelection(NoteViewHolder holder, int position) {
        try {
            // Switches the toolbar to the selection view first; the empty-selection branch below
            // undoes this if the toggle leaves nothing selected.
            holder.selectIcon.setVisibility(View.VISIBLE);
            Note_Activity.defaultView.setVisibility(View.GONE);
            Note_Activity.selectionView.setVisibility(View.VISIBLE);
            Note_Activity.selectAllItem.setVisible(true);
            if (Note_Activity.selectedNotes.contains(notes.get(position))) {
                Note_Activity.selectedNotes.remove(notes.get(position));
                holder.selectIcon.setVisibility(View.GONE);
            } else {
                Note_Activity.selectedNotes.add(notes.get(position));
                holder.selectIcon.setVisibility(View.VISIBLE);
            }
            // Leaving selection mode resets the toolbar and select-all state and rebinds only this
            // row.
            if (Note_Activity.selectedNotes.size() == 0) {
                selectionMode = false;
                notifyItemRangeChanged(position, 1, null);
                Note_Activity.defaultView.setVisibility(View.VISIBLE);
                Note_Activity.selectionView.setVisibility(View.GONE);
                Note_Activity.selectAllItem.setVisible(false);
                Note_Activity.isAllSelected = false;
                Note_Activity.selectAllItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
            }
            // With 3 notes, selecting a second note gives 2 of 3 and the unselect icon; selecting
            // the third gives 3 of 3, sets isAllSelected true and shows the select icon.
            if (Note_Activity.selectedNotes.size() == notes.size()) {
                Note_Activity.isAllSelected = true;
                Note_Activity.selectAllItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_select));
                return;
            }
            Note_Activity.isAllSelected = false;
            Note_Activity.selectAllItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
        } catch (Exception ignored) {

        }
    }
}
