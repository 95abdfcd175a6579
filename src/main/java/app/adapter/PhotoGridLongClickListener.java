/*
 * Starts selection mode for PhotoGridAdapter from a long press and leaves later taps to
 * PhotoGridClickListener; the mode flag is static, so every grid using that adapter class shares
 * it.
 */
package app.adapter;

import android.view.View;

/**
 * A long press turns selection mode on and selects this item. Once the mode is on, a long press
 * does nothing but is still consumed.
 */
public class PhotoGridLongClickListener implements View.OnLongClickListener {
    public final PhotoGridAdapter adapter;
    public final PhotoGridAdapter.PhotoViewHolder holder;
    public final int position;

    public PhotoGridLongClickListener(PhotoGridAdapter adapter, PhotoGridAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!PhotoGridAdapter.inSelectionMode) {
            PhotoGridAdapter.inSelectionMode = true;
            // The pressed tile goes through the adapter's toggleSelection at once, as a tap would
            // in selection mode.
            adapter.toggleSelection(holder, position);
        }
        // Returning true consumes the press so the click listener does not also run.
        return true;
    }
}
