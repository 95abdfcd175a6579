// Working replacement of the com.willy.ratingbar rating bar (written from its callers): a row of
// five stars; tapping a star sets the rating to that many stars and tells the change listener.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private static final int NUM_STARS = 5;
    private final TextView[] stars = new TextView[NUM_STARS];
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Reads none of the library's srb_ attributes, so the bar always has five stars starting at
     * zero.
     */
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < NUM_STARS; i++) {
            final int count = i + 1;
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(36);
            star.setPadding(8, 0, 8, 0);
            star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(count, true);
                }
            });
            stars[i] = star;
            addView(star);
        }
        setRating(0, false);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Private here and without getRating, which the library makes public.
     */
    private void setRating(float value, boolean fromUser) {
        rating = value;
        for (int i = 0; i < NUM_STARS; i++) {
            stars[i].setTextColor(i < rating ? Color.rgb(255, 179, 0) : Color.rgb(189, 189, 189));
        }
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }
}
