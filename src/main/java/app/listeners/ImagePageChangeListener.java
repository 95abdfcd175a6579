/*
 * Updates the image viewer while swiping: the title becomes the current photo's name, and the
 * static toolbar is shown and then hidden three seconds later.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belnorex.privacy.Activity.Image_Show_Activity;

public class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    public final Image_Show_Activity activity;

    public ImagePageChangeListener(Image_Show_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This runs on every scroll step, not once per page, and each call posts its own hide.
        activity.setTitle(activity.photos.get(position).name);
        Image_Show_Activity.toolbar.setVisibility(View.VISIBLE);

        // new Handler() binds to the calling thread's looper, which is the UI thread, where pager
        // callbacks arrive.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Image_Show_Activity.toolbar.setVisibility(View.GONE);
            }
        }, 3000);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {

    }
}
