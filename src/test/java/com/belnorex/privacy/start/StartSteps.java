package com.belnorex.privacy.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belnorex.privacy.R;

import org.robolectric.Robolectric;

/** What a user does on the start path: taps keys, opens the screen the app started. */
final class StartSteps {

    private static final int[] PIN_KEYS = {R.id.number0_btn_vault, R.id.number1_btn_vault, R.id.number2_btn_vault,
            R.id.number3_btn_vault, R.id.number4_btn_vault, R.id.number5_btn_vault, R.id.number6_btn_vault,
            R.id.number7_btn_vault, R.id.number8_btn_vault, R.id.number9_btn_vault};
    private static final int[] CALC_KEYS = {R.id.number0_btn, R.id.number1_btn, R.id.number2_btn, R.id.number3_btn,
            R.id.number4_btn, R.id.number5_btn, R.id.number6_btn, R.id.number7_btn, R.id.number8_btn, R.id.number9_btn};

    private StartSteps() {
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the digits on the PIN pad and taps done. */
    static void enterPin(Activity activity, String pin) {
        for (char c : pin.toCharArray()) {
            tap(activity, PIN_KEYS[c - '0']);
        }
        tap(activity, R.id.rl_3);
    }

    /** Types on the calculator pad: digits and the keys + - x ÷ % = . */
    static void type(Activity activity, String keys) {
        for (char c : keys.toCharArray()) {
            switch (c) {
                case '+': tap(activity, R.id.plus_btn); break;
                case '-': tap(activity, R.id.minus_btn); break;
                case 'x': tap(activity, R.id.multiply_btn); break;
                case '÷': tap(activity, R.id.divide_btn); break;
                case '%': tap(activity, R.id.persantage_btn); break;
                case '=': tap(activity, R.id.equal_btn); break;
                case '<': tap(activity, R.id.clear_btn); break;
                default: tap(activity, CALC_KEYS[c - '0']);
            }
        }
    }

    /** The activity the given one started last, or null. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen the given activity started, as the system would. */
    static Activity open(Activity activity) {
        Intent next = started(activity);
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
