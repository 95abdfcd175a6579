/*
 * Tests the lock flow from the splash: setting a first PIN on the PIN pad or the calculator pad,
 * choosing a recovery question, unlocking, resetting a forgotten PIN and the Home reached
 * afterwards. calculatorFromSplash runs the splash through its delay and opens what it starts, so
 * each test begins where the app does; storePin seeds preferences beforehand where a PIN should
 * already exist. Each step is checked both in Prefrancemanager's stored values and in the intent
 * the screen started.
 */
package com.belnorex.privacy.start;

import static com.belnorex.privacy.start.StartSteps.enterPin;
import static com.belnorex.privacy.start.StartSteps.open;
import static com.belnorex.privacy.start.StartSteps.started;
import static com.belnorex.privacy.start.StartSteps.tap;
import static com.belnorex.privacy.start.StartSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.Activity.Calculator_Activity;
import com.belnorex.privacy.Activity.Home_Activity;
import com.belnorex.privacy.Activity.Recovery_Question_Activity;
import com.belnorex.privacy.Activity.Splash_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Issue 2 §3 jobs 4, 5, 7 and 8: first-run PIN, unlock, forgot PIN, Home after unlock. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

    private static Activity calculatorFromSplash() {
        Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // 1500 ms covers the splash's delay before it starts the calculator.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        return open(splash);
    }

    private static void storePin(String pin) {
        // Writes what a finished first run leaves: a PIN, question index 1 and its answer.
        Prefrancemanager.editor.putBoolean("pass", true).putString("password", pin).commit();
        Prefrancemanager.editor.putBoolean("qus", true).putInt("question", 1).putString("ans", "Rex").commit();
    }

    private static void assertStarted(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstRunPinTwiceThenRecoveryQuestionThenHome() {
        Activity calculator = calculatorFromSplash();
        // Done is tapped twice with nothing entered, so neither a first nor a repeated empty PIN
        // is saved.
        enterPin(calculator, "");
        enterPin(calculator, "");
        assertFalse("an empty PIN is not saved", Prefrancemanager.isPass());
        enterPin(calculator, "2468");
        // The first non-empty PIN only asks for it again; it is saved when the second entry
        // matches.
        assertEquals("Re-enter Password", ((TextView) calculator.findViewById(R.id.txt_password_title)).getText().toString());
        enterPin(calculator, "2468");
        assertTrue(Prefrancemanager.isPass());
        assertEquals("2468", Prefrancemanager.getPassword());

        Intent next = shadowOf(calculator).peekNextStartedActivity();
        assertStarted(Recovery_Question_Activity.class, next);
        // Type 0 opens the recovery screen to set a question; the forgot flow passes 2.
        assertEquals(0, next.getIntExtra("type", -1));
        Activity recovery = open(calculator);
        ((Spinner) recovery.findViewById(R.id.spinner_question)).setSelection(2);
        ((EditText) recovery.findViewById(R.id.question_ans)).setText("Rex");
        tap(recovery, R.id.save);
        // The spinner's position is saved as the question index.
        assertEquals(2, Prefrancemanager.sharedPreferences.getInt("question", -1));
        assertEquals("Rex", Prefrancemanager.getAns());

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Rex", ((TextView) confirm.findViewById(R.id.txt_answer)).getText().toString());
        // Saving shows a dialog repeating the answer; Home starts only on OK, and the recovery
        // screen then finishes.
        assertNull("Home waits for the confirmation", started(recovery));
        confirm.findViewById(R.id.ok).performClick();
        assertStarted(Home_Activity.class, started(recovery));
        assertTrue(recovery.isFinishing());
    }

    @Test
    public void firstRunOnTheCalculatorPadTakesFourDigitsAndEquals() {
        Activity calculator = calculatorFromSplash();
        // switch_img switches to the calculator pad and shows a dialog about it; OK keeps the pad.
        tap(calculator, R.id.switch_img);
        Dialog howItWorks = ShadowDialog.getLatestDialog();
        howItWorks.findViewById(R.id.ok).performClick();

        type(calculator, "13579=");
        // Five digits then = are refused with this toast and nothing is stored.
        assertEquals("the pad takes four digits", "Re-enter Password...", ShadowToast.getTextOfLatestToast());
        assertFalse(Prefrancemanager.isPass());
        type(calculator, "1357=");
        assertEquals("1357", Prefrancemanager.getPassword());
        // Setting the PIN on the calculator pad also makes the calculator the lock screen.
        assertTrue(Prefrancemanager.sharedPreferences.getBoolean("calenderScreen", false));
        assertStarted(Recovery_Question_Activity.class, started(calculator));
    }

    @Test
    public void calculatorOnlyModeOpensNothingWithoutAPassword() {
        Activity calculator = calculatorFromSplash();
        tap(calculator, R.id.switch_img);
        // Cancel leaves no PIN, so = has nothing to unlock.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle).performClick();
        type(calculator, "=");
        assertNull(started(calculator));
    }

    @Test
    public void unlockOpensHomeOnlyForTheRightPin() {
        storePin("1234");
        Activity calculator = calculatorFromSplash();
        enterPin(calculator, "");
        assertNull("empty entry", started(calculator));
        // The right digits in the wrong order are refused.
        enterPin(calculator, "1243");
        assertNull("wrong PIN", started(calculator));
        tap(calculator, R.id.clear_btn_vault);
        // A refused entry stays; a tap on clear removes its last digit, 1243 becoming 124, and a
        // long click clears it all.
        assertEquals("124", ((TextView) calculator.findViewById(R.id.output_text_vault)).getText().toString());
        calculator.findViewById(R.id.clear_btn_vault).performLongClick();
        enterPin(calculator, "1234");
        assertStarted(Home_Activity.class, started(calculator));
    }

    @Test
    public void forgotPinAnswersTheQuestionAndSetsANewPin() {
        storePin("1234");
        Activity calculator = calculatorFromSplash();
        tap(calculator, R.id.reset_valut);
        Intent next = shadowOf(calculator).peekNextStartedActivity();
        // reset_valut starts the recovery screen with type 2, which asks the stored question.
        assertEquals(2, next.getIntExtra("type", -1));
        Activity recovery = open(calculator);
        // storePin saved question 1, so the text is AppConstants.questions[1].
        assertEquals(app.util.AppConstants.questions[1], ((TextView) recovery.findViewById(R.id.recover_question)).getText().toString());

        EditText answer = recovery.findViewById(R.id.recover_ans);
        answer.setText("rex");
        tap(recovery, R.id.save);
        // The answer is compared case-sensitively: rex does not match the stored Rex.
        assertEquals("Enter Correct Answer...", ShadowToast.getTextOfLatestToast());
        assertNull(started(recovery));

        answer.setText("Rex");
        tap(recovery, R.id.save);
        assertTrue(recovery.isFinishing());
        next = shadowOf(recovery).peekNextStartedActivity();
        assertStarted(Calculator_Activity.class, next);
        // The right answer finishes recovery and starts the calculator with type 2 to set a new
        // PIN.
        assertEquals(2, next.getIntExtra("type", -1));
        Activity reset = open(recovery);
        enterPin(reset, "9876");
        enterPin(reset, "9876");
        // Two matching entries save 9876; a third entry on the same screen then unlocks with it.
        assertEquals("9876", Prefrancemanager.getPassword());
        enterPin(reset, "9876");
        assertStarted(Home_Activity.class, started(reset));
    }

    @Test
    public void homeOpensAfterUnlockWithItsTilesAndDrawer() {
        storePin("1234");
        Activity calculator = calculatorFromSplash();
        enterPin(calculator, "1234");
        Activity home = open(calculator);
        // Home shows twelve tiles, the ones tapTile indexes into.
        assertEquals(12, ((RecyclerView) home.findViewById(R.id.home_recycler)).getAdapter().getItemCount());
        assertTrue(home.findViewById(R.id.drawer_home) != null && home.findViewById(R.id.navigation) != null);
    }
}
