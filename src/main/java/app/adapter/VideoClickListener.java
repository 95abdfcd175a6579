/*
 * Handles a tap on a video thumbnail: in selection mode it toggles that item, otherwise it opens
 * Video_Show_Activity on it.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belnorex.privacy.Activity.Video_Show_Activity;

public class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final VideoAdapter.VideoViewHolder holder;
    /**
     * The position is captured when the item is bound.
     */
    public final int position;

    public VideoClickListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (VideoAdapter.selectionMode) {
            adapter.toggleSelection(holder, position);
        } else {
            Intent intent = new Intent(adapter.activity, Video_Show_Activity.class);
            // "pos" indexes the list sent as "videodata"; "type" is always 0 from here.
            intent.putExtra("pos", position);
            intent.putExtra("videodata", adapter.videos);
            intent.putExtra("type", 0);
            adapter.activity.startActivity(intent);
        }
    }
}
