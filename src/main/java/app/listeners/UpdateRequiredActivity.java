/*
 * Full-screen notice that this app version is outdated. A download button opens the address saved
 * under Play_url in the default shared preferences. A Skip label stays disabled until
 * SkipCountdownTask, run on a one-second timer, counts secondsLeft down to zero; Skip then
 * finishes the activity. The back key is ignored, so back does not close the screen.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.privacy.R;

import java.util.Timer;

public class UpdateRequiredActivity extends AppCompatActivity {

    public Button mNewUpdate;
    public TextView mTVSkip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update);
        mTVSkip = (TextView) findViewById(R.id.skipTextView);
        mNewUpdate = (Button) findViewById(R.id.download);
        // Stays disabled until the countdown task reaches zero and enables it.
        mTVSkip.setEnabled(false);
        TextView mTVDescription = (TextView) findViewById(R.id.description);
        mTVDescription.setText(getResources().getText(R.string.app_name) + " is deprecated. so please download latest version application.");
        mTVSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        mNewUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // If Play_url was never stored, the empty default is parsed as the URI, and an
                    // ActivityNotFoundException from the start is swallowed.
                    startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(PreferenceManager.getDefaultSharedPreferences(UpdateRequiredActivity.this).getString("Play_url", ""))));
                }
                catch(ActivityNotFoundException anf)
                {
                    // No app can open the store link; ignore.
                }
            }
        });
        // Started after the views are bound, because the task writes to mTVSkip.
        startTimer();
    }

    @Override
    public void onBackPressed() { /* Prevent activity to close */ }

    private void startTimer()
    {
        Timer timer = new Timer();
        // A delay of 0 runs the first tick at once, so starting from 6 the label shows Skip 5s
        // right away and reaches zero on the sixth tick, about five seconds later.
        timer.schedule(new SkipCountdownTask(UpdateRequiredActivity.this, timer), 0, 1000); // Repeat every second
    }

    /**
     * Countdown start value, shared with SkipCountdownTask, which decrements it on the timer
     * thread and reads it on the UI thread.
     */
    public int secondsLeft = 6;
}
