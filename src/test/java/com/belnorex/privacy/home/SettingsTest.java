/*
 * Robolectric tests that drive the Settings, hide-app and upsell screens through the same taps a
 * user makes, starting each test from the vault state StartSteps sets up. The private helpers
 * reach Settings through Home's drawer, flip switches and tap dialog views while advancing the
 * main looper so listeners and posted work run, and check that an intent targets UpsellActivity
 * with a given "type" extra. One test walks the PIN change, the recovery question, the lock style
 * and the paid rows for an unsubscribed user. Another follows the launcher component's enabled
 * state across hide-switch flips, and the last shows the upsell completing nothing without
 * payment.
 */
package com.belnorex.privacy.home;

import static com.belnorex.privacy.start.StartSteps.enterPin;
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
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnorex.privacy.Activity.Calculator_Activity;
import com.belnorex.privacy.Activity.Hideapp_Activity;
import com.belnorex.privacy.Activity.UpsellActivity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Issue 7 jobs 6 and 7: Settings, Hideapp_Activity and the unpaid UpsellActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        // Every test relies on this state, including the old PIN "1234" and the saved answer "Rex"
        // that the first test asserts.
        vaultOnThisDevice();
    }

    /** Settings as the user reaches it: Home's drawer. */
    private static Activity settings() {
        Activity home = home();
        // The drawer item makes Home start Settings, and open() builds and returns the activity
        // that Home asked for.
        tap(home, R.id.nav_setting);
        return open(home);
    }

    /** A tap on a switch: it slides, then tells its listener. */
    private static void flip(Activity activity, int id) {
        ((SwitchButton) activity.findViewById(id)).toggle();
        // Advancing the main looper by a second lets the switch finish its slide and call its
        // listener before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tapIn(Dialog dialog, int id) {
        // Idling after the click runs any work the click posted, such as closing the dialog or
        // finishing its activity.
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertUpsell(int type, Intent intent) {
        // The -1 default means a missing "type" extra fails for every type the tests check, since
        // those are 0 and 1.
        assertEquals(UpsellActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", -1));
    }

    private static String title(Activity calculator) {
        // The PIN-change flow rewrites this prompt at each step, so the test reads it to tell
        // which step the screen has reached.
        return ((TextView) calculator.findViewById(R.id.txt_password_title)).getText().toString();
    }

    @Test
    public void changePinRecoveryQuestionLockStyleAndPaidRows() {
        Activity settings = settings();
        tap(settings, R.id.setting_cpass);
        Activity calculator = open(settings);
        // The toast count is saved so the test can show that an empty entry raises no toast at
        // all.
        int toasts = ShadowToast.shownToastCount();
        enterPin(calculator, "");
        assertEquals(toasts, ShadowToast.shownToastCount());
        enterPin(calculator, "9999");
        assertEquals("Enter Correct Old Password", ShadowToast.getTextOfLatestToast());
        // "9999" left four digits on the display, so four taps on clear empty it before the real
        // old PIN is typed.
        for (int i = 0; i < 4; i++) {
            tap(calculator, R.id.clear_btn_vault);
        }
        // The right old PIN moves the prompt to a new password, and the same new PIN entered twice
        // is saved, after which the calculator finishes.
        enterPin(calculator, "1234");
        assertEquals("Enter New Password", title(calculator));
        enterPin(calculator, "5678");
        assertEquals("Re-enter Password", title(calculator));
        enterPin(calculator, "5678");
        assertEquals("5678", Prefrancemanager.getPassword());
        assertTrue(calculator.isFinishing());

        tap(settings, R.id.setting_question);
        Activity question = open(settings);
        EditText answer = question.findViewById(R.id.question_ans);
        assertEquals("Rex", answer.getText().toString());
        // An empty answer is refused with a toast and leaves the stored answer as it was.
        answer.setText("");
        tap(question, R.id.save);
        assertEquals("Select Question and Write Answer...", ShadowToast.getTextOfLatestToast());
        assertEquals("Rex", Prefrancemanager.getAns());
        ((Spinner) question.findViewById(R.id.spinner_question)).setSelection(3);
        answer.setText("Max");
        tap(question, R.id.save);
        tapIn(ShadowDialog.getLatestDialog(), R.id.ok);
        assertTrue(question.isFinishing());
        assertEquals(3, Prefrancemanager.sharedPreferences.getInt("question", -1));
        assertEquals("Max", Prefrancemanager.getAns());

        // Each pair holds the lock-style option in the dialog and the layout a freshly built
        // Calculator_Activity must show once that style is chosen. Building a new activity shows
        // the choice was stored and not only applied to the open screen.
        int[][] styles = {{R.id.txt_calculator, R.id.layout_Calender}, {R.id.txt_lock, R.id.layout_vault}};
        for (int[] style : styles) {
            tap(settings, R.id.setting_screen);
            tapIn(ShadowDialog.getLatestDialog(), style[0]);
            Activity next = Robolectric.buildActivity(Calculator_Activity.class).setup().get();
            assertEquals(View.VISIBLE, next.findViewById(style[1]).getVisibility());
        }

        // With camera permission granted, an unsubscribed user's flip of the intruder switch opens
        // the upsell with type 0 and leaves intruder off. The hide-app row opens the upsell with
        // type 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        flip(settings, R.id.intruder_switch);
        assertUpsell(0, started(settings));
        assertFalse(Prefrancemanager.isIntruder());
        tap(settings, R.id.setting_hideappp);
        assertUpsell(1, started(settings));
    }

    @Test
    public void hideAppSwitchDisablesTheLauncherAfterOk() {
        // Subscribed, the hide-app row opens Hideapp_Activity itself, where the first test sent an
        // unpaid user to the upsell.
        Prefrancemanager.setSubscribed(true);
        Activity settings = settings();
        tap(settings, R.id.setting_hideappp);
        Hideapp_Activity hide = (Hideapp_Activity) open(settings);
        PackageManager pm = hide.getPackageManager();
        ComponentName launcher = new ComponentName(hide, "com.belnorex.privacy.Launcher");

        // The first flip asks for confirmation in a dialog. Its negative button leaves the
        // launcher in its DEFAULT state and starts no activity.
        flip(hide, R.id.hide_switch);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("Open Mail"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(launcher));
        assertNull(started(hide));

        // The next flip, made with no dialog, sets the launcher explicitly ENABLED rather than
        // back to DEFAULT.
        flip(hide, R.id.hide_switch);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(launcher));
        flip(hide, R.id.hide_switch);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's work is posted, so the looper is drained before the launcher state
        // and the started intent are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(launcher));
        // The started intent wraps the mail intent in EXTRA_INTENT. That inner intent is a send
        // intent pinned to one package, whose subject is the app name followed by " Link".
        Intent mail = started(hide).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals(hide.getString(R.string.app_name) + " Link", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // One more flip brings the launcher back to ENABLED.
        flip(hide, R.id.hide_switch);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(launcher));
    }

    @Test
    public void upsellUnpaidCompletesNothing() {
        Activity home = home();
        // Tile 10 on Home opens the upsell.
        Activity upsell = open(tapTile(home, 10));
        // Continue is tapped once with no plan chosen and once after the first plan. Five seconds
        // of looper time let any delayed work run, yet the user stays unsubscribed, nothing is
        // started and the screen stays open until close.
        tap(upsell, R.id.continue_payment);
        tap(upsell, R.id.first_radio);
        tap(upsell, R.id.continue_payment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(Prefrancemanager.isSubscribed());
        assertNull(started(upsell));
        assertFalse(upsell.isFinishing());
        tap(upsell, R.id.close);
        assertTrue(upsell.isFinishing());
    }
}
