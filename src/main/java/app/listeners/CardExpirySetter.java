/*
 * Takes a picked date, stores its month and year on the card activity, and writes them into the
 * expiry field.
 */
package app.listeners;

import com.belnorex.privacy.Activity.Add_Card_Activity;

import java.text.DecimalFormat;

import ui.callback.CardDateListener;

public class CardExpirySetter implements CardDateListener {

    public final Add_Card_Activity activity;

    public CardExpirySetter(Add_Card_Activity activity) {
        this.activity = activity;
    }

    /**
     * Month is zero-padded: month 3 and year 2027 give "03/2027".
     */
    @Override
    public void onDateSet(int month, int day, int week, int year, String name) {
        Add_Card_Activity activity = this.activity;
        activity.selectedMonth = month;
        // The day, week and name arguments play no part; only month and year are stored.
        activity.selectedYear = year;

        activity.expiryText.setText(new DecimalFormat("00").format(month) + "/" + year);
        // Set after the fields and text are written, marking that an expiry date has been picked.
        activity.dateSelected = true;
    }
}
