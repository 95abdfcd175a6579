// Working replacement of com.willy.ratingbar.ScaleRatingBar (written from its callers): the same
// five-star bar as BaseRatingBar, used as a view in dialog_rate.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stars don't scale on tap, unlike the library's ScaleRatingBar.
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
