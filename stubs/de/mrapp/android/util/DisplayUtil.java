// Working replacement of de.mrapp.android.util.DisplayUtil (android-util, not served here).
package de.mrapp.android.util;

import android.content.Context;

public class DisplayUtil {

    /** The width of the display in pixels. */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
