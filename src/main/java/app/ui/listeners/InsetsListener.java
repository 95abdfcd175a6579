package app.ui.listeners;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.view.View;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;
import com.belnorex.privacy.R;

/**
 * Window insets listener for tab switcher.
 */
public class InsetsListener implements k.i.j.k_2 {
    public final Browser_Activity_Tabswitcher tabSwitcher;

    public InsetsListener(Browser_Activity_Tabswitcher tabSwitcher) {
        this.tabSwitcher = tabSwitcher;
    }

    @Override
    public k.i.j.x a(View view, k.i.j.x insets) {
        // The four values are applied as padding in left, top, right, bottom order.
        int left = insets.c();
        int top = insets.e();
        int right = insets.d();
        int bottom = insets.b();
        tabSwitcher.tabSwitcher.setPadding(left, top, right, bottom);
        float marginTop = top;

        // In TABLET layout the top margin also clears the tab container, for example 24 + 48 = 72.
        if (tabSwitcher.tabSwitcher.getLayout() == m.a.a.a.e.TABLET) {
            marginTop += tabSwitcher.getResources().getDimensionPixelSize(R.dimen.tablet_tab_container_height);
        }

        float marginLeft = left;
        float marginRight = m.a.a.a.i_2.a(tabSwitcher) - right;

        // Toolbar height from the theme's actionBarSize attribute
        TypedArray typedArray = m.a.a.b.c.k0(tabSwitcher, -1, R.attr.actionBarSize);
        int toolbarHeight;
        try {
            // A default of -1 marks the attribute as unresolved, which throws. The finally block
            // still recycles the array.
            toolbarHeight = typedArray.getDimensionPixelSize(0, -1);
            if (toolbarHeight == -1) {
                throw new Resources.NotFoundException(
                        "Resource ID #0x" + Integer.toHexString(R.attr.actionBarSize) + " is not valid");
            }
        } finally {
            typedArray.recycle();
        }

        // The bottom edge sits one toolbar height below the top, for example 72 + 56 = 128.
        RectF margins = new RectF(marginLeft, marginTop, marginRight, toolbarHeight + marginTop);

        tabSwitcher.tabSwitcher.r(new m.a.a.a.n_2(-1, margins, -1L, null));
        tabSwitcher.tabSwitcher.r(new m.a.a.a.h(-1, margins, null));

        // The same insets object is returned to the caller.
        return insets;
    }
}
