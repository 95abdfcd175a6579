/*
 * Builds one full-screen player page per MediaItem, each with its own VideoView, seek bar, time
 * labels and play, previous and next buttons, and starts playback as soon as the page is built.
 * Paging is shared with Video_Show_Activity through static state: the arrows move currentIndex and
 * viewPager, and controlsLayout carries the title and the outer controls. One Runnable polls the
 * current VideoView once a second while it plays. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page, and pager state is neither saved nor restored.
 */
package app.adapter;

import android.app.Activity;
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

import com.belnorex.privacy.Activity.Video_Show_Activity;
import com.belnorex.privacy.R;

import app.model.MediaItem;

import java.util.ArrayList;

/**
 * Each instantiateItem call overwrites the view fields, so they refer to the most recently built
 * page until setPrimaryItem points them at the page on screen. The listeners below read these
 * fields, but the prepare callback keeps its own page's views.
 */
public class VideoSwipeAdapter extends PagerAdapter {
    public LayoutInflater inflater;
    public ArrayList<MediaItem> videos;
    public VideoView videoView;
    public TextView endTime, progressTime;
    public SeekBar seekBar;
    public LinearLayout controller;
    public ImageView playButton, previousButton, nextButton;
    /**
     * Replaced on each instantiateItem call. Every post schedules whichever instance the field
     * holds at that moment.
     */
    public Runnable progressUpdater;
    /**
     * The page last made primary. It lets setPrimaryItem switch playback once per page change,
     * even though the pager calls it repeatedly.
     */
    public View currentPage;

    public VideoSwipeAdapter(Activity activity, ArrayList<MediaItem> videos) {
        this.videos = videos;
        inflater = LayoutInflater.from(activity);

    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own root view, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Not attached here; the view is added to the container at the end of this method, after
        // it is wired up.
        View view = inflater.inflate(R.layout.item_videoswipe, container, false);

        videoView = view.findViewById(R.id.videoview);
        seekBar = view.findViewById(R.id.seekbar);
        playButton = view.findViewById(R.id.play);
        previousButton = view.findViewById(R.id.previous);
        nextButton = view.findViewById(R.id.next);
        endTime = view.findViewById(R.id.end_time);
        progressTime = view.findViewById(R.id.progress_time);
        controller = view.findViewById(R.id.controller);
        // A page may be prepared after the pager has built or shown another one, so its prepare
        // callback keeps this page's own seek bar and end time.
        final SeekBar pageSeekBar = seekBar;
        final TextView pageEndTime = endTime;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Both the maximum and the progress values are milliseconds, matching getDuration
                // and getCurrentPosition.
                pageSeekBar.setMax(mediaPlayer.getDuration());
                // Milliseconds become whole seconds, then split: 3725000 ms gives dur 3725, h 1, m
                // 2, s 5. Hours are shown only when there are any, so the label reads "01:02:05".
                int dur = mediaPlayer.getDuration() / 1000;
                int h = dur / 3600;
                int m = dur / 60 - (h * 60);
                int s = dur - (h * 3600 + m * 60);
                String duration = String.format("%02d:%02d", m, s);
                if (h != 0) {
                    duration = String.format("%02d:%02d:%02d", h, m, s);
                }
                pageEndTime.setText(duration);
                // postDelayed on a view only schedules the updater on the main thread, so it
                // starts ticking one second after preparation.
                seekBar.postDelayed(progressUpdater, 1000);
            }
        });
        // The tap toggles this page's controller and the activity's controls layout together, so
        // both show or hide as one.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controller.getVisibility() == View.VISIBLE) {
                    controller.setVisibility(View.GONE);
                    Video_Show_Activity.controlsLayout.setVisibility(View.GONE);
                } else {
                    controller.setVisibility(View.VISIBLE);
                    Video_Show_Activity.controlsLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last index; with 5 videos, a press at index 4 does nothing.
                // currentIndex is moved before the pager so that both agree.
                if (Video_Show_Activity.currentIndex != videos.size() - 1) {
                    Video_Show_Activity.currentIndex++;
                    Video_Show_Activity.viewPager.setCurrentItem(Video_Show_Activity.currentIndex, true);
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at index 0 in the same way.
                if (Video_Show_Activity.currentIndex != 0) {
                    Video_Show_Activity.currentIndex--;
                    Video_Show_Activity.viewPager.setCurrentItem(Video_Show_Activity.currentIndex, true);
                }
            }
        });
        // Refreshes the seek bar and elapsed time once a second while playing.
        progressUpdater = new Runnable() {
            @Override
            public void run() {
                // Reads the fields when it runs, so it updates the views of whichever page the
                // fields point to at that time.
                if (seekBar != null) {
                    seekBar.setProgress(videoView.getCurrentPosition());
                    int dur = videoView.getCurrentPosition() / 1000;
                    int h = dur / 3600;
                    int m = dur / 60 - (h * 60);
                    int s = dur - (h * 3600 + m * 60);
                    String duration = String.format("%02d:%02d", m, s);
                    if (h != 0) {
                        duration = String.format("%02d:%02d:%02d", h, m, s);
                    }
                    progressTime.setText(duration);
                }
                // Reschedules only while playing. After a pause or the end of the video the loop
                // stops, and it is started again by a prepare or the release of a seek drag.
                if (videoView.isPlaying()) {
                    seekBar.postDelayed(progressUpdater, 1000);
                }
            }
        };
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for the updater's setProgress calls. Only user drags seek the
                // video, so those updates do not feed back into playback.
                int dur = progress / 1000;
                int h = dur / 3600;
                int m = dur / 60 - (h * 60);
                int s = dur - (h * 3600 + m * 60);
                String duration = String.format("%02d:%02d", m, s);
                if (h != 0) {
                    duration = String.format("%02d:%02d:%02d", h, m, s);
                }
                progressTime.setText(duration);
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback stays paused while the thumb is dragged. onProgressChanged still seeks
                // and relabels during the drag.
                videoView.pause();

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Playback resumes on release even if it was paused before the drag, and the
                // button switches to the pause icon to match.
                videoView.start();
                playButton.setImageResource(R.drawable.iv_pause_button);
                if (videoView.isPlaying()) {
                    VideoSwipeAdapter.this.seekBar.postDelayed(progressUpdater, 1000);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // At the end the button offers play again. The updater stops on its next tick
                // because isPlaying is false.
                playButton.setImageResource(R.drawable.iv_play_button);
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    playButton.setImageResource(R.drawable.iv_play_button);
                    videoView.pause();
                } else {
                    playButton.setImageResource(R.drawable.iv_pause_button);
                    videoView.start();
                }
            }
        });
        // The page starts at zero with the pause icon, since playback begins right away below.
        seekBar.setProgress(0);
        playButton.setImageResource(R.drawable.iv_pause_button);
        Uri uri = Uri.parse(videos.get(position).path);
        // This may be a neighbouring page built ahead of time; setPrimaryItem sets the title again
        // for the page on screen.
        Video_Show_Activity.controlsLayout.setTitle(videos.get(position).name);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.start();
        container.addView(view);

        return view;

    }

    /**
     * The pager names the page on screen here. The shared fields are pointed back at that page's
     * views, so the controls act on it; when the page changes, the title follows it and the other
     * built pages stop playing.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        videoView = page.findViewById(R.id.videoview);
        seekBar = page.findViewById(R.id.seekbar);
        playButton = page.findViewById(R.id.play);
        previousButton = page.findViewById(R.id.previous);
        nextButton = page.findViewById(R.id.next);
        endTime = page.findViewById(R.id.end_time);
        progressTime = page.findViewById(R.id.progress_time);
        controller = page.findViewById(R.id.controller);
        // Runs only when the page on screen actually changes, not on every repeated call.
        if (page != currentPage) {
            currentPage = page;
            // Pages built ahead of time started playing in instantiateItem, so every page but the
            // visible one is paused here.
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child != page) {
                    ((VideoView) child.findViewById(R.id.videoview)).pause();
                }
            }
            Video_Show_Activity.controlsLayout.setTitle(videos.get(position).name);
            // The visible page is restarted and its icon is reset to pause, whatever state it was
            // left in.
            playButton.setImageResource(R.drawable.iv_pause_button);
            videoView.start();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as gone, so a data change destroys and rebuilds all built pages.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // Removes the page view from the pager.
        collection.removeView((View) view);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so the pager keeps nothing across recreation.
        return null;
    }
}
