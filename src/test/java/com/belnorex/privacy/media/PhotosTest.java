/*
 * Robolectric tests for photos: hiding picks from gallery folders into the vault, the viewer's
 * swipe, unhide and delete, the grid's selection actions, and unhiding onto a name already taken.
 * Photos are made in two ways: Gallery.photo puts them in a gallery folder, and camera() writes
 * them straight into AppConstants.imageDir with no Hide row. After work done in a child screen,
 * the grid's controller is paused and resumed so the grid reloads its list. The Hide rows in
 * DatabaseHelper, the files on disk and the static Photos_Activity.photoList are checked against
 * one another.
 */
package com.belnorex.privacy.media;

import static com.belnorex.privacy.start.StartSteps.home;
import static com.belnorex.privacy.start.StartSteps.layOut;
import static com.belnorex.privacy.start.StartSteps.open;
import static com.belnorex.privacy.start.StartSteps.row;
import static com.belnorex.privacy.start.StartSteps.tap;
import static com.belnorex.privacy.start.StartSteps.tapTile;
import static com.belnorex.privacy.start.StartSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belnorex.privacy.Activity.Folder_Photo_Activity;
import com.belnorex.privacy.Activity.Image_Show_Activity;
import com.belnorex.privacy.Activity.Home.Photos_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.start.Gallery;
import com.belnorex.privacy.start.StartSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.DatabaseHelper;
import app.model.HiddenPhoto;
import app.model.MediaItem;
import app.util.AppConstants;

/** Issue 7 jobs 8-9: hiding photos from the gallery, the photo viewer and the grid's selection. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    @Before
    public void setUp() {
        StartSteps.vaultOnThisDevice();
        Gallery.install();
    }

    @Test
    public void pickerHidesPhotosChosenInTwoFoldersIntoTheVault() throws Exception {
        // a sits in one folder and b and c in another, so the picker's spinner has three entries:
        // position 0 shows all three photos, position 1 is "Download" with two, and position 2 has
        // one.
        File a = Gallery.photo("DCIM/Camera", "a.jpg");
        File b = Gallery.photo("Download", "b.jpg");
        File c = Gallery.photo("Download", "c.jpg");
        ActivityController<Photos_Activity> grid = Robolectric.buildActivity(Photos_Activity.class, tapTile(home(), 2)).setup();
        assertEquals(View.VISIBLE, grid.get().emptyView.getVisibility());

        tap(grid.get(), R.id.add);
        Folder_Photo_Activity picker = (Folder_Photo_Activity) open(grid.get());
        until(() -> picker.progressBar.getVisibility() == View.GONE);
        assertEquals(3, picker.folderSpinner.getCount());
        assertEquals("Download", picker.folderSpinner.getItemAtPosition(1));
        assertEquals(3, picker.recyclerView.getAdapter().getItemCount());

        picker.folderSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, picker.recyclerView.getAdapter().getItemCount());
        // Choices survive a change of folder: one pick in "Download" and one in the last folder
        // give "Hide (2)".
        row(picker.recyclerView, 1).findViewById(R.id.imaegs).performClick();
        picker.folderSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picker.recyclerView.getAdapter().getItemCount());
        row(picker.recyclerView, 0).findViewById(R.id.imaegs).performClick();
        assertEquals("Hide (2)", ((TextView) picker.findViewById(R.id.photo_hide)).getText().toString());

        tap(picker, R.id.photo_hide);
        until(picker::isFinishing);
        // The two picked files leave the gallery while c stays. The Hide rows list b before a,
        // each keeping its source path and naming a file now in hideDir.
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(c.exists());
        ArrayList<HiddenPhoto> rows = new DatabaseHelper(picker).getHiddenPhotos();
        assertEquals(2, rows.size());
        assertEquals(b.getPath(), rows.get(0).path);
        assertTrue(new File(AppConstants.hideDir, rows.get(0).name).exists());
        assertEquals(a.getPath(), rows.get(1).path);
        assertTrue(new File(AppConstants.hideDir, rows.get(1).name).exists());

        // The media store keeps only c's entry.
        assertEquals(1, picker.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null).getCount());

        grid.pause().resume();
        assertEquals(2, grid.get().photoGrid.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.get().emptyView.getVisibility());
    }

    @Test
    public void viewerSwipesUnhidesAndDeletesAndTheGridActsOnItsSelection() throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg", "d.jpg", "e.jpg"}) {
            Gallery.photo("DCIM/Camera", name);
        }
        ActivityController<Photos_Activity> grid = Robolectric.buildActivity(Photos_Activity.class, tapTile(home(), 2)).setup();
        tap(grid.get(), R.id.add);
        Folder_Photo_Activity picker = (Folder_Photo_Activity) open(grid.get());
        until(() -> picker.progressBar.getVisibility() == View.GONE);
        // The select menu item picks all five photos, so the grid ends up with five.
        shadowOf(picker).clickMenuItem(R.id.select);
        tap(picker, R.id.photo_hide);
        until(picker::isFinishing);
        grid.pause().resume();
        // photoList is static and changes as the screens act, so a copy pins the order the viewer
        // is opened with.
        List<MediaItem> photos = new ArrayList<>(Photos_Activity.photoList);
        assertEquals(5, photos.size());

        row(grid.get().photoGrid, 0).findViewById(R.id.imaegs).performClick();
        Image_Show_Activity viewer = (Image_Show_Activity) open(grid.get());
        layOut(viewer.viewPager);
        // The pager must be laid out first. The title has to follow the page even when the page
        // changes without a drag.
        viewer.viewPager.setCurrentItem(1, false); // a swipe, once the page has settled
        assertEquals(photos.get(1).name, viewer.getTitle().toString());

        // The source path is read before unhide, because unhide removes the Hide row. Afterwards
        // the file is back at its source, the vault copy is gone and four rows remain.
        String original = Media.original(db, photos.get(1).name);
        shadowOf(viewer).clickMenuItem(R.id.menu_unhide);
        assertTrue(new File(original).exists());
        assertFalse(new File(photos.get(1).path).exists());
        assertEquals(4, db.getHiddenPhotos().size());

        // Delete acts on whatever page the pager shows after the unhide, so the name is taken from
        // the current item.
        String deleted = viewer.photos.get(viewer.viewPager.getCurrentItem()).name;
        shadowOf(viewer).clickMenuItem(R.id.menu_delete);
        Media.confirm();
        assertTrue(new File(AppConstants.deletedPath, deleted).exists());
        assertEquals(Arrays.asList(deleted), Media.binRows(db));

        grid.pause().resume();
        Photos_Activity photosScreen = grid.get();
        assertEquals(3, photosScreen.photoGrid.getAdapter().getItemCount());
        // With nothing selected, unhide and delete show no progress and no confirm. The latest
        // dialog is still the one confirmed earlier, now closed.
        tap(photosScreen, R.id.unhide);
        tap(photosScreen, R.id.delete);
        assertEquals("nothing selected: no progress", View.GONE, photosScreen.selectionActionsLayout.getVisibility());
        assertFalse("nor a confirm", ShadowDialog.getLatestDialog().isShowing());

        MediaItem first = Photos_Activity.photoList.get(0);
        // A long press selects one photo and the title counts it. Deleting it adds its name to the
        // bin after the one deleted in the viewer.
        row(photosScreen.photoGrid, 0).findViewById(R.id.imaegs).performLongClick();
        assertEquals("Photos(1)", photosScreen.getTitle().toString());
        tap(photosScreen, R.id.delete);
        Media.confirm();
        until(() -> photosScreen.selectionActionsLayout.getVisibility() == View.GONE);
        assertTrue(new File(AppConstants.deletedPath, first.name).exists());
        assertEquals(Arrays.asList(deleted, first.name), Media.binRows(db));

        // Select picks both remaining photos. Their source paths are read before unhide removes
        // the rows, and after unhide the grid is empty.
        shadowOf(photosScreen).clickMenuItem(R.id.select);
        assertEquals("Photos(2)", photosScreen.getTitle().toString());
        List<String> originals = Arrays.asList(Media.original(db, Photos_Activity.photoList.get(0).name), Media.original(db, Photos_Activity.photoList.get(1).name));
        tap(photosScreen, R.id.unhide);
        until(() -> photosScreen.selectionActionsLayout.getVisibility() == View.GONE);
        for (String path : originals) {
            assertTrue(new File(path).exists());
        }
        assertEquals(View.VISIBLE, photosScreen.emptyView.getVisibility());
    }

    @Test
    public void viewerTitleNamesThePageOnScreenAfterASwipe() throws Exception {
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            camera(name);
        }
        Image_Show_Activity viewer = viewer();
        ViewPager pager = viewer.viewPager;
        layOut(pager);
        // A fake drag of 800 px to the left, followed by 100 frames of 16 ms that each let the
        // scroller move, leaves the pager settled on page 1. The title must then name that page.
        pager.beginFakeDrag();
        pager.fakeDragBy(-800);
        pager.endFakeDrag();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        assertEquals(1, pager.getCurrentItem());
        assertEquals(viewer.photos.get(1).name, viewer.getTitle().toString());
    }

    @Test
    public void unhideThatCannotMoveTheFileKeepsItsRecordAndThePhoto() throws Exception {
        // Only row 0 of the picker is hidden, so the vault holds one photo.
        Gallery.photo("DCIM/Camera", "a.jpg");
        Gallery.photo("DCIM/Camera", "b.jpg");
        ActivityController<Photos_Activity> grid = Robolectric.buildActivity(Photos_Activity.class, tapTile(home(), 2)).setup();
        tap(grid.get(), R.id.add);
        Folder_Photo_Activity picker = (Folder_Photo_Activity) open(grid.get());
        until(() -> picker.progressBar.getVisibility() == View.GONE);
        row(picker.recyclerView, 0).findViewById(R.id.imaegs).performClick();
        tap(picker, R.id.photo_hide);
        until(picker::isFinishing);
        grid.pause().resume();

        row(grid.get().photoGrid, 0).findViewById(R.id.imaegs).performClick();
        Image_Show_Activity viewer = (Image_Show_Activity) open(grid.get());
        // With the vault file gone, unhide cannot move it. The Hide row stays, the viewer keeps
        // the photo and stays open.
        assertTrue(new File(viewer.photos.get(0).path).delete()); // the source can't be read
        shadowOf(viewer).clickMenuItem(R.id.menu_unhide);
        assertEquals(1, new DatabaseHelper(viewer).getHiddenPhotos().size());
        assertEquals(1, viewer.photos.size());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void pickerOpenedAgainHidesOnlyItsOwnSelection() throws Exception {
        File a = Gallery.photo("DCIM/Camera", "a.jpg");
        File b = Gallery.photo("DCIM/Camera", "b.jpg");
        ActivityController<Photos_Activity> grid = Robolectric.buildActivity(Photos_Activity.class, tapTile(home(), 2)).setup();
        tap(grid.get(), R.id.add);
        // The first picker gets a choice and is then destroyed without hiding anything.
        ActivityController<Folder_Photo_Activity> first = Robolectric.buildActivity(Folder_Photo_Activity.class, StartSteps.started(grid.get())).setup();
        until(() -> first.get().progressBar.getVisibility() == View.GONE);
        row(first.get().recyclerView, 0).findViewById(R.id.imaegs).performClick();
        first.pause().stop().destroy();

        tap(grid.get(), R.id.add);
        Folder_Photo_Activity picker = (Folder_Photo_Activity) open(grid.get());
        until(() -> picker.progressBar.getVisibility() == View.GONE);
        // The new picker starts with no choices, so one pick gives "Hide (1)". Only a leaves the
        // gallery, which shows row 1 here is a.
        row(picker.recyclerView, 1).findViewById(R.id.imaegs).performClick();
        assertEquals("Hide (1)", ((TextView) picker.findViewById(R.id.photo_hide)).getText().toString());
        tap(picker, R.id.photo_hide);
        until(picker::isFinishing);
        assertEquals(1, new DatabaseHelper(picker).getHiddenPhotos().size());
        assertFalse(a.exists());
        assertTrue("chosen in the screen left before", b.exists());
    }

    @Test
    public void unhidingACameraPhotoKeepsThePictureOfTheSameName() throws Exception {
        // The bytes are read before unhide moves the vault file away. A user file of the same name
        // is put in Pictures, so the unhide has a clash.
        byte[] taken = Files.readAllBytes(camera("Image_1.jpg").toPath());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File mine = new File(pictures, "Image_1.jpg");
        Files.write(mine.toPath(), "mine".getBytes());
        Image_Show_Activity viewer = viewer();
        shadowOf(viewer).clickMenuItem(R.id.menu_unhide);
        assertEquals("mine", new String(Files.readAllBytes(mine.toPath())));
        // A photo with no Hide row goes to Pictures. On a clash it gets the prefix "1_", and the
        // user's file is left untouched.
        assertTrue(Arrays.equals(taken, Files.readAllBytes(new File(pictures, "1_Image_1.jpg").toPath())));

        // A second camera photo of that name, unhidden from the grid's select-all, skips both
        // taken names and lands at "2_Image_1.jpg".
        camera("Image_1.jpg");
        Photos_Activity grid = (Photos_Activity) open(tapTile(home(), 2));
        shadowOf(grid).clickMenuItem(R.id.select);
        tap(grid, R.id.unhide);
        until(() -> grid.selectionActionsLayout.getVisibility() == View.GONE);
        assertEquals("mine", new String(Files.readAllBytes(mine.toPath())));
        assertTrue(new File(pictures, "2_Image_1.jpg").exists());
    }

    /** A photo the vault's own camera took (it lands in the vault with no Hide row). */
    private static File camera(String name) throws Exception {
        // The file is a 1×1 JPEG at quality 90, written with its parent folders created first, so
        // image decoding has real data to read.
        File file = new File(AppConstants.imageDir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The photo viewer, opened from the first photo of the grid. */
    private static Image_Show_Activity viewer() throws Exception {
        // Each call builds a new grid from Home's tile 2 and opens the viewer on its first photo.
        ActivityController<Photos_Activity> grid = Robolectric.buildActivity(Photos_Activity.class, tapTile(home(), 2)).setup();
        row(grid.get().photoGrid, 0).findViewById(R.id.imaegs).performClick();
        return (Image_Show_Activity) open(grid.get());
    }
}
