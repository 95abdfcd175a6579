/*
 * Keeps the drive folder view pager in step with its tab bar.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.belnorex.privacy.Activity.Drivefolder_Activity;

public class FolderTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final Drivefolder_Activity activity;

    public FolderTabSelectedListener(Drivefolder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Only onTabSelected does anything: it moves the view pager to the tab's position.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab index is used directly as the page index, so tabs and pages must be in the same
        // order.
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
