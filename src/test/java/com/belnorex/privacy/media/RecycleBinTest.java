/*
 * Drives the recycle bin end to end: each test builds a vault on fresh external storage, puts
 * gallery files through the same move-to-bin call the viewers use, opens the bin from Home's tile
 * 8 and works its pager. Results are checked both on disk and in the rows Media.binRows reads.
 * vaultOnThisDevice and Gallery.install must run before any file is made, since the vault paths
 * and the gallery must exist first.
 */
package com.belnorex.privacy.media;

import static com.belnorex.privacy.start.StartSteps.home;
import static com.belnorex.privacy.start.StartSteps.open;
import static com.belnorex.privacy.start.StartSteps.row;
import static com.belnorex.privacy.start.StartSteps.tapTile;
import static com.belnorex.privacy.start.StartSteps.vaultOnThisDevice;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.privacy.Activity.Recyclebin_Show_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.start.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import app.util.AppConstants;
import app.util.MediaFiles;

/** Issue 5 §1: the recycle bin with two photos and a video in it. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {

    /**
     * Used through the application context both to bin files and to read the bin's rows back.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    /** Moves a vault file to the bin the way the photo and video viewers delete one. */
    private File binned(File file, boolean video) throws Exception {
        // The file first goes into the photo or video vault folder, so moveToBin starts from where
        // a hidden file lives; p1.png from DCIM/Camera becomes imageDir/p1.png.
        File vault = new File(video ? AppConstants.videoDir : AppConstants.imageDir, file.getName());
        vault.getParentFile().mkdirs();
        Files.move(file.toPath(), vault.toPath());
        MediaFiles.moveToBin(RuntimeEnvironment.getApplication(), db, vault, video);
        // Where the bin should now hold the file: deletedPath plus the same name, which the tests
        // check on disk.
        return new File(AppConstants.deletedPath, file.getName());
    }

    @Test
    public void listsSwipesRestoresAndDeletesForever() throws Exception {
        vaultOnThisDevice();
        Gallery.install();
        File photo1 = binned(Gallery.photo("DCIM/Camera", "p1.png"), false);
        File photo2 = binned(Gallery.photo("DCIM/Camera", "p2.png"), false);
        File video = binned(Gallery.video("Movies", "v1.mp4"), true);
        // One bin row per binned file, so two photos and a video give 3.
        assertEquals(3, Media.binRows(db).size());

        // Index 8 is the bin's tile in Home's order; tapTile returns the intent Home started and
        // open builds that screen.
        Activity bin = open(tapTile(home(), 8));
        RecyclerView grid = bin.findViewById(R.id.recycle_recycler);
        assertEquals(3, grid.getAdapter().getItemCount());

        // Clicking the first row's thumbnail starts the viewer, which open builds from the bin's
        // started intent.
        row(grid, 0).findViewById(R.id.imaegs).performClick();
        Recyclebin_Show_Activity show = (Recyclebin_Show_Activity) open(bin);
        ViewPager pager = show.findViewById(R.id.recycle_viewpager);
        List<String> seen = new ArrayList<>();
        // Titles are gathered page by page and sorted afterwards, so the check does not depend on
        // the bin's order.
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            seen.add(show.getTitle().toString());
        }
        seen.sort(null);
        assertArrayEquals(new String[]{"p1.png", "p2.png", "v1.mp4"}, seen.toArray());

        // restore the video on screen: back into the video vault, its row dropped
        pager.setCurrentItem(indexOf(show, "v1.mp4"));
        shadowOf(show).clickMenuItem(R.id.menu_restore);
        assertTrue(new File(AppConstants.videoDir, "v1.mp4").exists());
        assertFalse(video.exists());
        // binRows yields names, so this checks the video's row is gone.
        assertFalse(Media.binRows(db).contains("v1.mp4"));

        // delete one photo forever
        pager.setCurrentItem(indexOf(show, "p1.png"));
        shadowOf(show).clickMenuItem(R.id.menu_delete);
        // Media.confirm accepts the delete prompt so the deletion runs.
        Media.confirm();
        assertFalse(photo1.exists());
        // Exactly one row is left after the restore and the delete, and photo2's file still
        // exists, so only the page on screen was deleted.
        assertEquals(List.of("p2.png"), Media.binRows(db));
        assertTrue(photo2.exists());
    }

    @Test
    public void eachVideoPageShowsItsOwnLength() throws Exception {
        vaultOnThisDevice();
        Gallery.install();
        binned(Gallery.video("Movies", "v1.mp4"), true);
        binned(Gallery.video("Movies", "v2.mp4"), true);
        Activity bin = open(tapTile(home(), 8));
        row(bin.findViewById(R.id.recycle_recycler), 0).findViewById(R.id.imaegs).performClick();
        Recyclebin_Show_Activity show = (Recyclebin_Show_Activity) open(bin);
        ViewPager pager = show.findViewById(R.id.recycle_viewpager);
        // adapter.mediavideo is the VideoView of the page on screen; the pager keeps one neighbour
        // built too, so the other child is that neighbour.
        View shown = pager.getChildAt(0).findViewById(R.id.videoview) == show.adapter.mediavideo ? pager.getChildAt(0) : pager.getChildAt(1);
        View next = shown == pager.getChildAt(0) ? pager.getChildAt(1) : pager.getChildAt(0);
        assertEquals("the neighbour does not play", ShadowVideoView.PAUSE, shadowOf((VideoView) next.findViewById(R.id.videoview)).getCurrentVideoState());

        // the page on screen is prepared first, the one the pager built beside it last
        VideosTest.prepared(shown, 65000);
        // 65000 ms shows as 01:05; preparing the neighbour last checks that its length does not
        // overwrite the controls of the page on screen.
        VideosTest.prepared(next, 125000);
        assertEquals("01:05", ((TextView) shown.findViewById(R.id.end_time)).getText().toString());
        assertEquals(65000, ((SeekBar) shown.findViewById(R.id.seekbar)).getMax());

        // After moving on, the adapter's controls show that page's 125000 ms (02:05), not the
        // first page's 65000.
        show.adapter.nextButton.performClick();
        assertEquals("02:05", show.adapter.endTime.getText().toString());
        assertEquals(125000, show.adapter.seekbar.getMax());
    }

    /**
     * Finds a bin item's pager position by a linear scan of show.items; an absent name fails the
     * test with an AssertionError.
     */
    private static int indexOf(Recyclebin_Show_Activity show, String name) {
        for (int i = 0; i < show.items.size(); i++) {
            if (show.items.get(i).name.equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " is not in the bin's pager");
    }
}
