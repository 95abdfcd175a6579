/*
 * Copies each rating bar change into the home activity's ratingValue. The dialog's submit click
 * later reads that value to choose between the store page and email.
 */
package app.listeners;

import com.belnorex.privacy.Activity.Home_Activity;
import com.willy.ratingbar.BaseRatingBar;

public class HomeRatingListener implements BaseRatingBar.OnRatingChangeListener {
    public final Home_Activity activity;

    public HomeRatingListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        activity.ratingValue = rating;
    }
}
