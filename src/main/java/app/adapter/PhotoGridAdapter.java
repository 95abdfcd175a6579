/*
 * Shows photos in a grid of thumbnails whose selected marks come from the static
 * Photos_Activity.selectedItems list. Each bind sizes the cell and loads the image with Glide, and
 * attaches click and long-click listeners that carry this adapter, the holder and the bound
 * position. toggleSelection adds or removes one photo and then brings Photos_Activity's views,
 * menu icon, allSelected flag and title in line with the new count.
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

import com.belnorex.privacy.Activity.Home.Photos_Activity;
import com.belnorex.privacy.R;

import app.model.MediaItem;

import java.util.ArrayList;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {
    /**
     * Static, so it is shared by every instance; it is cleared here when the last selection is
     * removed.
     */
    public static boolean inSelectionMode = false;
    public ArrayList<MediaItem> photos;
    public LayoutInflater inflater;
    public Activity activity;

    public PhotoGridAdapter(Activity activity, ArrayList<MediaItem> photos) {
        this.activity = activity;
        this.photos = photos;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_photo, parent, false);
        PhotoViewHolder viewholder = new PhotoViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // Each cell is a third of the screen width minus the spacing. For example, 1080 px and 15
        // px of spacing give (1080 - 15) / 3 = 355 px.
        final int spacingInPx = activity.getResources().getDimensionPixelSize(R.dimen._5sdp);
        DisplayMetrics dis = new DisplayMetrics();
        Activity activity1 = activity;
        activity1.getWindowManager().getDefaultDisplay().getMetrics(dis);
        int width = dis.widthPixels;
        final int widthCalc = (width - spacingInPx) / 3;

        // Set on every bind because holders are reused for other positions.
        holder.thumbnail.getLayoutParams().height = widthCalc;
        Glide.with(activity).load(photos.get(position).path).into(holder.thumbnail);
        // The mark is recomputed from the shared list, so a recycled holder never keeps another
        // photo's mark.
        if (Photos_Activity.selectedItems.contains(photos.get(position))) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
        // The listeners capture the position at bind time.
        holder.thumbnail.setOnLongClickListener(new PhotoGridLongClickListener(PhotoGridAdapter.this, holder, position));
        holder.thumbnail.setOnClickListener(new PhotoGridClickListener(PhotoGridAdapter.this, holder, position));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }


    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail,selectedMark;

        public PhotoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imaegs);
            selectedMark = view.findViewById(R.id.selected);
        }
    }
    public void toggleSelection(PhotoViewHolder holder, int position) {
        try {
        // The selection views are shown first, and the blocks below hide them again if the list
        // ends up empty.
        holder.selectedMark.setVisibility(View.VISIBLE);

        Photos_Activity.normalView.setVisibility(View.GONE);
        Photos_Activity.selectionView.setVisibility(View.VISIBLE);
        Photos_Activity.selectMenuItem.setVisible(true);
        // A photo already in the list is removed and one not in it is added, so two calls cancel
        // out.
        if (Photos_Activity.selectedItems.contains(photos.get(position))) {
            Photos_Activity.selectedItems.remove(photos.get(position));
            holder.selectedMark.setVisibility(View.GONE);
        } else {
            Photos_Activity.selectedItems.add(photos.get(position));
            holder.selectedMark.setVisibility(View.VISIBLE);
        }
        // Removing the last selection leaves selection mode and restores the normal view and icon.
        if (Photos_Activity.selectedItems.size() == 0) {
            Photos_Activity.normalView.setVisibility(View.VISIBLE);
            Photos_Activity.selectionView.setVisibility(View.GONE);
            inSelectionMode = false;
            // Rebinds just this cell, so its mark matches the now-empty list.
            notifyItemRangeChanged(position, 1, null);
            Photos_Activity.allSelected = false;
            Photos_Activity.selectMenuItem.setVisible(false);
            Photos_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
        }

        // All selected means the shared list is as long as this adapter's list, for example 12 of
        // 12.
        if (Photos_Activity.selectedItems.size() == photos.size()) {
            Photos_Activity.allSelected = true;
            Photos_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_select));

        } else {
            Photos_Activity.allSelected = false;
            Photos_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
        }

        // The title carries the count, for example "Photos(3)", and drops it when the count is
        // zero.
        if (Photos_Activity.selectedItems.size() == 0) {
            activity.setTitle("Photos");
        } else {
            activity.setTitle("Photos(" + Photos_Activity.selectedItems.size() + ")");
        }

        } catch (Exception ex) {
            // Any exception is printed, and the steps after it are skipped.
            ex.printStackTrace();
        }
    }
}
