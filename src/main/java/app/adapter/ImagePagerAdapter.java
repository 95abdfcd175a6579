/*
 * Supplies full-screen image pages to a ViewPager, one per MediaItem, loading each path with Glide
 * into a zoomable TouchImageView. Tapping an image toggles the static toolbar of
 * Image_Show_Activity, and showing it also schedules a hide 3000 ms later. Pages are matched to
 * views by identity. getItemPosition reports every page as gone, so the pager rebuilds its pages
 * on notifyDataSetChanged.
 */
package app.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import app.model.MediaItem;
import com.belnorex.privacy.Activity.Image_Show_Activity;
import com.belnorex.privacy.Custom.TouchImageView;
import com.belnorex.privacy.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public Activity activity;
    /**
     * Read by position on every page build and by getCount, so changes to this list appear after
     * notifyDataSetChanged.
     */
    public ArrayList<MediaItem> images;
    public LayoutInflater inflater;

    // no state is saved
    @Override
    public Parcelable saveState() {
        return null;
    }

    public ImagePagerAdapter(Activity activity2, ArrayList<MediaItem> arrayList) {
        this.activity = activity2;
        this.images = arrayList;
        this.inflater = LayoutInflater.from(activity2);
    }

    // builds the page for the given position and adds it to the container
    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View inflate = this.inflater.inflate(R.layout.item_slide_image, viewGroup, false);
        TouchImageView touchImageView = (TouchImageView) inflate.findViewById(R.id.imageView);
        Glide.with(this.activity).load(this.images.get(position).path).into(touchImageView);
        // The title is set while the pager's current page is built, not while a neighbour is.
        if (position == ((ViewPager) viewGroup).getCurrentItem()) this.activity.setTitle(this.images.get(position).name);
        // The page view is added to the container here, and the same view is returned as the page
        // key that isViewFromObject and destroyItem work with.
        viewGroup.addView(inflate);
        touchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap that shows the toolbar posts its own hide, 3000 ms later, on a new
                // Handler bound to the current thread's looper.
                if (Image_Show_Activity.toolbar.getVisibility() == 0) {
                    Image_Show_Activity.toolbar.setVisibility(8);
                } else {
                    Image_Show_Activity.toolbar.setVisibility(0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Image_Show_Activity.toolbar.setVisibility(8);
                        }
                    }, 3000);
                }
            }
        });
        return inflate;
    }

    // removes the page view from the container
    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the inflated view itself, so identity comparison matches a page
        // to its view.
        return view == obj;
    }

    @Override
    public int getItemPosition(Object obj) {
        // Tells the pager that no page keeps its position, so notifyDataSetChanged destroys and
        // rebuilds every existing page.
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }
}
