package app.listeners;

import com.belnorex.privacy.Activity.Home_Activity;
import com.willy.ratingbar.BaseRatingBar;

/**
 * Keeps a reference to the home activity for rating bar events.
 */
public class HomeRatingListener implements BaseRatingBar.a {
    public final Home_Activity activity;

    public HomeRatingListener(Home_Activity activity) {
        this.activity = activity;
    }
}
