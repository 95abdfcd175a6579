/*
 * Shows two pages, photos and videos, in a ViewPager tied to a TabLayout with two tabs. The
 * pager's adapter creates a PhotosFragment at position 0 and a VideosFragment at position 1. Tab
 * selections go to FolderTabSelectedListener, and page swipes select the matching tab through
 * TabLayoutOnPageChangeListener, so tab and page stay in step.
 */
package com.belnorex.privacy.Activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belnorex.privacy.R;
import com.google.android.material.tabs.TabLayout;

import app.listeners.FolderTabSelectedListener;
import app.ui.browse.PhotosFragment;
import app.ui.browse.VideosFragment;

/**
 * The backed-up folders: a Photos tab and a Videos tab, each a page of the view pager.
 */
public class Drivefolder_Activity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drivefolder);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Drive Folder");
        tabLayout = findViewById(R.id.drive_tabs);
        viewPager = findViewById(R.id.drive_pager);
        // TabLayoutOnPageChangeListener selects the tab at the page's position, so the tab order
        // here must match getItem: Photos at 0, Videos at 1.
        tabLayout.addTab(tabLayout.newTab().setText("Photos"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // page's fragment stays merely started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new PhotosFragment() : new VideosFragment();
            }

            @Override
            public int getCount() {
                // Must equal the number of tabs added above, or tabs and pages stop matching.
                return 2;
            }
        });
        tabLayout.addOnTabSelectedListener(new FolderTabSelectedListener(this));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return false;
    }
}
