package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.belnorex.privacy.R;

// Marks the photo option as the chosen capture type.
public class PhotoOptionClickListener implements View.OnClickListener {
    /**
     * Selecting this option highlights its own layout and clears the other's, so only one option
     * looks chosen at a time.
     */
    public final HomeAdapter owner;
    public final LinearLayout selectedLayout, otherLayout;

    public PhotoOptionClickListener(HomeAdapter owner, LinearLayout selectedLayout, LinearLayout otherLayout) {
        this.owner = owner;
        this.selectedLayout = selectedLayout;
        this.otherLayout = otherLayout;
    }

    @Override
    public void onClick(View v) {
        selectedLayout.setBackground(owner.activity.getResources().getDrawable(R.drawable.edit_border));
        otherLayout.setBackground(null);
        // Index 0 makes CaptureClickListener launch the photo camera; -1 means no option is chosen
        // yet.
        owner.selectedIndex = 0;
    }
}
