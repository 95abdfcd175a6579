package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.browse.PhotosFragment;
import app.ui.browse.VideosFragment;

/**
 * Holds the page count given at construction; getCount() returns it.
 */
public class CountedSection extends FragmentPagerAdapter {
    public int count;

    public CountedSection(FragmentManager fm, int count) {
        super(fm,count);
        this.count = count;
    }

    // number of pages
    @Override
    public int getCount() {
        return count;
    }

    // page 0 lists the Drive photos, page 1 the Drive videos
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new PhotosFragment();
        }
        return new VideosFragment();
    }
}
