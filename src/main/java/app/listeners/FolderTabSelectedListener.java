package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.belnorex.privacy.Activity.Drivefolder_Activity;

public class FolderTabSelectedListener implements TabLayout.d {
    public final Drivefolder_Activity activity;

    public FolderTabSelectedListener(Drivefolder_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.g tab) {

    }

    /**
     * Only c does anything: it moves the view pager to the item given by tab.d.
     */
    @Override
    public void c(TabLayout.g tab) {
        activity.viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void b(TabLayout.g tab) {

    }
}
