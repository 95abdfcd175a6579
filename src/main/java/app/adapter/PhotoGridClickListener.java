/*
 * Routes a tap on a PhotoGridAdapter tile either to the adapter's selection toggle or to the photo
 * viewer. The choice is made by the adapter's static inSelectionMode flag, which
 * PhotoGridLongClickListener turns on, so every grid built on that adapter class shares the same
 * mode.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.belnorex.privacy.Activity.Image_Show_Activity;

/**
 * In selection mode a tap toggles this item. Otherwise it opens Image_Show_Activity, where "pos"
 * indexes the whole list passed as "photodata".
 */
public class PhotoGridClickListener implements View.OnClickListener {
    public final PhotoGridAdapter adapter;
    public final PhotoGridAdapter.PhotoViewHolder holder;
    /**
     * This is the position captured when the holder was last bound.
     */
    public final int position;

    public PhotoGridClickListener(PhotoGridAdapter adapter, PhotoGridAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (PhotoGridAdapter.inSelectionMode) {
            adapter.toggleSelection(holder, position);
        } else {
            Intent intent = new Intent(adapter.activity, Image_Show_Activity.class);
            intent.putExtra("pos", position);
            // Type 0 here; MediaAdapter sends 2 to the same viewer.
            intent.putExtra("type", 0);
            intent.putExtra("photodata", adapter.photos);
            adapter.activity.startActivity(intent);
        }
    }
}
