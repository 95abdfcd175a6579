/*
 * Handles a tap on a photo cell. In selection mode it toggles the item through the adapter;
 * otherwise it opens Image_Show_Activity with the whole photo list, the tapped position and type
 * 1.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belnorex.privacy.Activity.Image_Show_Activity;

public class PhotoClickListener implements View.OnClickListener {

    public final PhotoAdapter adapter;
    public final PhotoAdapter.PhotoViewHolder holder;
    public final int position;

    public PhotoClickListener(PhotoAdapter adapter, PhotoAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (PhotoAdapter.selectionMode) {
            adapter.toggleSelection(holder, position);
        } else {
            Intent intent = new Intent(adapter.activity, Image_Show_Activity.class);
            // This is the index captured at bind time, and it points into the list sent as
            // photodata.
            intent.putExtra("pos", position);
            intent.putExtra("photodata", adapter.photos);
            intent.putExtra("type", 1);
            adapter.activity.startActivity(intent);
        }
    }
}
