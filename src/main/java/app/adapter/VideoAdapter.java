/*
 * Shows video thumbnails in a RecyclerView and drives multi-selection through static state in
 * Videos_Activity: the selectedVideos list, the normal and selection mode views, the select-all
 * menu item and the allSelected flag. Binding sizes each thumbnail from the screen width, loads it
 * with Glide, marks rows found in selectedVideos and attaches long-click and click listeners with
 * the bound position. It also fills a duration label read through MediaMetadataRetriever.
 * toggleSelection adds or removes one video, switches the screen between normal and selection
 * mode, and updates the select-all icon and the title count.
 */
package app.adapter;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.MediaItem;
import com.belnorex.privacy.Activity.Home.Videos_Activity;
import com.belnorex.privacy.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {
    /**
     * Static, so it is shared by every VideoAdapter; toggleSelection clears it when the last
     * selected video is removed.
     */
    public static boolean selectionMode;
    public Activity activity;
    /**
     * Holds only the last computed label; each bind overwrites it before setting its own row's
     * text.
     */
    public String duration;
    public LayoutInflater inflater;
    public ArrayList<MediaItem> videos;

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView durationView;
        public ImageView selectedIcon;
        public ImageView thumbnail;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.imaegs);
            this.selectedIcon = (ImageView) view.findViewById(R.id.selected);
            this.durationView = (TextView) view.findViewById(R.id.duration);
        }
    }

    public VideoAdapter(Activity activity2, ArrayList<MediaItem> arrayList) {
        this.activity = activity2;
        this.videos = arrayList;
        this.inflater = LayoutInflater.from(activity2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
        int dimensionPixelSize = this.activity.getResources().getDimensionPixelSize(R.dimen._5sdp);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Height is a third of the screen width after subtracting one _5sdp dimension. For
        // example, a 1080 px width and a 15 px dimension give (1080 - 15) / 3 = 355 px.
        videoViewHolder.thumbnail.getLayoutParams().height = (displayMetrics.widthPixels - dimensionPixelSize) / 3;
        Glide.with(this.activity).load(this.videos.get(position).path).into(videoViewHolder.thumbnail);
        // Membership is tested with List.contains on the static list, so it goes through
        // MediaItem.equals. The icon is set in both branches because recycled rows may still show
        // an earlier state.
        if (Videos_Activity.selectedVideos.contains(this.videos.get(position))) {
            videoViewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            videoViewHolder.selectedIcon.setVisibility(View.GONE);
        }
        // Both listeners are rebuilt on each bind, so they carry the position this row holds now.
        videoViewHolder.thumbnail.setOnLongClickListener(new VideoLongClickListener(this, videoViewHolder, position));
        videoViewHolder.thumbnail.setOnClickListener(new VideoClickListener(this, videoViewHolder, position));
        // Any RuntimeException (and the IOException release() declares) is swallowed, for instance
        // parseInt throwing when no duration is
        // returned. The duration label is then left empty.
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this.activity, Uri.fromFile(new File(this.videos.get(position).path)));
            // metadata key 9 is the duration in milliseconds
            int totalSeconds = Integer.parseInt(mediaMetadataRetriever.extractMetadata(9)) / 1000;
            // For example, 3725 s gives hours 1, minutes 62 - 60 = 2 and seconds 3725 - 3720 = 5,
            // shown as 01:02:05. 95 s gives 0 hours, 1 minute and 35 seconds, shown as 01:35.
            int hours = totalSeconds / 3600;
            int minutes = (totalSeconds / 60) - (60 * hours);
            int seconds = totalSeconds - ((3600 * hours) + (60 * minutes));
            if (hours == 0) {
                this.duration = String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)});
            } else {
                this.duration = String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)});
            }
            mediaMetadataRetriever.release();
            videoViewHolder.durationView.setText(this.duration);
        } catch (RuntimeException | IOException unused) {
            videoViewHolder.durationView.setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoViewHolder(this.inflater.inflate(R.layout.item_video, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    /**
     * Takes a row's holder and position and updates that holder's icon directly; only the case
     * that empties the selection asks the adapter to rebind the row.
     */
    public void toggleSelection(VideoViewHolder videoViewHolder, int i) {
        try {
            // Selection mode is switched on before the toggle, so a tap that removes the last item
            // still passes through this state before it is reverted below.
            videoViewHolder.selectedIcon.setVisibility(View.VISIBLE);
            Videos_Activity.normalModeView.setVisibility(View.GONE);
            Videos_Activity.selectionModeView.setVisibility(View.VISIBLE);
            Videos_Activity.selectAllItem.setVisible(true);
            if (Videos_Activity.selectedVideos.contains(this.videos.get(i))) {
                Videos_Activity.selectedVideos.remove(this.videos.get(i));
                videoViewHolder.selectedIcon.setVisibility(View.GONE);
            } else {
                Videos_Activity.selectedVideos.add(this.videos.get(i));
                videoViewHolder.selectedIcon.setVisibility(View.VISIBLE);
            }
            // An empty selection ends selection mode: the normal view comes back, and the
            // select-all item is hidden and reset to unselected.
            if (Videos_Activity.selectedVideos.size() == 0) {
                selectionMode = false;
                Videos_Activity.normalModeView.setVisibility(View.VISIBLE);
                Videos_Activity.selectionModeView.setVisibility(View.GONE);
                // refresh the item at this position
                notifyItemRangeChanged(i, 1, null);
                Videos_Activity.allSelected = false;
                Videos_Activity.selectAllItem.setVisible(false);
                Videos_Activity.selectAllItem.setIcon(this.activity.getResources().getDrawable(R.drawable.iv_unselect));
            }
            // Compared by count, so allSelected is true whenever the static list is as long as
            // this adapter's list. For example, 5 of 5 shows iv_select and 4 of 5 shows
            // iv_unselect.
            if (Videos_Activity.selectedVideos.size() == this.videos.size()) {
                Videos_Activity.allSelected = true;
                Videos_Activity.selectAllItem.setIcon(this.activity.getResources().getDrawable(R.drawable.iv_select));
            } else {
                Videos_Activity.allSelected = false;
                Videos_Activity.selectAllItem.setIcon(this.activity.getResources().getDrawable(R.drawable.iv_unselect));
            }
            // The title is Videos when nothing is selected and Videos(n) otherwise, for example
            // Videos(2) with two selected.
            if (Videos_Activity.selectedVideos.size() == 0) {
                this.activity.setTitle("Videos");
                return;
            }
            Activity activity2 = this.activity;
            StringBuilder sb = new StringBuilder();
            sb.append("Videos(");
            sb.append(Videos_Activity.selectedVideos.size());
            sb.append(")");
            activity2.setTitle(sb.toString());
        } catch (Exception unused) {
        }
    }
}
