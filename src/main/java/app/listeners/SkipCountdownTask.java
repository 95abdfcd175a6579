package app.listeners;

import java.util.Timer;
import java.util.TimerTask;

public class SkipCountdownTask extends TimerTask {
    public final UpdateRequiredActivity owner;
    public final Timer timer;

    public SkipCountdownTask(UpdateRequiredActivity owner, Timer timer) {
        this.owner = owner;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Runs on the timer thread. The counter changes here, before the posted UI step reads it.
        owner.secondsLeft--;
        owner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.mTVSkip.setText("Skip " + owner.secondsLeft + "s");
                owner.mTVSkip.setEnabled(false);
                // At zero, or below when the timer thread ran ahead of this step, Skip becomes
                // usable and the timer is cancelled.
                if (owner.secondsLeft <= 0) {
                    owner.mTVSkip.setText("Skip >>");
                    owner.mTVSkip.setEnabled(true);
                    timer.cancel(); // Stop the timer when secondsLeft reaches 0
                }
            }
        });
    }
}
