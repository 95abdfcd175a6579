package com.belnorex.privacy.cloud;

import static com.belnorex.privacy.start.StartSteps.home;
import static com.belnorex.privacy.start.StartSteps.open;
import static com.belnorex.privacy.start.StartSteps.row;
import static com.belnorex.privacy.start.StartSteps.started;
import static com.belnorex.privacy.start.StartSteps.tap;
import static com.belnorex.privacy.start.StartSteps.tapTile;
import static com.belnorex.privacy.start.StartSteps.until;
import static com.belnorex.privacy.start.StartSteps.vaultOnThisDevice;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.belnorex.privacy.R;
import com.belnorex.privacy.Service.Background_Service;
import com.belnorex.privacy.Util.Prefrancemanager;
import com.belnorex.privacy.start.Gallery;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.util.AppConstants;
import app.util.CloudUploader;
import drive.server.LocalDriveServer;

/** Issue 6 §3 jobs 3 and 5: the sync service and the upload on hide, against the local Drive server. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {

    @Rule
    public TemporaryFolder driveDir = new TemporaryFolder();
    private LocalDriveServer server;
    private Intent sync;
    private String app;

    @Before
    public void driveServerRunning() throws Exception {
        vaultOnThisDevice();
        server = new LocalDriveServer(driveDir.getRoot());
        server.start();
        sync = new Intent(RuntimeEnvironment.getApplication(), Background_Service.class);
        Prefrancemanager.editor.putString("drive_root_url", server.getRootUrl()).commit();
        app = "/" + RuntimeEnvironment.getApplication().getString(R.string.app_name);
    }

    @After
    public void stopServer() throws Exception {
        drain();
        server.stop();
    }

    /** Home, tile 10, "Link Google Drive" and the account chosen; keeps the service start it made. */
    private Activity signIn() {
        Prefrancemanager.setSubscribed(true);
        Activity home = home();
        Activity cloud = open(tapTile(home, 10));
        tap(cloud, R.id.link_drive);
        shadowOf(cloud).receiveResult(started(cloud), Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount("rex@example.com")));
        shadowOf(Looper.getMainLooper()).idle();
        sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return home;
    }

    /** Runs the service as the system would for these starts, until its work is done. */
    private Background_Service run(int starts) throws Exception {
        ServiceController<Background_Service> service = Robolectric.buildService(Background_Service.class, sync).create();
        for (int id = 1; id <= starts; id++) {
            service.get().onStartCommand(sync, 0, id);
        }
        drain();
        return service.get();
    }

    /** Waits until the uploader's thread has done what was queued, and its answers reached the main thread. */
    private void drain() throws Exception {
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            CloudUploader.executor.execute(done::countDown);
            assertTrue(done.await(30, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static File vaultFile(String dir, String name, String content) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(ISO_8859_1));
        return file;
    }

    /** What the server's folder holds: each item's path from Drive's root, "=content" for a file. */
    @SuppressWarnings("unchecked")
    private List<String> onServer() throws Exception {
        Map<Object, Map<String, Object>> items = new HashMap<>();
        for (File json : driveDir.getRoot().listFiles((dir, name) -> name.endsWith(".json"))) {
            Map<String, Object> meta = new Gson().fromJson(new String(Files.readAllBytes(json.toPath()), ISO_8859_1), Map.class);
            items.put(meta.get("id"), meta);
        }
        List<String> paths = new ArrayList<>();
        for (Map<String, Object> meta : items.values()) {
            String path = "";
            for (Map<String, Object> m = meta; m != null; m = items.get(((List<Object>) m.get("parents")).get(0))) {
                path = "/" + m.get("name") + path;
            }
            byte[] content = server.getContent((String) meta.get("id"));
            paths.add(content == null ? path : path + "=" + new String(content, ISO_8859_1));
        }
        Collections.sort(paths);
        return paths;
    }

    private void assertStopsItself() throws Exception {
        assertTrue(shadowOf(run(1)).isStoppedBySelf());
        assertEquals(Collections.emptyList(), onServer());
    }

    @Test
    public void stopsItselfWithoutAccountWithSyncOffAndWithoutWifiWhenWifiOnly() throws Exception {
        vaultFile(AppConstants.PHOTOS_DIR, "1_a.jpg", "photo a");
        Prefrancemanager.setSyncOn(true);
        assertStopsItself();
        signIn();
        Prefrancemanager.setSyncOn(false);
        assertStopsItself();
        Prefrancemanager.setSyncOn(true);
        Prefrancemanager.setSyncWifi(true);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertStopsItself();
    }

    private List<String> vaultOfFour() throws Exception {
        vaultFile(AppConstants.PHOTOS_DIR, "1_a.jpg", "photo a\u00ff\u0000");
        vaultFile(AppConstants.PHOTOS_DIR, "2_b.jpg", "photo b");
        vaultFile(AppConstants.VIDEOS_DIR, "3_c.mp4", "video c\r\n");
        vaultFile(AppConstants.VIDEOS_DIR, "4_d.mp4", "video d");
        return Arrays.asList(app, app + "/Photos", app + "/Photos/1_a.jpg=photo a\u00ff\u0000", app + "/Photos/2_b.jpg=photo b",
                app + "/Videos", app + "/Videos/3_c.mp4=video c\r\n", app + "/Videos/4_d.mp4=video d");
    }

    @Test
    public void uploadsTheVaultIntoTheAppsFoldersOnceAndASecondRunUploadsNothing() throws Exception {
        List<String> expected = vaultOfFour();
        signIn();
        assertTrue(shadowOf(run(1)).isStoppedBySelf());
        assertEquals(expected, onServer());
        run(1);
        assertEquals(expected, onServer());
    }

    @Test
    public void twoQuickStartsUploadEachFileOnce() throws Exception {
        List<String> expected = vaultOfFour();
        signIn();
        assertEquals(2, shadowOf(run(2)).getStopSelfId());
        assertEquals(expected, onServer());
    }

    @Test
    public void hidingAPhotoWithSyncOnUploadsItIntoPhotos() throws Exception {
        Gallery.install();
        File photo = Gallery.photo("DCIM/Camera", "a.jpg");
        byte[] bytes = Files.readAllBytes(photo.toPath());
        Activity home = signIn();
        run(1);
        Activity photos = open(tapTile(home, 2));
        tap(photos, R.id.add);
        Activity folder = open(photos);
        until(() -> folder.findViewById(R.id.progress).getVisibility() != android.view.View.VISIBLE);
        row(folder.findViewById(R.id.local_photo_recycler), 0).findViewById(R.id.imaegs).performClick();
        tap(folder, R.id.photo_hide);
        until(folder::isFinishing);
        drain();
        String hidden = new File(AppConstants.PHOTOS_DIR).list()[0];
        assertEquals(Arrays.asList(app, app + "/Photos", app + "/Photos/" + hidden + "=" + new String(bytes, ISO_8859_1), app + "/Videos"),
                onServer());
    }
}
