package com.belnorex.privacy.media;

import static com.belnorex.privacy.start.StartSteps.home;
import static com.belnorex.privacy.start.StartSteps.open;
import static com.belnorex.privacy.start.StartSteps.row;
import static com.belnorex.privacy.start.StartSteps.tap;
import static com.belnorex.privacy.start.StartSteps.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belnorex.privacy.Activity.Folder_Photo_Activity;
import com.belnorex.privacy.Activity.Home.Photos_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.start.Gallery;
import com.belnorex.privacy.start.StartSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.database.DatabaseHelper;
import app.model.HiddenPhoto;
import app.util.AppConstants;

/** Issue 7 jobs 8-9: hiding photos from the gallery, the photo viewer and the grid's selection. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    @Before
    public void setUp() {
        StartSteps.vaultOnThisDevice();
        Media.installGallery();
    }

    @Test
    public void pickerHidesPhotosChosenInTwoFoldersIntoTheVault() throws Exception {
        File a = Gallery.photo("DCIM/Camera", "a.jpg");
        File b = Gallery.photo("Download", "b.jpg");
        File c = Gallery.photo("Download", "c.jpg");
        ActivityController<Photos_Activity> grid = Robolectric.buildActivity(Photos_Activity.class, tapTile(home(), 2)).setup();
        assertEquals(View.VISIBLE, grid.get().emptyView.getVisibility());

        tap(grid.get(), R.id.add);
        Folder_Photo_Activity picker = (Folder_Photo_Activity) open(grid.get());
        Media.until(() -> picker.progressBar.getVisibility() == View.GONE);
        assertEquals(3, picker.folderSpinner.getCount());
        assertEquals("Download", picker.folderSpinner.getItemAtPosition(1));
        assertEquals(3, picker.recyclerView.getAdapter().getItemCount());

        picker.folderSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, picker.recyclerView.getAdapter().getItemCount());
        row(picker.recyclerView, 1).findViewById(R.id.imaegs).performClick();
        picker.folderSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picker.recyclerView.getAdapter().getItemCount());
        row(picker.recyclerView, 0).findViewById(R.id.imaegs).performClick();
        assertEquals("Hide (2)", ((TextView) picker.findViewById(R.id.photo_hide)).getText().toString());

        tap(picker, R.id.photo_hide);
        Media.until(picker::isFinishing);
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(c.exists());
        ArrayList<HiddenPhoto> rows = new DatabaseHelper(picker).getHiddenPhotos();
        assertEquals(2, rows.size());
        assertEquals(b.getPath(), rows.get(0).path);
        assertTrue(new File(AppConstants.hideDir, rows.get(0).name).exists());
        assertEquals(a.getPath(), rows.get(1).path);
        assertTrue(new File(AppConstants.hideDir, rows.get(1).name).exists());

        grid.pause().resume();
        assertEquals(2, grid.get().photoGrid.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.get().emptyView.getVisibility());
    }
}
