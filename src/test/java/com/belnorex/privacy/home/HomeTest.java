/*
 * Exercises the home screen under Robolectric with a vault on this device: tile badges, what each
 * tile opens, storage permission requests, the camera tile, drawer items and Back with its rating
 * dialog. Helpers read a tile's badge from the home list and create empty vault files. Others
 * fetch the latest dialog and tap inside it with the main looper idled, or step the drawer through
 * timed frames so its slide completes before it is checked. Tests share state through the vault
 * folders, the database, Prefrancemanager and the application shadow's permission and activity
 * settings.
 */
package com.belnorex.privacy.home;

import static com.belnorex.privacy.start.StartSteps.home;
import static com.belnorex.privacy.start.StartSteps.open;
import static com.belnorex.privacy.start.StartSteps.row;
import static com.belnorex.privacy.start.StartSteps.started;
import static com.belnorex.privacy.start.StartSteps.tap;
import static com.belnorex.privacy.start.StartSteps.tapTile;
import static com.belnorex.privacy.start.StartSteps.vaultOnThisDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.belnorex.privacy.Activity.Aboutus_Activity;
import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;
import com.belnorex.privacy.Activity.Home.Contact_Activity;
import com.belnorex.privacy.Activity.Home.Note_Activity;
import com.belnorex.privacy.Activity.Home.Password_Activity;
import com.belnorex.privacy.Activity.Home.Photos_Activity;
import com.belnorex.privacy.Activity.Home.Recyclebin_Activity;
import com.belnorex.privacy.Activity.Home.Videos_Activity;
import com.belnorex.privacy.Activity.Privacy_Activity;
import com.belnorex.privacy.Activity.Setting_Activity;
import com.belnorex.privacy.Activity.UpsellActivity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.time.Duration;

import app.database.DatabaseHelper;
import app.util.AppConstants;

/** Issue 7 jobs 1-5: Home's badges, tiles, camera tile, drawer, Back and rating. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Both storage permissions are denied or granted together, so every tile's request sees a
     * single state.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Store page that the share text must contain and that a 5-star rating must open.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.belnorex.privacy";

    @Before
    public void setUp() {
        vaultOnThisDevice();
    }

    /**
     * A tile's index is its row position in the home list, and its badge is that row's count view.
     */
    private static TextView badge(Activity home, int tile) {
        return row(home.findViewById(R.id.home_recycler), tile).findViewById(R.id.count);
    }

    /**
     * Creates count empty files named 0.jpg up to (count-1).jpg; createNewFile returning true
     * shows none of them existed before.
     */
    private static void files(String dir, int count) throws Exception {
        new File(dir).mkdirs();
        for (int i = 0; i < count; i++) {
            assertTrue(new File(dir, i + ".jpg").createNewFile());
        }
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * The dialog most recently shown on this thread, which is how the chooser, rating and exit
     * dialogs are reached.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idling after the click runs any posted work, such as a dismiss or a started screen, before
     * the test checks it.
     */
    private static void tapIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's frames: the drawer slides as a device draws it. */
    private static void frames(DrawerLayout drawer) {
        // Each of the 40 steps advances the clock by 16 ms, 640 ms in all, and calls computeScroll
        // so the drawer's slide moves forward as it would on screen.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Taps the toolbar's drawer icon. */
    private static DrawerLayout toggleDrawer(Activity home) {
        ((ViewGroup) home.findViewById(R.id.toolbar_home)).getChildAt(0).performClick();
        // The drawer is returned after its frames have run, so callers see it fully open or fully
        // closed.
        DrawerLayout drawer = home.findViewById(R.id.drawer_home);
        frames(drawer);
        return drawer;
    }

    @Test
    public void badgesCountVaultFilesAndRowsAfterResume() throws Exception {
        Activity home = home();
        // Tile at index i gets i+1 items: videos 1 for tile 1, images 2 for tile 2, notes 3 for
        // tile 5, contacts 4 for tile 6, intruder 5 for tile 7 and recycle bin 6 for tile 8, so
        // each badge has a count that no other tile shares.
        int[] tiles = {1, 2, 5, 6, 7, 8};
        for (int tile : tiles) {
            // With an empty vault the badges are invisible rather than showing 0.
            assertEquals("tile " + tile + " at 0", View.INVISIBLE, badge(home, tile).getVisibility());
        }
        files(AppConstants.videoDir, 1);
        files(AppConstants.imageDir, 2);
        files(AppConstants.intruderDir, 5);
        files(AppConstants.recycleBinDir, 6);
        // Notes and contacts are inserted straight into the database's tables, and the database is
        // closed before home recounts them.
        DatabaseHelper db = new DatabaseHelper(home);
        for (int i = 0; i < 3; i++) {
            ContentValues note = new ContentValues();
            note.put("note_title", "t" + i);
            db.getWritableDatabase().insert("Note", null, note);
        }
        for (int i = 0; i < 4; i++) {
            ContentValues contact = new ContentValues();
            contact.put("contact_name", "n" + i);
            db.getWritableDatabase().insert("Contact", null, contact);
        }
        db.close();
        // Files and rows are added while home is running, so pause and resume are driven to make
        // home recount them.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        for (int i = 0; i < tiles.length; i++) {
            TextView count = badge(home, tiles[i]);
            assertEquals(View.VISIBLE, count.getVisibility());
            assertEquals(String.valueOf(i + 1), count.getText().toString());
        }
        // Tile 9 has nothing to count, so its badge stays invisible.
        assertEquals(View.INVISIBLE, badge(home, 9).getVisibility());
    }

    @Test
    public void tilesOpenTheirScreensUpsellUnpaidAndAskForStorage() {
        Activity home = home();
        // Tile number paired with the screen it must open while the storage permission is held.
        Object[][] screens = {{1, Videos_Activity.class}, {2, Photos_Activity.class},
                {4, Browser_Activity_Tabswitcher.class}, {5, Note_Activity.class}, {6, Contact_Activity.class},
                {8, Recyclebin_Activity.class}, {9, Password_Activity.class}};
        for (Object[] screen : screens) {
            Intent intent = tapTile(home, (Integer) screen[0]);
            assertOpens((Class<?>) screen[1], intent);
            assertFalse(open(intent).isFinishing());
        }
        // Subscribed is never set in this class, so the intruder and cloud tiles open
        // UpsellActivity, each with its own type extra.
        Intent intruder = tapTile(home, 7);
        assertOpens(UpsellActivity.class, intruder);
        assertEquals(3, intruder.getIntExtra("type", -1));
        Intent cloud = tapTile(home, 10);
        assertOpens(UpsellActivity.class, cloud);
        assertEquals(2, cloud.getIntExtra("type", -1));
        // Tiles 0 and 11 both open the same web page with ACTION_VIEW.
        for (int tile : new int[]{0, 11}) {
            Intent game = tapTile(home, tile);
            assertEquals(Intent.ACTION_VIEW, game.getAction());
            assertEquals("https://170.win.qureka.com/", game.getDataString());
        }

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        // Each row holds a tile, the request code its storage prompt must use, and the screen it
        // opens once the permission is granted.
        Object[][] asks = {{1, 0, Videos_Activity.class}, {2, 1, Photos_Activity.class},
                {7, 6, UpsellActivity.class}, {8, 7, Recyclebin_Activity.class}};
        for (Object[] ask : asks) {
            tapTile(home, (Integer) ask[0]);
            int code = shadowOf(home).getLastRequestedPermission().requestCode;
            assertEquals(ask[1], code);
            // The first answer denies both permissions: home shows a toast and starts nothing.
            home.onRequestPermissionsResult(code, STORAGE, new int[]{-1, -1});
            assertEquals("Please allow storage permission...", ShadowToast.getTextOfLatestToast());
            assertNull(started(home));
            // After the grant, answering the same request code again opens the tile's screen.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
            home.onRequestPermissionsResult(code, STORAGE, new int[]{0, 0});
            assertOpens((Class<?>) ask[2], started(home));
            // Denies the permission again so the next tile also has to ask.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        }
    }

    @Test
    public void cameraTileCapturesIntoTheVault() throws Exception {
        // Camera and audio are granted first, so tapping the tile goes straight to the chooser
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO");
        Activity home = home();
        // The tile starts no screen; it shows the photo or video chooser instead.
        assertNull(tapTile(home, 3));
        Dialog chooser = dialog();
        // Done with no option chosen shows a toast and keeps the chooser open.
        tapIn(chooser, R.id.done);
        assertEquals("Select any option for both...", ShadowToast.getTextOfLatestToast());
        assertTrue(chooser.isShowing());
        tapIn(chooser, R.id.dialog_camera);
        tapIn(chooser, R.id.done);
        // Choosing photo starts a capture whose output URI goes through the app's file provider.
        Intent camera = started(home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.belnorex.privacy.provider", output.getAuthority());
        // The target file is created empty in the vault before the camera runs.
        File[] photos = new File(AppConstants.imageDir).listFiles();
        assertEquals(1, photos.length);
        assertEquals(0, photos[0].length());
        // Writes an 8×8 JPEG through the output URI before the OK result arrives, so the vault
        // file has content.
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An OK result opens Photos_Activity, whose list holds the one captured file at the path
        // created before the capture.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        Photos_Activity vault = (Photos_Activity) open(home);
        assertEquals(1, Photos_Activity.photoList.size());
        assertEquals(photos[0].getPath(), Photos_Activity.photoList.get(0).path);
        assertEquals(View.GONE, vault.findViewById(R.id.no_photo).getVisibility());

        assertNull(tapTile(home, 3));
        tapIn(dialog(), R.id.dialog_video);
        tapIn(dialog(), R.id.done);
        Intent video = started(home);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.getAction());
        // A video capture also creates its file before the camera runs, and a cancelled result
        // deletes it, taking the count from 1 to 0.
        assertEquals(1, new File(AppConstants.videoDir).listFiles().length);
        shadowOf(home).receiveResult(video, Activity.RESULT_CANCELED, null);
        assertEquals(0, new File(AppConstants.videoDir).listFiles().length);
    }

    @Test
    public void drawerItems() {
        Activity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_home);
        // Drawer item ids paired with the screens they open.
        Object[][] screens = {{R.id.nav_setting, Setting_Activity.class}, {R.id.nav_privacy, Privacy_Activity.class},
                {R.id.nav_about, Aboutus_Activity.class}};
        for (Object[] screen : screens) {
            // The drawer is opened again on each pass, because choosing an item closes it.
            toggleDrawer(home);
            assertTrue(drawer.isDrawerOpen(8388611));
            tap(home, (Integer) screen[0]);
            Intent intent = started(home);
            assertOpens((Class<?>) screen[1], intent);
            assertFalse(open(intent).isFinishing());
            // Once the item's screen has opened, the drawer's closing slide is run and the drawer
            // ends closed.
            frames(drawer);
            assertFalse(drawer.isDrawerOpen(8388611));
        }
        // Share sends text that contains the store page; rating first tries a market link.
        tap(home, R.id.nav_share);
        Intent share = started(home);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
        tap(home, R.id.nav_rateus);
        assertEquals("market://details?id=com.belnorex.privacy", started(home).getDataString());

        // No store app and no Gmail on this device; a browser takes the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, an intent can start only if something resolves it, so rating
        // falls back to this web link, which the browser entry resolves.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.belnorex.privacy"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "com.browser.Main";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        tap(home, R.id.nav_rateus);
        assertEquals(web.getDataString(), started(home).getDataString());
        // No mail app resolves the contact request, so home shows a toast instead.
        tap(home, R.id.nav_contactus);
        assertEquals("Not installed Gmail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesDrawerThenRatesOrConfirmsExit() {
        Activity home = home();
        // Back with the drawer open closes the drawer and shows no dialog.
        DrawerLayout drawer = toggleDrawer(home);
        assertTrue(drawer.isDrawerOpen(8388611));
        home.onBackPressed();
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(8388611));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // With no rating flag set, Back shows the rating dialog; rating with no star chosen shows
        // a toast and keeps the dialog open.
        home.onBackPressed();
        Dialog rate = dialog();
        tapIn(rate, R.id.rate_btn);
        assertEquals("please click on 5 Star to give us rating on playstore.", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isShowing());
        // Later finishes home without setting the rate flag.
        tapIn(rate, R.id.later);
        assertTrue(home.isFinishing());
        assertFalse(Prefrancemanager.sharedPreferences.getBoolean("rate", false));

        Activity second = home();
        for (int stars : new int[]{3, 5}) {
            // The flag is cleared on each pass so Back shows the rating dialog again.
            Prefrancemanager.editor.putBoolean("rate", false).commit();
            second.onBackPressed();
            rate = dialog();
            ((ViewGroup) rate.findViewById(R.id.simpleRatingBar)).getChildAt(stars - 1).performClick();
            // Any rating dismisses the dialog and sets the rate flag: 3 stars starts a chooser
            // around a mailto SENDTO request, and 5 stars opens the store page.
            tapIn(rate, R.id.rate_btn);
            assertFalse(rate.isShowing());
            assertTrue(Prefrancemanager.sharedPreferences.getBoolean("rate", false));
            Intent sent = started(second);
            if (stars == 3) {
                Intent mail = sent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SENDTO, mail.getAction());
                assertEquals("mailto", mail.getData().getScheme());
            } else {
                assertEquals(STORE, sent.getDataString());
            }
        }
        // The flag is still set after the 5-star pass, so Back now asks to confirm exit, and the
        // positive button finishes home.
        second.onBackPressed();
        AlertDialog exit = (AlertDialog) dialog();
        assertEquals("Are you sure you want to exit?",
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
    }
}
