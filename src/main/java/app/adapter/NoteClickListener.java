/*
 * Handles a tap on a note card. In selection mode it toggles that note through the adapter;
 * otherwise it opens Add_Note_Activity with type 1 and the note at the position captured when the
 * card was bound.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belnorex.privacy.Activity.Add_Note_Activity;

public class NoteClickListener implements View.OnClickListener {
    public final NoteAdapter adapter;
    public final NoteAdapter.NoteViewHolder holder;
    public final int position;

    public NoteClickListener(NoteAdapter noteAdapter, NoteAdapter.NoteViewHolder noteViewHolder, int i) {
        this.adapter = noteAdapter;
        this.holder = noteViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        if (NoteAdapter.selectionMode) {
            adapter.toggleSelection(holder, position);
        } else {
            Intent intent = new Intent(adapter.activity, Add_Note_Activity.class);
            intent.putExtra("type", 1);
            intent.putExtra("data", adapter.notes.get(position));
            adapter.activity.startActivity(intent);
        }
    }
}
