/*
 * Starts selection mode on a long press and selects the pressed photo. A long press while the mode
 * is already on does nothing.
 */
package app.adapter;

import android.view.View;

public class PhotoLongClickListener implements View.OnLongClickListener {

    public final PhotoAdapter adapter;
    public final PhotoAdapter.PhotoViewHolder holder;
    public final int position;

    public PhotoLongClickListener(PhotoAdapter adapter, PhotoAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!PhotoAdapter.selectionMode) {
            PhotoAdapter.selectionMode = true;
            adapter.toggleSelection(holder, position);
        }
        // Returning true consumes the event, so the click listener does not also fire.
        return true;
    }
}
