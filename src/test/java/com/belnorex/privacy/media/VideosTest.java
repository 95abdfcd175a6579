/*
 * Covers the video side of the vault: hiding gallery videos through the folder picker, the
 * player's play, next, unhide and delete controls, and deleting from the grid's selection mode.
 * The first test walks one state through all of these in order, so each step relies on the files
 * and database rows the previous one left. The second seeds the vault folder directly and checks
 * that each player page keeps its own length. The static prepared helper reports a page's video
 * prepared and is shared with RecycleBinTest.
 */
package com.belnorex.privacy.media;

import static com.belnorex.privacy.start.StartSteps.home;
import static com.belnorex.privacy.start.StartSteps.open;
import static com.belnorex.privacy.start.StartSteps.row;
import static com.belnorex.privacy.start.StartSteps.tap;
import static com.belnorex.privacy.start.StartSteps.tapTile;
import static com.belnorex.privacy.start.StartSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.belnorex.privacy.Activity.Folder_Video_Activity;
import com.belnorex.privacy.Activity.Home.Videos_Activity;
import com.belnorex.privacy.Activity.Video_Show_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.start.Gallery;
import com.belnorex.privacy.start.StartSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.DatabaseHelper;
import app.model.MediaItem;
import app.util.AppConstants;

/** Issue 7 job 10: hiding videos, the video player's controls, unhide and delete, the grid's selection. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /**
     * Each test needs the vault paths and the gallery before it makes any file or screen.
     */
    @Before
    public void setUp() {
        StartSteps.vaultOnThisDevice();
        Gallery.install();
    }

    @Test
    public void videosHideThenPlayUnhideDeleteAndSelect() throws Exception {
        File[] originals = {Gallery.video("Movies", "a.mp4"), Gallery.video("Movies", "b.mp4"), Gallery.video("Movies/Trips", "c.mp4")};
        // The controller is kept so the test can pause and resume the grid later, which reloads
        // it.
        ActivityController<Videos_Activity> grid = Robolectric.buildActivity(Videos_Activity.class, tapTile(home(), 1)).setup();
        // No video is hidden yet, so the grid shows its empty view.
        assertEquals(View.VISIBLE, grid.get().emptyView.getVisibility());

        tap(grid.get(), R.id.add);
        Folder_Video_Activity picker = (Folder_Video_Activity) open(grid.get());
        // The picker loads folders on a worker thread; until waits for the progress bar to go
        // before the lists are read.
        until(() -> picker.progressBar.getVisibility() == View.GONE);
        // c.mp4 was added last and so is newest, which puts its bucket Trips ahead of Movies after
        // All Videos.
        assertEquals(Arrays.asList("All Videos", "Trips", "Movies"), picker.folderNames);
        for (int i = 0; i < 3; i++) {
            row(picker.videoRecycler, i).findViewById(R.id.imaegs).performClick();
        }
        // Each of the three row clicks selects a video, and the hide button counts the selection.
        assertEquals("Hide (3)", ((TextView) picker.findViewById(R.id.video_hide)).getText().toString());
        tap(picker, R.id.video_hide);
        until(picker::isFinishing);
        DatabaseHelper db = new DatabaseHelper(picker);
        for (File original : originals) {
            assertFalse(original.exists());
        }
        // getHiddenPhotos holds hidden videos too, one row each; hiddenFolderPath is the same
        // folder as videoDir, as vaultOnThisDevice sets it.
        assertEquals(3, db.getHiddenPhotos().size());
        assertEquals(3, new File(AppConstants.hiddenFolderPath).list().length);
        // Hiding also deleted each video's gallery row, so the gallery answers an empty cursor.
        assertEquals(0, picker.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null).getCount());

        // Pausing and resuming reloads the grid from the vault.
        grid.pause().resume();
        Videos_Activity videos = grid.get();
        // Copied, so later reloads of videoList do not change the names compared against.
        List<MediaItem> list = new ArrayList<>(videos.videoList);
        assertEquals(3, list.size());
        row(videos.videoGrid, 0).findViewById(R.id.imaegs).performClick();
        Video_Show_Activity player = (Video_Show_Activity) open(videos);
        VideoView first = player.adapter.videoView;
        // The first page plays as soon as the player opens; each playButton click toggles between
        // pause and start.
        assertEquals(ShadowVideoView.START, shadowOf(first).getCurrentVideoState());
        player.adapter.playButton.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(first).getCurrentVideoState());
        player.adapter.playButton.performClick();
        assertEquals(ShadowVideoView.START, shadowOf(first).getCurrentVideoState());

        player.adapter.nextButton.performClick();
        assertEquals(1, player.viewPager.getCurrentItem());
        // controlsLayout is static on Video_Show_Activity; its title names the video on screen.
        assertEquals(list.get(1).name, Video_Show_Activity.controlsLayout.getTitle().toString());
        // Moving on pauses the previous page's video and starts the new page's, which
        // adapter.videoView now refers to.
        assertEquals(ShadowVideoView.PAUSE, shadowOf(first).getCurrentVideoState());
        assertEquals(ShadowVideoView.START, shadowOf(player.adapter.videoView).getCurrentVideoState());

        // The original path is read from the database before unhiding, since the unhide removes
        // that video's row (3 rows become 2).
        String original = Media.original(db, list.get(1).name);
        shadowOf(player).clickMenuItem(R.id.menu_unhide);
        assertTrue(new File(original).exists());
        assertEquals(2, db.getHiddenPhotos().size());

        // The name at the pager's current position, read before the delete changes the list.
        String deleted = player.videos.get(player.viewPager.getCurrentItem()).name;
        shadowOf(player).clickMenuItem(R.id.menu_delete);
        Media.confirm();
        // A delete from the player goes to the recycle bin: the file lands in deletedPath and
        // becomes the bin's only row.
        assertTrue(new File(AppConstants.deletedPath, deleted).exists());
        assertEquals(Arrays.asList(deleted), Media.binRows(db));

        grid.pause().resume();
        // Of three hidden videos one was unhidden and one binned, leaving 1.
        assertEquals(1, videos.videoList.size());
        String last = videos.videoList.get(0).name;
        // A long click starts selection mode with that row selected, which the title counts.
        row(videos.videoGrid, 0).findViewById(R.id.imaegs).performLongClick();
        assertEquals("Videos(1)", videos.getTitle().toString());
        tap(videos, R.id.delete);
        Media.confirm();
        // Deletion runs on a worker; the selection bar hides once it is done.
        until(() -> videos.selectionActionsLayout.getVisibility() == View.GONE);
        assertTrue(new File(AppConstants.deletedPath, last).exists());
        // With the last video binned the grid is empty again.
        assertEquals(View.VISIBLE, videos.emptyView.getVisibility());
    }

    @Test
    public void eachPlayerPageShowsItsOwnLength() throws Exception {
        // The videos are written straight into the vault folder, with no gallery row or hide step;
        // the grid still lists them.
        new File(AppConstants.videoDir).mkdirs();
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            try (FileOutputStream out = new FileOutputStream(new File(AppConstants.videoDir, name))) {
                out.write(("video " + name).getBytes());
            }
        }
        Videos_Activity videos = (Videos_Activity) open(tapTile(home(), 1));
        row(videos.videoGrid, 0).findViewById(R.id.imaegs).performClick();
        Video_Show_Activity player = (Video_Show_Activity) open(videos);
        ViewGroup pager = player.viewPager;
        // adapter.videoView belongs to the page on screen; whichever child does not hold it is the
        // neighbour the pager built beside it.
        View shown = pager.getChildAt(0).findViewById(R.id.videoview) == player.adapter.videoView ? pager.getChildAt(0) : pager.getChildAt(1);
        View next = shown == pager.getChildAt(0) ? pager.getChildAt(1) : pager.getChildAt(0);
        // The controls' title names the video at the pager's current position.
        assertEquals(player.videos.get(Video_Show_Activity.viewPager.getCurrentItem()).name, Video_Show_Activity.controlsLayout.getTitle().toString());
        assertEquals("only the page on screen plays", ShadowVideoView.START, shadowOf((VideoView) shown.findViewById(R.id.videoview)).getCurrentVideoState());
        assertEquals(ShadowVideoView.PAUSE, shadowOf((VideoView) next.findViewById(R.id.videoview)).getCurrentVideoState());

        // the page on screen is prepared first, the one the pager built beside it last
        prepared(shown, 65000);
        // Preparing the neighbour last checks that its 125000 ms does not replace the 65000 ms,
        // shown as 01:05, of the page on screen.
        prepared(next, 125000);
        assertEquals("01:05", ((TextView) shown.findViewById(R.id.end_time)).getText().toString());
        assertEquals(65000, ((SeekBar) shown.findViewById(R.id.seekbar)).getMax());

        player.adapter.nextButton.performClick();
        // After next the shared controls take the length reported for that page: 125000 ms is 2
        // min 5 s, so 02:05.
        assertEquals("02:05", player.adapter.endTime.getText().toString());
        assertEquals(125000, player.adapter.seekBar.getMax());
    }

    /** The player of a page's video reports it prepared, as a device does once the file is read. */
    static void prepared(View page, int millis) throws Exception {
        VideoView video = page.findViewById(R.id.videoview);
        // The URI the screen gave the VideoView, reused as the media player's data source.
        String source = shadowOf(video).getVideoURIString();
        // ShadowMediaPlayer prepares only a data source it has media info for; this registers a
        // duration of millis for this one.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(millis, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(source);
        player.prepare();
        // The VideoView reports the same duration, for code that asks it rather than the player.
        shadowOf(video).setDuration(millis);
        // Calls the listener the screen installed, with a player already prepared for this page's
        // source.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
    }
}
