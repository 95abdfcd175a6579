/*
 * Shows a Drive folder's photos or videos as a three-column grid of Glide thumbnails and opens the
 * matching viewer on a tap. The whole list goes to the viewer as a Serializable extra together
 * with the tapped index, so the viewer can page through the rest. The type field chooses both the
 * activity and the extra's key.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.Activity.Image_Show_Activity;
import com.belnorex.privacy.Activity.Video_Show_Activity;
import com.belnorex.privacy.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.model.MediaItem;

/**
 * Grid of the Drive folder lists: type 0 photos, type 1 videos. A tap opens the viewer with
 * "type" 2 (view only, no unhide or delete).
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
    public Activity activity;
    public ArrayList<MediaItem> items;
    public int type;
    public LayoutInflater inflater;

    public MediaAdapter(Activity activity, ArrayList<MediaItem> items, int type) {
        this.activity = activity;
        this.items = items;
        this.type = type;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(inflater.inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, final int position) {
        int spacing = activity.getResources().getDimensionPixelSize(R.dimen._8sdp);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Tile height is a third of the screen width minus one _8sdp gap; a 1080px width with a
        // 21px gap gives 353px.
        holder.thumbnail.getLayoutParams().height = (metrics.widthPixels - spacing) / 3;
        Glide.with(activity).load(items.get(position).path).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Any type other than 0 opens the video viewer, not only type 1.
                if (type == 0) {
                    intent = new Intent(activity, Image_Show_Activity.class);
                    intent.putExtra("photodata", items);
                } else {
                    intent = new Intent(activity, Video_Show_Activity.class);
                    intent.putExtra("videodata", items);
                }
                intent.putExtra("pos", position);
                // The viewer gets 2 here, while PhotoGridClickListener sends 0 to the same image
                // viewer.
                intent.putExtra("type", 2);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The selected-mark view that item_photo also holds is never touched here.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public MediaViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imaegs);
        }
    }
}
