/*
 * Shows a three-column grid of intruder photos loaded with Glide, with a check overlay on items
 * that appear in Intruder_Activity's static selection list. A long press turns on the static
 * selectionMode flag and selects the pressed item. While that flag is on, a plain tap toggles
 * selection instead of opening the viewer. toggleSelection keeps the shared floating button, the
 * menu item's visibility and the select-all icon in step with how many items are selected. Because
 * the mode flag and the selection are static, they outlast any single adapter instance.
 */
package app.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.MediaItem;

import com.belnorex.privacy.Activity.Home.Intruder_Activity;
import com.belnorex.privacy.R;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    /**
     * Static, so every PhotoAdapter shares it, and both click listeners read it.
     */
    public static boolean selectionMode = false;
    public ArrayList<MediaItem> photos;
    public Activity activity;

    public PhotoAdapter(Activity activity, ArrayList<MediaItem> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {

        // Example: on a 1080-pixel-wide screen with a gap of 24 pixels, each cell is (1080 - 24) /
        // 3 = 352 pixels tall.
        int gap = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);

        DisplayMetrics metrics = new DisplayMetrics();
        // Uses the full display width, not the RecyclerView's width.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Three thumbnails per row
        int width = metrics.widthPixels;
        holder.photoView.getLayoutParams().height = (width - gap) / 3;

        Glide.with(activity)
                .load(photos.get(position).path)
                .into(holder.photoView);

        // Set on each bind so a recycled view does not keep another item's overlay. contains
        // matches items with MediaItem.equals.
        if (Intruder_Activity.selectedItems.contains(photos.get(position))) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.GONE);
        }

        holder.photoView.setOnLongClickListener(new PhotoLongClickListener(this, holder, position));
        holder.photoView.setOnClickListener(new PhotoClickListener(this, holder, position));
    }

    /**
     * Shows the overlay, floating button and menu item first, then adds or removes the item. If
     * that leaves nothing selected, it turns selection mode off and hides them again. Finally the
     * menu icon shows select when every photo is selected and unselect otherwise. Example: with 4
     * photos, selecting the fourth sets Intruder_Activity.selectionMode to true and shows the
     * select icon.
     */
    public void toggleSelection(PhotoViewHolder holder, int position) {
        try {
            holder.selectedView.setVisibility(View.VISIBLE);
            Intruder_Activity.floatingButton.setVisibility(View.VISIBLE);
            Intruder_Activity.menuItem.setVisible(true);

            if (Intruder_Activity.selectedItems.contains(photos.get(position))) {
                Intruder_Activity.selectedItems.remove(photos.get(position));
                holder.selectedView.setVisibility(View.GONE);
            } else {
                Intruder_Activity.selectedItems.add(photos.get(position));
                holder.selectedView.setVisibility(View.VISIBLE);
            }

            if (Intruder_Activity.selectedItems.size() == 0) {
                // With an empty selection the adapter flag is cleared, so the next tap opens the
                // viewer again.
                PhotoAdapter.selectionMode = false;
                Intruder_Activity.floatingButton.setVisibility(View.GONE);
                // Rebinding the row reapplies the overlay from the now-empty selection.
                notifyItemChanged(position);
                Intruder_Activity.menuItem.setVisible(false);

                Intruder_Activity.selectionMode = false;
                Intruder_Activity.menuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
            }
            // This check runs after the empty case, so with zero selected it sets the unselect
            // icon a second time.
            if (Intruder_Activity.selectedItems.size() == photos.size()) {
                Intruder_Activity.selectionMode = true;
                Intruder_Activity.menuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_select));
            } else {
                Intruder_Activity.selectionMode = false;
                Intruder_Activity.menuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
            }


        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectedView;
        public ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.imaegs);
            selectedView = (ImageView) itemView.findViewById(R.id.selected);
        }
    }
}
