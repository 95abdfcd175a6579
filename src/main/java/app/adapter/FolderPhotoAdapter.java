/*
 * Binds a list of MediaItem files to tiles in a three-column grid, loads each image with Glide and
 * shows a check mark for items in the shared selection set. Taps go to FolderPhotoClickListener,
 * which changes that shared set. The marks stay correct only while the adapter and the activity
 * work on the same MediaItem objects.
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

import com.belnorex.privacy.Activity.Folder_Photo_Activity;
import com.belnorex.privacy.R;

import app.model.MediaItem;

import java.util.ArrayList;

/**
 * Grid of MediaItem paths. The selected marks come from Folder_Photo_Activity's static
 * selectedPhotos.
 */
public class FolderPhotoAdapter extends RecyclerView.Adapter<FolderPhotoAdapter.PhotoViewHolder> {

    public Activity activity;
    /**
     * This is the same list the click listener indexes by position; changes made elsewhere show
     * only after a notify call.
     */
    public ArrayList<MediaItem> photos;
    public LayoutInflater inflater;

    public FolderPhotoAdapter(Activity activity, ArrayList<MediaItem> photos) {
        this.activity = activity;
        this.photos = photos;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Each tile inflates item_photo without attaching it; RecyclerView adds it to the parent
     * itself.
     */
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhotoViewHolder(inflater.inflate(R.layout.item_photo, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        // Integer division drops the remainder. With a 1080px width and a 21px gap the height is
        // (1080 - 21) / 3 = 353px.
        int space = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // three columns across the screen width
        holder.photo.getLayoutParams().height = (metrics.widthPixels - space) / 3;

        // override asks Glide to decode at 1080x600 instead of at the view's measured size.
        Glide.with(activity).load(photos.get(position).path).override(1080, 600).into(holder.photo);

        // Set on every bind because holders are recycled; each row must clear a mark left by an
        // earlier row.
        if (Folder_Photo_Activity.selectedPhotos.contains(photos.get(position))) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
        // A new listener on each bind captures this holder and the position it was bound at.
        holder.photo.setOnClickListener(new FolderPhotoClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Holds the photo view, whose height is set on bind, and the selected-mark overlay.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public ImageView selectedMark;

        public PhotoViewHolder(View inflate) {
            super(inflate);
            photo = inflate.findViewById(R.id.imaegs);
            selectedMark = inflate.findViewById(R.id.selected);
        }
    }
}
