/*
 * Helpers shared by every area's tests for acting as a user and moving between screens. Each tap
 * idles the main looper so the work a click posts has run before the test checks anything; started
 * takes the next intent an activity launched and open builds that intent's activity, which
 * together play the system switching screens. vaultOnThisDevice must come before any vault file or
 * screen, and home reaches Home through the stored PIN the way a user does.
 */
package com.belnorex.privacy.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.Activity.Calculator_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.function.BooleanSupplier;

import app.util.AppConstants;

/** What a user does: taps keys, opens the screen the app started; shared by every area's tests. */
public final class StartSteps {

    /**
     * Indexed by digit: PIN_KEYS[3] is the PIN pad's 3 key.
     */
    private static final int[] PIN_KEYS = {R.id.number0_btn_vault, R.id.number1_btn_vault, R.id.number2_btn_vault,
            R.id.number3_btn_vault, R.id.number4_btn_vault, R.id.number5_btn_vault, R.id.number6_btn_vault,
            R.id.number7_btn_vault, R.id.number8_btn_vault, R.id.number9_btn_vault};
    private static final int[] CALC_KEYS = {R.id.number0_btn, R.id.number1_btn, R.id.number2_btn, R.id.number3_btn,
            R.id.number4_btn, R.id.number5_btn, R.id.number6_btn, R.id.number7_btn, R.id.number8_btn, R.id.number9_btn};

    private StartSteps() {
    }

    /**
     * Idling after the click runs what the click posted, so its effects are visible on return.
     */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the digits on the PIN pad and taps done. */
    public static void enterPin(Activity activity, String pin) {
        // Only digits may appear: any other character gives an index outside 0 to 9 and throws.
        for (char c : pin.toCharArray()) {
            tap(activity, PIN_KEYS[c - '0']);
        }
        // rl_3 is the PIN pad's done key; an empty pin only taps done.
        tap(activity, R.id.rl_3);
    }

    /** Types on the calculator pad: digits and the keys + - x ÷ % = . */
    public static void type(Activity activity, String keys) {
        for (char c : keys.toCharArray()) {
            switch (c) {
                case '+': tap(activity, R.id.plus_btn); break;
                case '-': tap(activity, R.id.minus_btn); break;
                case 'x': tap(activity, R.id.multiply_btn); break;
                case '÷': tap(activity, R.id.divide_btn); break;
                case '%': tap(activity, R.id.persantage_btn); break;
                case '=': tap(activity, R.id.equal_btn); break;
                case '<': tap(activity, R.id.clear_btn); break;
                // Any character not listed above must be a digit, as in enterPin.
                default: tap(activity, CALC_KEYS[c - '0']);
            }
        }
    }

    /** Stores a PIN (1234) with its recovery answer (Rex), as the first run leaves them. */
    public static void storePin() {
        Prefrancemanager.editor.putBoolean("pass", true).putString("password", "1234").commit();
        Prefrancemanager.editor.putBoolean("qus", true).putInt("question", 1).putString("ans", "Rex").commit();
    }

    /**
     * The host's part: this test's external storage (Robolectric gives each test a new one) holds
     * the vault folders, and storage is granted.
     */
    public static void vaultOnThisDevice() {
        // Robolectric's native graphics look up the java.nio buffer classes once, on the first
        // thread that hands them a buffer; done here, on the test's own thread, before a worker can.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        // Every vault path lives under this test's external storage.
        AppConstants.rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.calculator_vault";
        // Several names alias one folder, so hidden photos share the photo vault and hidden videos
        // share the video vault.
        AppConstants.imageDir = AppConstants.hideDir = AppConstants.PHOTOS_DIR = AppConstants.rootDir + "/.photos";
        AppConstants.videoDir = AppConstants.hiddenFolderPath = AppConstants.VIDEOS_DIR = AppConstants.rootDir + "/.videos";
        AppConstants.intruderDir = AppConstants.rootDir + "/.intruder";
        // deletedPath, recycleBinDir and deletedFolderPath all name the bin folder.
        AppConstants.recycleBinDir = AppConstants.deletedPath = AppConstants.deletedFolderPath = AppConstants.rootDir + "/.recyclebin";
        // Granted up front so screens that check storage access go ahead without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Home as the user reaches it: a stored PIN typed on the calculator's PIN pad. */
    public static Activity home() {
        // 1234 is stored, then typed, and open builds the Home the calculator started.
        storePin();
        Activity calculator = Robolectric.buildActivity(Calculator_Activity.class).setup().get();
        enterPin(calculator, "1234");
        return open(calculator);
    }

    /** Lays out a list as a 1080×1800 screen would, so its rows exist. */
    public static void layOut(View view) {
        // EXACTLY specs force the size whatever the list's own layout parameters say.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1800);
    }

    /** The row at position of a list, laid out first. */
    public static View row(RecyclerView list, int position) {
        layOut(list);
        // findViewHolderForAdapterPosition gives null for a position not laid out on that screen,
        // so this then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps Home's tile at index (HomeMenuListener's order) and returns what it started, or null. */
    public static Intent tapTile(Activity home, int index) {
        // The tap target is each tile's card view; idling lets the click's posted work start the
        // next screen.
        row(home.findViewById(R.id.home_recycler), index).findViewById(R.id.card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return started(home);
    }

    /** Idles the main thread until a screen's worker thread is done. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds; each sleep lets the worker run and each
        // idle delivers what it posted.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Still false after the last round fails the test.
        assertTrue("the worker finished", done.getAsBoolean());
    }

    /** The activity the given one started last, or null. */
    public static Intent started(Activity activity) {
        // getNextStartedActivity also removes the intent, so a second call gives the one after it
        // or null; peekNextStartedActivity looks without taking it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen the given activity started, as the system would. */
    public static Activity open(Activity activity) {
        return open(started(activity));
    }

    /** Opens the screen an intent names, as the system would. */
    public static Activity open(Intent next) {
        try {
            // The class named by the intent's component is loaded and must be an Activity; setup
            // runs it through create, start and resume with that intent.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
