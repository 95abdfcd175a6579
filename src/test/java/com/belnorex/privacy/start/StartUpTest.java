/*
 * Drives app start under Robolectric: the Application decides from the sync preferences and the
 * Wi-Fi state whether to start Background_Service, the splash hands over to Calculator_Activity
 * after about 1.5 seconds, and the values stored in the default preferences decide whether
 * UpdateRequiredActivity opens as well. The main looper is paused, so each test moves time on
 * itself with idleFor before checking what started. The gate test points the remote_config system
 * property at a file of published values. The @After method clears it, so the defaults test still
 * sees the built-in values.
 */
package com.belnorex.privacy.start;

import static com.belnorex.privacy.start.StartSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.belnorex.privacy.Activity.Calculator_Activity;
import com.belnorex.privacy.Activity.Splash_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Service.Background_Service;
import com.belnorex.privacy.Util.Prefrancemanager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.listeners.UpdateRequiredActivity;

/** Issue 2 §3 jobs 1-3: the Application, the splash hand-over and the remote config defaults. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void applicationOpensItsPreferencesAndStartsSyncOnlyWhenAsked() {
        // The runner has already created this application and run its onCreate once, with sync at
        // its default, before the test body starts.
        Prefrancemanager app = (Prefrancemanager) RuntimeEnvironment.getApplication();
        Prefrancemanager.setSyncOn(true);
        assertTrue(app.getSharedPreferences("calculator_vault", Context.MODE_PRIVATE).getBoolean("syncon", false));
        // getNextStartedService takes services off a queue, so null here means that first onCreate
        // started nothing.
        assertNull("sync was off at start", shadowOf(app).getNextStartedService());

        Prefrancemanager.setSyncWifi(true);
        // onCreate is called again by hand so the start logic reads the preferences just set.
        app.onCreate();
        assertNull("Wi-Fi only, and Wi-Fi is not connected", shadowOf(app).getNextStartedService());

        Prefrancemanager.setSyncWifi(false);
        app.onCreate();
        // With Wi-Fi-only off, the same call now starts the service, and it is the first one
        // queued, since both earlier checks found the queue empty.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(Background_Service.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void startsWithWifiOnlySyncOnADeviceThatGivesNoWifiInfo() {
        Prefrancemanager app = (Prefrancemanager) RuntimeEnvironment.getApplication();
        Prefrancemanager.setSyncOn(true);
        Prefrancemanager.setSyncWifi(true);
        // Removing the Wi-Fi NetworkInfo makes the Wi-Fi lookup give null; the test requires that
        // start then neither throws nor starts the service.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        app.onCreate();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void splashHandsOverToTheCalculatorAfterOneAndAHalfSeconds() {
        Prefrancemanager.setSubscribed(true);
        // commit writes at once, so the splash built next sees a p_date one second in the past.
        Prefrancemanager.editor.putString("p_date", String.valueOf(System.currentTimeMillis() - 1000)).commit();
        // Taken before setup, so the idle below can be measured from the same starting point.
        long start = SystemClock.uptimeMillis();
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        assertFalse("p_date has passed", Prefrancemanager.isSubscribed());

        // setting up the window lets the clock run a little
        shadowOf(Looper.getMainLooper()).idleFor(start + 1450 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // The idle above stops 1450 ms after start; if setup took 30 ms it idles 1420 ms, leaving
        // the hand-over 50 ms away, so nothing has started yet.
        assertNull(started(splash));
        // A further 1500 ms carries the clock well past the 1.5 second mark.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        Intent next = started(splash);
        assertEquals(Calculator_Activity.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells a missing "type" extra apart from the 0 the splash sends.
        assertEquals(0, next.getIntExtra("type", -1));
        assertTrue(splash.isFinishing());
    }

    @After
    public void nothingPublished() {
        // Runs after every test; a leftover path would make later tests load the published
        // show_playurl of "1" instead of the defaults.
        System.clearProperty("remote_config");
    }

    @Test
    public void updateGateOpensOverTheCalculatorAndSkipsAfterItsCountdown() throws Exception {
        // the values published for the app, which the remote config fetch brings
        File published = File.createTempFile("remote_config", ".xml");
        // Two entries in the defaults-map XML form: show_playurl set to "1", which opens the gate,
        // and the store link the download button should use.
        Files.write(published.toPath(), ("<defaultsMap><entry><key>show_playurl</key><value>1</value></entry>"
                + "<entry><key>Play_url</key><value>market://details?id=com.belnorex.privacy</value></entry></defaultsMap>").getBytes());
        System.setProperty("remote_config", published.getPath());
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // Stored during setup already, before any delay passes.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(splash).getString("show_playurl", null));
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        // started is read twice: the gate intent comes first and the calculator intent after it.
        Intent gate = started(splash);
        assertEquals("the gate opens on top", UpdateRequiredActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(Calculator_Activity.class.getName(), started(splash).getComponent().getClassName());

        // Building from the gate intent gives the activity the same extras the splash sent.
        UpdateRequiredActivity update = Robolectric.buildActivity(UpdateRequiredActivity.class, gate).setup().get();
        TextView skip = update.findViewById(R.id.skipTextView);
        assertFalse(skip.isEnabled());
        update.onBackPressed();
        assertFalse("Back is blocked", update.isFinishing());

        // The download button opens Play_url as published, not the built-in https link.
        update.findViewById(R.id.download).performClick();
        Intent store = started(update);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.belnorex.privacy", store.getDataString());

        // the countdown runs on a Timer thread, one tick a second
        long end = System.currentTimeMillis() + 10000;
        // The Timer ticks in real time, so the loop sleeps 100 ms and then idles the main looper
        // to run the UI updates the ticks post; after ten seconds it gives up, and the text check
        // below then fails.
        while (!skip.isEnabled() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Skip >>", skip.getText().toString());
        skip.performClick();
        assertTrue(update.isFinishing());
    }

    @Test
    public void comingToTheForegroundAsksForAnAppOpenAdAndTheAppCarriesOn() {
        // ProcessLifecycleOwner only tracks state once this initializer provider is set up under
        // the app's lifecycle-process authority; without it the state check below would not see
        // the activity.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.belnorex.privacy.lifecycle-process");
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // Resuming the splash moves the whole process to RESUMED, which delivers ON_START.
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        List<String> said = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenManager")) {
            said.add(item.msg);
        }
        assertTrue("ON_START reached AppOpenManager, which asked for an ad: " + said,
                said.contains("onStart") && said.stream().anyMatch(m -> m.startsWith("error in loading")));
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        assertEquals(Calculator_Activity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void remoteConfigCompletionStoresItsValuesInTheDefaultPreferences() {
        // No remote_config property is set here, so these are the values stored without published
        // ones.
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        assertEquals("admob-app-id", prefs.getString("admob_unit_id", null));
        assertEquals(splash.getString(R.string.banner_id), prefs.getString("banner_ad_id", null));
        assertEquals(splash.getString(R.string.interstitial_id), prefs.getString("intersial_ad_id", null));
        assertEquals(splash.getString(R.string.native_id), prefs.getString("native_ad_id", null));
        assertEquals("https://play.google.com/store/apps/details?id=com.belnorex.privacy", prefs.getString("Play_url", null));
        // show_playurl comes out empty here, not the "1" that opens the gate in the update test.
        assertEquals("", prefs.getString("show_playurl", null));
    }
}
