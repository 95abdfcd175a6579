/*
 * A long press turns on VideoAdapter's static selection mode and selects the pressed item; once
 * the mode is on, it does nothing.
 */
package app.adapter;

import android.view.View;

public class VideoLongClickListener implements View.OnLongClickListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoViewHolder holder;
    public final int position;

    public VideoLongClickListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!VideoAdapter.selectionMode) {
            VideoAdapter.selectionMode = true;
            adapter.toggleSelection(holder, position);
        }
        // The long press is always consumed, so no click fires after it.
        return true;
    }
}
