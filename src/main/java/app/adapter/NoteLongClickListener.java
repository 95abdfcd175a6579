/*
 * Enters note selection from a long press on a card, setting the shared flag before toggling this
 * note. When selection is already on it only consumes the press, and returning true means the long
 * press never also fires a tap.
 */
package app.adapter;

import android.view.View;

public class NoteLongClickListener implements View.OnLongClickListener {
    public final NoteAdapter adapter;
    public final NoteAdapter.NoteViewHolder holder;
    public final int position;

    public NoteLongClickListener(NoteAdapter noteAdapter, NoteAdapter.NoteViewHolder noteViewHolder, int i) {
        this.adapter = noteAdapter;
        this.holder = noteViewHolder;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View v) {
        if (NoteAdapter.selectionMode)
            return true;
        NoteAdapter.selectionMode = true;
        adapter.toggleSelection(holder, position);
        return true;
    }
}
