/*
 * A long press enters selection mode and selects the pressed item; while the mode is already on,
 * it does nothing.
 */
package app.adapter;

import android.view.View;

public class RecycleLongClickListener implements View.OnLongClickListener {
    public final RecyclebinAdapter adapter;
    public final RecyclebinAdapter.RecycleViewHolder holder;
    public final int position;

    public RecycleLongClickListener(RecyclebinAdapter adapter, RecyclebinAdapter.RecycleViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!RecyclebinAdapter.inSelectionMode) {
            RecyclebinAdapter.inSelectionMode = true;
            adapter.toggleSelection(holder, position);
        }
        // Returning true consumes the long press in every case, so no click follows it.
        return true;
    }
}
