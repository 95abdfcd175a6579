// Working replacement of de.mrapp.android.tabswitcher.PeekAnimation (not served here): a tab added with
// it is added behind the shown one (it is selected only when no tab was selected).
package de.mrapp.android.tabswitcher;

public class PeekAnimation extends Animation {

    private final float x;

    private PeekAnimation(float x) {
        this.x = x;
    }

    public static class Builder {

        private float x;

        public Builder setX(float x) {
            this.x = x;
            return this;
        }

        public PeekAnimation create() {
            return new PeekAnimation(x);
        }
    }
}
