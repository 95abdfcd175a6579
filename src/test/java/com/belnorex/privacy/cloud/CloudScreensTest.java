/*
 * Drives the cloud-backup screens through Robolectric as a subscriber with a vault on this device.
 * Each test starts from Cloud_Activity, which setUp opens from home tile 10, and answers the
 * sign-in screen it launched. It then checks the preferences, the queue of started and stopped
 * services, and the screen that opened next. signIn feeds the sign-in result back and runs the
 * main looper, and backup and driveFolder build on it to reach Backup_Activity and
 * Drivefolder_Activity. The tests share Prefrancemanager and the application shadow, which records
 * service starts and stops in order.
 */
package com.belnorex.privacy.cloud;

import static com.belnorex.privacy.start.StartSteps.home;
import static com.belnorex.privacy.start.StartSteps.open;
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
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.Activity.Backup_Activity;
import com.belnorex.privacy.Activity.Drivefolder_Activity;
import com.belnorex.privacy.Activity.Home.Cloud_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Service.Background_Service;
import com.belnorex.privacy.Util.Prefrancemanager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.tabs.TabLayout;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.util.AppConstants;

/** Issue 6 §3 jobs 1, 2 and 4: linking Drive, the backup settings and the Drive folder screen. */
@RunWith(RobolectricTestRunner.class)
public class CloudScreensTest {

    /**
     * The cloud screen opened in setUp; signIn reads and answers the sign-in request this screen
     * starts.
     */
    private Activity cloud;
    /**
     * Application shadow whose started and stopped service queues show what the screens did to
     * Background_Service; each getNext call takes one entry, and it gives null when nothing is
     * queued.
     */
    private final ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void subscriberOpensCloudBackup() {
        vaultOnThisDevice();
        // Subscribed must be set before tapping tile 10; HomeTest shows that without it the same
        // tile opens UpsellActivity instead.
        Prefrancemanager.setSubscribed(true);
        cloud = open(tapTile(home(), 10));
        assertEquals(Cloud_Activity.class, cloud.getClass());
    }

    /** Taps "Link Google Drive" and gives the sign-in screen's answer; returns what the app opened. */
    private Intent signIn(int result, Intent answer) {
        // The first call to started(cloud) is the sign-in request that the link button launched,
        // so the result is routed back to that request.
        tap(cloud, R.id.link_drive);
        shadowOf(cloud).receiveResult(started(cloud), result, answer);
        // Idling lets the screen handle the reply before started is read again; without it the
        // next screen would not be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when the answer opened nothing, as after a cancel.
        return started(cloud);
    }

    private Activity backup() {
        // The account travels in the googleSignInAccount extra; open turns the intent the app then
        // started into the running activity.
        return open(signIn(Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount("rex@example.com"))));
    }

    private boolean serviceIs(Intent intent) {
        // Compares class names because the shadow returns intents, not service objects; a null
        // intent counts as no match.
        return intent != null && intent.getComponent().getClassName().equals(Background_Service.class.getName());
    }

    @Test
    public void cancelledSignInChangesNothing() {
        // A cancelled sign-in leaves no stored account, sync off, no service started and the cloud
        // screen still open.
        assertNull(signIn(Activity.RESULT_CANCELED, null));
        assertNull(GoogleSignIn.getLastSignedInAccount(cloud));
        assertFalse(Prefrancemanager.isSyncOn());
        assertNull(device.getNextStartedService());
        assertFalse(cloud.isFinishing());
    }

    @Test
    public void anAccountOpensBackupWithItsEmailAndStartsSync() {
        Activity backup = backup();
        assertEquals(Backup_Activity.class, backup.getClass());
        assertEquals("rex@example.com", ((TextView) backup.findViewById(R.id.email)).getText().toString());
        // Linking turns sync on with Wi-Fi-only off, starts the service, finishes the cloud screen
        // and shows the sync switch as on.
        assertTrue(Prefrancemanager.isSyncOn());
        assertFalse(Prefrancemanager.isSyncWifi());
        assertTrue(serviceIs(device.getNextStartedService()));
        assertTrue(cloud.isFinishing());
        assertTrue(((SwitchButton) backup.findViewById(R.id.sync_all)).isChecked());
    }

    @Test
    public void backUpAutomaticallyStopsAndStartsTheService() {
        Activity backup = backup();
        // Drops the start that linking queued, so the assertions that follow see only what the
        // switch does.
        device.clearStartedServices();
        SwitchButton syncAll = backup.findViewById(R.id.sync_all);
        // The first toggle turns sync off and stops the service; the second turns it back on and
        // starts the service again.
        syncAll.toggle(false);
        assertFalse(Prefrancemanager.isSyncOn());
        assertTrue(serviceIs(device.getNextStoppedService()));
        syncAll.toggle(false);
        assertTrue(Prefrancemanager.isSyncOn());
        assertTrue(serviceIs(device.getNextStartedService()));
    }

    @Test
    public void wifiOnlyRestartsTheServiceOnlyWhereItMaySync() {
        // Wi-Fi is reported disconnected before the backup screen opens, so Wi-Fi-only mode has no
        // network it may sync on.
        shadowOf((ConnectivityManager) cloud.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Activity backup = backup();
        device.clearStartedServices();
        SwitchButton wifiOnly = backup.findViewById(R.id.sync_wifi);
        // Turning Wi-Fi-only on stops the running service and, with Wi-Fi down, starts nothing in
        // its place.
        wifiOnly.toggle(false);
        assertTrue(Prefrancemanager.isSyncWifi());
        assertTrue(serviceIs(device.getNextStoppedService()));
        assertNull(device.getNextStartedService());
        // Turning it off stops the service and starts it again, because any network now allows
        // sync.
        wifiOnly.toggle(false);
        assertFalse(Prefrancemanager.isSyncWifi());
        assertTrue(serviceIs(device.getNextStoppedService()));
        assertTrue(serviceIs(device.getNextStartedService()));
    }

    @Test
    public void signOutClearsTheAccountAndOpensCloudBackup() {
        Activity backup = backup();
        tap(backup, R.id.log_out);
        // Signing out opens the cloud screen again, clears the stored account, turns sync off and
        // finishes the backup screen.
        assertEquals(Cloud_Activity.class.getName(), started(backup).getComponent().getClassName());
        assertNull(GoogleSignIn.getLastSignedInAccount(backup));
        assertFalse(Prefrancemanager.isSyncOn());
        assertTrue(backup.isFinishing());
    }

    private static void vaultFile(String dir, String name) throws IOException {
        // mkdirs creates the vault folder if it is missing; the file's content is its own name,
        // which is enough for counting rows.
        new File(dir).mkdirs();
        Files.write(new File(dir, name).toPath(), name.getBytes());
    }

    private Activity driveFolder() {
        Activity backup = backup();
        tap(backup, R.id.drivefolder);
        // open(backup) takes the activity that the backup screen started when the folder button
        // was tapped.
        Activity folder = open(backup);
        assertEquals(Drivefolder_Activity.class, folder.getClass());
        return folder;
    }

    @Test
    public void driveFolderTabsListTheBackedUpPhotosAndVideos() throws IOException {
        // Two photos and one video, so the photo list should hold 2 rows and the video list 1 row.
        vaultFile(AppConstants.PHOTOS_DIR, "1_a.jpg");
        vaultFile(AppConstants.PHOTOS_DIR, "2_b.jpg");
        vaultFile(AppConstants.VIDEOS_DIR, "3_c.mp4");
        Activity folder = driveFolder();
        assertEquals(2, ((RecyclerView) folder.findViewById(R.id.photos_recycler)).getAdapter().getItemCount());
        TabLayout tabs = folder.findViewById(R.id.drive_tabs);
        // Tab index 1 shows the videos; idling runs the tab switch before the video list is read.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) folder.findViewById(R.id.videos_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void emptyDriveFoldersShowTheirEmptyText() {
        // The folders exist but are empty, so both tabs show their empty text and the photo list
        // is hidden.
        new File(AppConstants.PHOTOS_DIR).mkdirs();
        new File(AppConstants.VIDEOS_DIR).mkdirs();
        Activity folder = driveFolder();
        assertEquals(View.VISIBLE, folder.findViewById(R.id.no_photo_drive).getVisibility());
        assertEquals(View.GONE, folder.findViewById(R.id.photos_recycler).getVisibility());
        assertEquals(View.VISIBLE, folder.findViewById(R.id.no_video_drive).getVisibility());
    }
}
