/*
 * Working replacement of RackMonthPicker (com.kal.rackmonthpicker, published on JitPack only), written
 * from its one caller, Add_Card_Activity: a dialog to pick a month and a year. OK hands the month (1-12),
 * the first and last day of that month, the four-digit year and the month's short name to the
 * ui.callback.CardDateListener; Cancel hands the dialog to the ui.callback.DialogListener. These two
 * interfaces are the picker's listener types as this tree names them.
 */
package com.kal.rackmonthpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import ui.callback.CardDateListener;
import ui.callback.DialogListener;

public class RackMonthPicker {
    private final Context context;
    private CardDateListener positiveListener;
    private DialogListener negativeListener;

    public RackMonthPicker(Context context) {
        this.context = context;
    }

    public RackMonthPicker setPositiveButton(CardDateListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public RackMonthPicker setNegativeButton(DialogListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        final String[] months = new DateFormatSymbols(Locale.ENGLISH).getShortMonths();

        final NumberPicker monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        String[] labels = new String[12];
        System.arraycopy(months, 0, labels, 0, 12);
        monthPicker.setDisplayedValues(labels);
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);

        final NumberPicker yearPicker = new NumberPicker(context);
        int year = now.get(Calendar.YEAR);
        yearPicker.setMinValue(year - 10);
        yearPicker.setMaxValue(year + 30);
        yearPicker.setValue(year);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(monthPicker);
        layout.addView(yearPicker);

        final AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                int month = monthPicker.getValue();
                int year = yearPicker.getValue();
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month - 1, 1);
                if (positiveListener != null) {
                    positiveListener.onDateSet(month, 1, picked.getActualMaximum(Calendar.DAY_OF_MONTH), year, months[month - 1]);
                }
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (negativeListener != null) {
                    negativeListener.onDialogAction(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
