// Working replacement of de.mrapp.android.util.ThemeUtil (android-util, not served here).
package de.mrapp.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

public class ThemeUtil {

    /** The dimension the context's theme gives the attribute, in pixels; throws when the theme has none. */
    public static int getDimensionPixelSize(Context context, int resourceId) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{resourceId});
        try {
            int size = typedArray.getDimensionPixelSize(0, -1);
            if (size == -1) {
                throw new Resources.NotFoundException("Resource ID #0x" + Integer.toHexString(resourceId) + " is not valid");
            }
            return size;
        } finally {
            typedArray.recycle();
        }
    }
}
