/*
 * Exercises the cover calculator's live result line and its unlock, with PIN 1234 stored and the
 * calculator chosen as lock screen before each test. Keys go through StartSteps.type, where < is
 * backspace and x is multiply.
 */
package com.belnorex.privacy.start;

import static com.belnorex.privacy.start.StartSteps.started;
import static com.belnorex.privacy.start.StartSteps.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.belnorex.privacy.Activity.Calculator_Activity;
import com.belnorex.privacy.Activity.Home_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 2 §3 job 6: the cover calculator computes as the user types; the password then "=" unlocks. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private Activity calculator;

    @Before
    public void calculatorPadWithAPassword() {
        // pass, password and qus mark a PIN and a recovery answer as already set, so the pad
        // unlocks rather than asking for a new PIN.
        Prefrancemanager.editor.putBoolean("pass", true).putString("password", "1234").putBoolean("qus", true).commit();
        Prefrancemanager.setCalenderScreen(true);
        calculator = Robolectric.buildActivity(Calculator_Activity.class).setup().get();
    }

    private String shown() {
        return ((TextView) calculator.findViewById(R.id.output_text)).getText().toString();
    }

    private void clearAll() {
        // A long click on clear empties the input, so each case starts from nothing.
        calculator.findViewById(R.id.clear_btn).performLongClick();
    }

    @Test
    public void computesAsTheUserTypesAndThePasswordOpensHome() {
        type(calculator, "12+30");
        assertEquals("=42", shown());
        clearAll();
        type(calculator, "1÷3");
        // 1÷3 is shown cut to eight decimal places.
        assertEquals("=0.33333333", shown());
        clearAll();
        type(calculator, "50%3");
        // % followed by a digit inserts a multiply, so 50%3 is 50% × 3 = 0.5 × 3 = 1.5.
        assertEquals("50%x3", ((TextView) calculator.findViewById(R.id.input_text)).getText().toString());
        assertEquals("=1.5", shown());
        clearAll();
        // Typing the stored PIN then = opens Home instead of showing a result.
        type(calculator, "1234=");
        assertEquals(Home_Activity.class.getName(), started(calculator).getComponent().getClassName());
    }

    @Test
    public void numbersWithLeadingZerosAreDecimal() {
        type(calculator, "12+030");
        // 030 is read as thirty, so 12+030 is 42; read as octal it would be 24 and give 36.
        assertEquals("=42", shown());
        clearAll();
        type(calculator, "0x5+7");
        // x is the multiply key here, so this is 0×5+7 = 7.
        assertEquals("=7", shown());
    }

    @Test
    public void divisionByZeroIsRefusedAndTheInputStays() {
        type(calculator, "5÷2");
        assertEquals("=2.5", shown());
        // Backspace removes the 2, and a 0 is typed in its place.
        type(calculator, "<0");
        assertEquals("Division by zero is not allowed", ShadowToast.getTextOfLatestToast());
        assertEquals("5÷0", ((TextView) calculator.findViewById(R.id.input_text)).getText().toString());
        // The result line shows the refused input instead of a result.
        assertEquals("5÷0", shown());
    }

    @Test
    public void backspaceShowsTheResultOfWhatIsLeft() {
        type(calculator, "12+30<");
        // Backspace drops the last 0, leaving 12+3, which gives 15.
        assertEquals("=15", shown());
    }
}
