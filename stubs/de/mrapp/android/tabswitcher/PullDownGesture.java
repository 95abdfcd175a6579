// Working replacement of de.mrapp.android.tabswitcher.PullDownGesture (not served here): a drag
// downwards shows the switcher.
package de.mrapp.android.tabswitcher;

import android.graphics.RectF;

public class PullDownGesture extends DragGesture {

    private PullDownGesture(RectF touchableArea) {
        super(touchableArea);
    }

    public static class Builder {

        private RectF touchableArea;

        public Builder setTouchableArea(RectF touchableArea) {
            this.touchableArea = touchableArea;
            return this;
        }

        public PullDownGesture create() {
            return new PullDownGesture(touchableArea);
        }
    }
}
