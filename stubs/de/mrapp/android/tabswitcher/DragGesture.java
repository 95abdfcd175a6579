// Working replacement of de.mrapp.android.tabswitcher.DragGesture (not served here): a drag the
// TabSwitcher reacts to when it starts inside the touchable area (anywhere when the area is null).
package de.mrapp.android.tabswitcher;

import android.graphics.RectF;

public abstract class DragGesture {

    private final RectF touchableArea;

    protected DragGesture(RectF touchableArea) {
        this.touchableArea = touchableArea;
    }

    public RectF getTouchableArea() {
        return touchableArea;
    }
}
