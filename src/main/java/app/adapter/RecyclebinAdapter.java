/*
 * Lists recycle-bin media as a grid of thumbnails, marking those found in the static
 * Recyclebin_Activity.selectedItems list. For each bind the cell is sized, the thumbnail loaded
 * through Glide, and the click listeners attached. The file is then sorted as image or video;
 * video cells get a duration label read through MediaMetadataRetriever. toggleSelection changes
 * the shared selection and keeps Recyclebin_Activity's menu item, selection view and allSelected
 * flag consistent with it.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.belnorex.privacy.Activity.Home.Recyclebin_Activity;
import com.belnorex.privacy.R;

import app.model.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class RecyclebinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<MediaItem> items;
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Static, shared by every instance, and turned on by RecycleLongClickListener and off when the
     * selection empties.
     */
    public static boolean inSelectionMode;
    /**
     * Holds the duration text of the most recent video bind.
     */
    public String twoDigitString;

    public RecyclebinAdapter(Activity activity, ArrayList<MediaItem> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recycler, parent, false);
        RecycleViewHolder viewholder = new RecycleViewHolder(view);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        final RecycleViewHolder holder = (RecycleViewHolder) holder1;
        // Same sizing as the photo grid, with larger spacing. For example, 1080 px and 22 px give
        // (1080 - 22) / 3 = 352 px.
        final int spacingInPx = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);
        DisplayMetrics dis = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dis);
        int width = dis.widthPixels;
        final int widthCalc = (width - spacingInPx) / 3;
        holder.thumbnail.getLayoutParams().height = widthCalc;
        Glide.with(activity).load(items.get(position).path).into(holder.thumbnail);

        // Recomputed on each bind so that reused holders show the right mark.
        if (Recyclebin_Activity.selectedItems.contains(items.get(position))) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
        holder.thumbnail.setOnLongClickListener(new RecycleLongClickListener(RecyclebinAdapter.this, holder, position));
        holder.thumbnail.setOnClickListener(new RecycleClickListener(RecyclebinAdapter.this, holder, position));

        // A missing file is treated as a video. The duration view is shown, but its text is left
        // cleared below because file1.exists() is false.
        boolean isImage = false;
        File file = new File(items.get(position).path);
        // Decode only the bounds: a file that decodes as a bitmap is an image, anything else is a video
        if (isImage = file.exists()) {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bmOptions);
            isImage = (bmOptions.outWidth == -1 || bmOptions.outHeight == -1) ? false : true;
        }
        if (isImage) {
            // Images have no duration, so the label is hidden.
            holder.durationView.setVisibility(View.GONE);
        } else {
            holder.durationView.setVisibility(View.VISIBLE);
            // Cleared first, so a reused holder never shows the previous item's time.
            holder.durationView.setText("");
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                File file1 = new File(items.get(position).path);
                if (file1.exists()) {
                    retriever.setDataSource(activity, Uri.fromFile(file1));
                    String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // The duration must be all digits. For example, "754000" gives 754 s, which is
                    // 12 minutes 34 seconds and shows "12:34".
                    if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
                        int timeInMillisec = Integer.parseInt(time);
                        int duration = timeInMillisec / 1000;
                        int hours = duration / 3600;
                        int minutes = (duration / 60) - (hours * 60);
                        int seconds = duration - (hours * 3600) - (minutes * 60);
                        if (hours == 0) {
                            twoDigitString = String.format("%02d:%02d", minutes, seconds);
                        } else {
                            twoDigitString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                        }
                        retriever.release();
                        holder.durationView.setText(twoDigitString);
                    } else {
                        // A missing or non-numeric duration shows "00:00".
                        twoDigitString = String.format("%02d:%02d", 0, 0);
                        retriever.release();
                        holder.durationView.setText(twoDigitString);
                    }
                }
            } catch (Exception e) {
                // An exception from the retriever is printed, and the label stays cleared.
                e.printStackTrace();

            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView durationView;
        public ImageView selectedMark;

        public RecycleViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imaegs);
            selectedMark = view.findViewById(R.id.selected);
            durationView = view.findViewById(R.id.duration);

        }
    }

    /**
     * Unlike the photo grid this does not set the title, and any exception is dropped without a
     * trace.
     */
    public void toggleSelection(RecycleViewHolder holder, int position) {
        try {
        holder.selectedMark.setVisibility(View.VISIBLE);
        // The selection UI is shown before the toggle and hidden again below if the list ends up
        // empty.
        Recyclebin_Activity.selectMenuItem.setVisible(true);
        Recyclebin_Activity.selectionView.setVisibility(View.VISIBLE);
        if (Recyclebin_Activity.selectedItems.contains(items.get(position))) {
            Recyclebin_Activity.selectedItems.remove(items.get(position));
            holder.selectedMark.setVisibility(View.GONE);
        } else {
            Recyclebin_Activity.selectedItems.add(items.get(position));
            holder.selectedMark.setVisibility(View.VISIBLE);
        }
        if (Recyclebin_Activity.selectedItems.size() == 0) {
            inSelectionMode = false;
            // Rebinds this one cell so its mark follows the cleared state.
            notifyItemRangeChanged(position, 1, null);
            Recyclebin_Activity.selectMenuItem.setVisible(false);
            Recyclebin_Activity.allSelected = false;
            Recyclebin_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
            Recyclebin_Activity.selectionView.setVisibility(View.GONE);
        }
        // The icon and allSelected follow whether every item in this adapter is in the shared
        // list.
        if (Recyclebin_Activity.selectedItems.size() == items.size()) {
            Recyclebin_Activity.allSelected = true;
            Recyclebin_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_select));
        } else {
            Recyclebin_Activity.allSelected = false;
            Recyclebin_Activity.selectMenuItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
        }
        }catch (Exception ex){
        }
    }
}
