// Working replacement of de.mrapp.android.tabswitcher.SwipeGesture (not served here): a sideways swipe
// selects the next (swipe left) or previous (swipe right) tab.
package de.mrapp.android.tabswitcher;

import android.graphics.RectF;

public class SwipeGesture extends DragGesture {

    private SwipeGesture(RectF touchableArea) {
        super(touchableArea);
    }

    public static class Builder {

        private RectF touchableArea;

        public Builder setTouchableArea(RectF touchableArea) {
            this.touchableArea = touchableArea;
            return this;
        }

        public SwipeGesture create() {
            return new SwipeGesture(touchableArea);
        }
    }
}
