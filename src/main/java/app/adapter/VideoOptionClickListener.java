package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.belnorex.privacy.R;

// Marks the video option as the chosen capture type.
public class VideoOptionClickListener implements View.OnClickListener {
    public final HomeAdapter owner;
    public final LinearLayout selectedLayout, otherLayout;

    /**
     * Selecting this option highlights its own layout and clears the other's. Index 1 makes
     * CaptureClickListener launch the video camera.
     */
    public VideoOptionClickListener(HomeAdapter owner, LinearLayout selectedLayout, LinearLayout otherLayout) {
        this.owner = owner;
        this.selectedLayout = selectedLayout;
        this.otherLayout = otherLayout;
    }

    @Override
    public void onClick(View v) {
        selectedLayout.setBackground(owner.activity.getResources().getDrawable(R.drawable.edit_border));
        otherLayout.setBackground(null);
        owner.selectedIndex = 1;
    }
}
