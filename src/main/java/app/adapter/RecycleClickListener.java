/*
 * Handles a tap on a recycle-bin thumbnail: in selection mode it toggles that item, otherwise it
 * opens Recyclebin_Show_Activity on the item.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belnorex.privacy.Activity.Recyclebin_Show_Activity;

public class RecycleClickListener implements View.OnClickListener {
    public final RecyclebinAdapter adapter;
    public final RecyclebinAdapter.RecycleViewHolder holder;
    /**
     * The position is fixed when the item is bound, not read at tap time.
     */
    public final int position;

    public RecycleClickListener(RecyclebinAdapter adapter, RecyclebinAdapter.RecycleViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (RecyclebinAdapter.inSelectionMode) {
            adapter.toggleSelection(holder, position);
        } else {
            Intent intent = new Intent(adapter.activity, Recyclebin_Show_Activity.class);
            // The activity receives the index together with the whole list, so "pos" is an index
            // into "videodata".
            intent.putExtra("pos", position);
            intent.putExtra("videodata", adapter.items);
            adapter.activity.startActivity(intent);
        }
    }
}
