/*
 * Applies system window insets to the tab switcher as padding, then registers swipe and pull-down
 * drag gestures limited to the toolbar strip inside those insets. The strip spans from the left
 * inset to the display width minus the right inset, and from the top inset, plus the tablet tab
 * container height on the tablet layout, down by one action-bar height. The insets are returned
 * unconsumed.
 */
package app.ui.listeners;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.view.View;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;
import com.belnorex.privacy.R;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import de.mrapp.android.tabswitcher.Layout;
import de.mrapp.android.tabswitcher.PullDownGesture;
import de.mrapp.android.tabswitcher.SwipeGesture;
import de.mrapp.android.util.DisplayUtil;
import de.mrapp.android.util.ThemeUtil;

/**
 * Window insets listener for tab switcher.
 */
public class InsetsListener implements OnApplyWindowInsetsListener {
    public final Browser_Activity_Tabswitcher tabSwitcher;

    public InsetsListener(Browser_Activity_Tabswitcher tabSwitcher) {
        this.tabSwitcher = tabSwitcher;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int left = insets.getSystemWindowInsetLeft();
        int top = insets.getSystemWindowInsetTop();
        int right = insets.getSystemWindowInsetRight();
        int bottom = insets.getSystemWindowInsetBottom();
        tabSwitcher.tabSwitcher.setPadding(left, top, right, bottom);
        float marginTop = top;

        if (tabSwitcher.tabSwitcher.getLayout() == Layout.TABLET) {
            marginTop += tabSwitcher.getResources().getDimensionPixelSize(R.dimen.tablet_tab_container_height);
        }

        float marginLeft = left;
        // This is an absolute x coordinate, not a margin width: on a 1080-pixel-wide display with
        // a right inset of 0 the area ends at x = 1080.
        float marginRight = DisplayUtil.getDisplayWidth(tabSwitcher) - right;

        // Toolbar height from the theme's actionBarSize attribute
        // An unresolved attribute throws Resources.NotFoundException.
        int toolbarHeight = ThemeUtil.getDimensionPixelSize(tabSwitcher, R.attr.actionBarSize);

        // RectF takes left, top, right, bottom; a top of 60 with a toolbar height of 150 gives a
        // strip from y = 60 to y = 210.
        RectF margins = new RectF(marginLeft, marginTop, marginRight, toolbarHeight + marginTop);

        tabSwitcher.tabSwitcher.addDragGesture(new SwipeGesture.Builder().setTouchableArea(margins).create());
        tabSwitcher.tabSwitcher.addDragGesture(new PullDownGesture.Builder().setTouchableArea(margins).create());

        return insets;
    }
}
