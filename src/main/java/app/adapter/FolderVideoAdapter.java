/*
 * Shows a list of MediaItem videos as a three-column grid of thumbnails, loaded by Glide from each
 * item's path, with a selection mark and a duration label. The selection lives in the static
 * Folder_Video_Activity.selectedVideos. Binding only reads it to show or hide the mark, and the
 * FolderItemClickListener attached on each bind changes it. The duration is read synchronously on
 * every bind, using MediaMetadataRetriever on the file at the item's path.
 */
package app.adapter;

import android.app.Activity;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.belnorex.privacy.Activity.Folder_Video_Activity;
import com.belnorex.privacy.R;

import app.model.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class FolderVideoAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<MediaItem> videos;
    public LayoutInflater inflater;
    /**
     * Scratch field overwritten on each bind; it holds the label of the most recently bound
     * existing file.
     */
    public String durationText;

    public FolderVideoAdapter(Activity activity, ArrayList<MediaItem> videos) {
        this.activity = activity;
        this.videos = videos;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_video, viewGroup, false);
        return new VideoFolderHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoFolderHolder vholder = (VideoFolderHolder) holder;
        // The tile height is the screen width minus one spacing, divided by three. For example, a
        // 1080 px screen with 16 px spacing gives 1064 / 3 = 354 px, since integer division drops
        // the remainder.
        int spacingInPixels = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Square-ish tiles for a three-column grid.
        vholder.thumbnail.getLayoutParams().height = (metrics.widthPixels - spacingInPixels) / 3;
        // DiskCacheStrategy.ALL keeps both the source data and the transformed image in Glide's
        // disk cache, so rebinding the tile can be served from that cache.
        Glide.with(activity)
                .load(videos.get(position).path)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(vholder.thumbnail);
        // The mark is set both ways because a recycled holder may still show the mark of its
        // previous item.
        if (Folder_Video_Activity.selectedVideos.contains(videos.get(position))) {
            vholder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            vholder.selectedMark.setVisibility(View.GONE);
        }
        // The listener is rebuilt on each bind so that it captures the position this holder now
        // shows.
        vholder.thumbnail.setOnClickListener(new FolderItemClickListener(this, vholder, position));
        vholder.durationView.setText("");
        try {
            // Metadata is read on the binding thread, so each bind opens the file again.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            File file = new File(videos.get(position).path);
            // When the file is missing, the duration view stays empty, cleared above for a
            // recycled holder.
            if (file.exists()) {
                retriever.setDataSource(activity, Uri.fromFile(file));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The duration key returns milliseconds as text. When the value is empty or not
                // all digits, the label falls back to "00:00".
                if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
                    // For example, "125000" ms gives dur 125, h 0, m 2 and s 5, which shows
                    // "02:05". Hours appear only when non-zero.
                    int dur = Integer.parseInt(time) / 1000;
                    int h = dur / 3600;
                    int m = dur / 60 - (h * 60);
                    int s = dur - (h * 3600 + m * 60);
                    if (h == 0) {
                        durationText = String.format("%02d:%02d", m, s);
                    } else {
                        durationText = String.format("%02d:%02d:%02d", h, m, s);
                    }
                } else {
                    durationText = String.format("%02d:%02d", 0, 0);
                }
                retriever.release();
                vholder.durationView.setText(durationText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Looks up the three views once per inflated item. The thumbnail also serves as the tap target
     * for selection.
     */
    public class VideoFolderHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, selectedMark;
        public TextView durationView;

        public VideoFolderHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imaegs);
            selectedMark = itemView.findViewById(R.id.selected);
            durationView = itemView.findViewById(R.id.duration);
        }
    }
}
