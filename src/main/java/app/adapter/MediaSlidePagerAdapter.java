/*
 * Builds full-screen pages for a list of media files, deciding for each file whether it decodes as
 * an image or should play as a video. Image pages load through Glide, and a tap toggles the
 * viewer's static toolbar. Video pages wire play, previous, next, a seek bar and two time labels
 * to a VideoView, and start playback as soon as they are built. A one-second Runnable keeps the
 * seek bar and elapsed label in step while playback runs. The pager calls setPrimaryItem for the
 * page on screen, which re-targets the shared video fields and pauses every other built video
 * page.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import com.belnorex.privacy.Activity.Recyclebin_Show_Activity;
import com.belnorex.privacy.Custom.TouchImageView;
import com.belnorex.privacy.R;

import app.model.MediaItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Pager over media items where each page is either a zoomable image or a video with its own
 * controls. The video fields below are overwritten by every video page that is built, and the
 * listeners read them through the fields; setPrimaryItem points them at the video page on screen,
 * so the controls act on it. Only the prepare callback keeps its own page's views.
 */
public class MediaSlidePagerAdapter extends PagerAdapter {
    /**
     * Context for inflating pages and for Glide loads.
     */
    public Activity activity;
    /**
     * Positions passed in by the pager index this list, and getCount reports its size.
     */
    public ArrayList<MediaItem> items;
    public LayoutInflater inflater;
    public ImageView playButton, previousButton, nextButton;
    public TextView progressTime, endTime;
    public LinearLayout controller;
    /**
     * The progress tick. It is rebuilt by each video page, and it reads the seekbar and mediavideo
     * fields when it runs, so it always updates whichever page those fields point to at that
     * moment.
     */
    public Runnable action;
    public VideoView mediavideo;
    public SeekBar seekbar;
    /**
     * The last page passed to setPrimaryItem. The pager can name the same page many times, so this
     * keeps the pause and restart work to once per page change.
     */
    public View currentPage;

    /**
     * The list is kept as given, not copied, so getCount follows its current size.
     */
    public MediaSlidePagerAdapter(Activity activity, ArrayList<MediaItem> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the right test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {


        // The assignment inside the if makes a missing file fall through as not an image, so it
        // gets a video page.
        boolean isImage = false;
        File file = new File(items.get(position).path);
        // Decode only the bounds: a file that decodes as a bitmap is an image, anything else is a video
        if (isImage = file.exists()) {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bmOptions);
            // BitmapFactory reports -1 for both bounds when the file cannot be decoded.
            isImage = (bmOptions.outWidth == -1 || bmOptions.outHeight == -1) ? false : true;
        }
        if (isImage) {
            View view = inflater.inflate(R.layout.item_slide_image, parent, false);
            final TouchImageView imageView = (TouchImageView) view.findViewById(R.id.imageView);

            // Glide loads asynchronously, so the page is added and returned before the image
            // appears.
            Glide.with(activity).load(items.get(position).path).into(imageView);
            // Each page has to be added to the container here; destroyItem takes it out again.
            parent.addView(view);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An image page has no controller, so a tap only shows or hides the activity's
                    // toolbar.
                    if (Recyclebin_Show_Activity.toolbar.getVisibility() == View.VISIBLE) {
                        Recyclebin_Show_Activity.toolbar.setVisibility(View.GONE);
                    } else {
                        Recyclebin_Show_Activity.toolbar.setVisibility(View.VISIBLE);
                    }
                }
            });

            return view;
        } else {
            View view = inflater.inflate(R.layout.item_videoswipe, parent, false);
            // From here on the listeners read these fields rather than locals.
            mediavideo = view.findViewById(R.id.videoview);
            seekbar = view.findViewById(R.id.seekbar);
            playButton = view.findViewById(R.id.play);
            previousButton = view.findViewById(R.id.previous);
            nextButton = view.findViewById(R.id.next);
            endTime = view.findViewById(R.id.end_time);
            progressTime = view.findViewById(R.id.progress_time);


            controller = view.findViewById(R.id.controller);
            // A page may be prepared after the pager has built or shown another one, so its
            // prepare callback keeps this page's own seek bar and end time.
            final SeekBar pageSeekbar = seekbar;
            final TextView pageEndTime = endTime;

            mediavideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Progress is measured in milliseconds, so it matches getCurrentPosition and
                    // seekTo directly.
                    pageSeekbar.setMax(mp.getDuration());
                    // Example: 3725000 ms gives 3725 s, which is hours 1, minutes 62 - 60 = 2,
                    // seconds 5. Hours are printed only when there are any, so it shows "01:02:05".
                    int duration = mp.getDuration() / 1000;
                    int hours = duration / 3600;
                    int minutes = (duration / 60) - (hours * 60);
                    int seconds = duration - (hours * 3600) - (minutes * 60);
                    pageEndTime.setText(hours == 0 ? String.format("%02d:%02d", minutes, seconds)
                            : String.format("%02d:%02d:%02d", hours, minutes, seconds));
                    // Posted through the field, so the first tick runs against whichever video
                    // page the fields name one second after prepare.
                    seekbar.postDelayed(action, 1000);
                }
            });
            mediavideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // One tap decides from the controller's state and sets the toolbar to match,
                    // so the two are shown or hidden together.
                    if (controller.getVisibility() == View.VISIBLE) {
                        controller.setVisibility(View.GONE);
                        Recyclebin_Show_Activity.toolbar.setVisibility(View.GONE);
                    } else {
                        controller.setVisibility(View.VISIBLE);
                        Recyclebin_Show_Activity.toolbar.setVisibility(View.VISIBLE);

                    }
                }
            });

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Stops at the last index. The activity's static position is moved first, and
                    // the pager then scrolls there smoothly.
                    if (Recyclebin_Show_Activity.currentPosition == items.size() - 1) return;
                    else {
                        Recyclebin_Show_Activity.currentPosition++;
                        Recyclebin_Show_Activity.pager.setCurrentItem(Recyclebin_Show_Activity.currentPosition, true);
                    }
                }
            });

            previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Stops at index 0 and otherwise mirrors the next button.
                    if (Recyclebin_Show_Activity.currentPosition == 0) return;
                    else {
                        Recyclebin_Show_Activity.currentPosition--;
                        Recyclebin_Show_Activity.pager.setCurrentItem(Recyclebin_Show_Activity.currentPosition, true);
                    }

                }
            });

            // Each tick copies the playback position into the seek bar and the elapsed label. For
            // example, 65000 ms becomes 65 s and shows "01:05". The tick reposts itself only while
            // playing, so a pause or the end of the video ends the loop, and play has to post it
            // again.
            action = new Runnable() {
                @Override
                public void run() {
                    if (seekbar != null) {
                        seekbar.setProgress(mediavideo.getCurrentPosition());
                        int duration = (mediavideo.getCurrentPosition() / 1000);
                        int hours = duration / 3600;
                        int minutes = (duration / 60) - (hours * 60);
                        int seconds = duration - (hours * 3600) - (minutes * 60);
                        progressTime.setText(hours == 0 ? String.format("%02d:%02d", minutes, seconds)
                                : String.format("%02d:%02d:%02d", hours, minutes, seconds));

                    }
                    if (mediavideo.isPlaying()) {
                        // Reposted only after this tick has finished its update, so a single chain
                        // runs at a time for each post.
                        seekbar.postDelayed(action, 1000);
                    }
                }
            };

            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
                    // The label follows the progress argument, so a drag shows where it will seek.
                    int duration = (progress / 1000);
                    int hours = duration / 3600;
                    int minutes = (duration / 60) - (hours * 60);
                    int seconds = duration - (hours * 3600) - (minutes * 60);
                    progressTime.setText(hours == 0 ? String.format("%02d:%02d", minutes, seconds)
                            : String.format("%02d:%02d:%02d", hours, minutes, seconds));
                    // Only a drag seeks; seeking on programmatic changes would replay the current
                    // position each second.
                    if (fromuser) {
                        mediavideo.seekTo(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Pausing makes the next tick stop rescheduling, so no tick moves the bar
                    // under the finger.
                    mediavideo.pause();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Playback resumes on release even if it was paused before the drag, and the
                    // icon switches to pause to match.
                    mediavideo.start();
                    playButton.setImageResource(R.drawable.iv_pause_button);
                    if (mediavideo.isPlaying())
                        // Post a Runnable to continue updating the SeekBar progress
                        seekbar.postDelayed(action, 1000);

                }
            });

            mediavideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Only the icon changes here. The tick loop has already stopped because
                    // isPlaying is false.
                    playButton.setImageResource(R.drawable.iv_play_button);
                }
            });
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon shows the action the next tap will take: play while paused, pause
                    // while playing.
                    if (mediavideo.isPlaying()) {
                        playButton.setImageResource(R.drawable.iv_play_button);
                        mediavideo.pause();
                    } else {
                        playButton.setImageResource(R.drawable.iv_pause_button);
                        mediavideo.start();
                        // The loop ended when playback paused, so it has to be restarted here.
                        seekbar.postDelayed(action, 1000);
                    }
                }
            });


            // A new page starts at zero with the pause icon, since it begins playing right away.
            seekbar.setProgress(0);
            playButton.setImageResource(R.drawable.iv_pause_button);
            mediavideo.setVideoURI(Uri.parse(items.get(position).path));
            mediavideo.requestFocus();
            // Neighbouring pages the pager builds off screen also start here; setPrimaryItem
            // pauses them once a page is shown.
            mediavideo.start();

            // Added before returning, matching the image branch.
            parent.addView(view);
            return view;
        }
    }

    /**
     * The pager names the page on screen here. For a video page the shared fields are pointed
     * back at its views, so the controls act on it; when the page changes, the other built video
     * pages stop playing.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        // For an image page the fields keep pointing at the last video page they named.
        if (page.findViewById(R.id.videoview) != null) {
            mediavideo = page.findViewById(R.id.videoview);
            seekbar = page.findViewById(R.id.seekbar);
            playButton = page.findViewById(R.id.play);
            previousButton = page.findViewById(R.id.previous);
            nextButton = page.findViewById(R.id.next);
            endTime = page.findViewById(R.id.end_time);
            progressTime = page.findViewById(R.id.progress_time);
            controller = page.findViewById(R.id.controller);
        }
        if (page != currentPage) {
            currentPage = page;
            // All children of the container are checked, so every off-screen video page is paused,
            // not just the previous one.
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child != page && child.findViewById(R.id.videoview) != null) {
                    ((VideoView) child.findViewById(R.id.videoview)).pause();
                }
            }
            // Returning to a video page restarts it, even if it had been paused by hand.
            if (page.findViewById(R.id.videoview) != null) {
                playButton.setImageResource(R.drawable.iv_pause_button);
                mediavideo.start();
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view; nothing else is released here.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged rebuilds all built pages, and
        // video ones restart from zero.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, so restoreState has nothing to read back.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
