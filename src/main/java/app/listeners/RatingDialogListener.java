/*
 * Handles the submit click in the home rating dialog. With no star chosen, it only shows a hint
 * and leaves the dialog open. Otherwise it closes the dialog, stores the rate flag, and sends four
 * or five stars to the app's store page and lower ratings to an email chooser.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.belnorex.privacy.Activity.Home_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

public class RatingDialogListener implements View.OnClickListener {
    public final Home_Activity activity;

    public RatingDialogListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ratingValue is set by HomeRatingListener, and zero means no star has been picked.
        if (activity.ratingValue == 0) {
            Toast.makeText(activity, "please click on 5 Star to give us rating on playstore.", Toast.LENGTH_SHORT).show();
            return;
        }

        activity.rateDialog.dismiss();
        Prefrancemanager.editor.putBoolean("rate", true);
        // commit writes the flag synchronously before the next screen starts.
        Prefrancemanager.editor.commit();

        // For example, 4.0 or 5.0 opens the store page, while 3.5 opens email.
        if (activity.ratingValue >= 4) {
            String appPackageName = activity.getPackageName();
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            activity.startActivity(goToMarket);

        } else {

            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email; the
            // address from resources is encoded before it is appended.
            StringBuilder uriBuilder = new StringBuilder().append("mailto:")
                    .append(Uri.encode(activity.getResources().getString(R.string.feedback_email)));
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uriBuilder.toString()));
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
            try {
                activity.startActivity(Intent.createChooser(intent, "Send email via..."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
