// Working replacement of de.mrapp.android.tabswitcher.RevealAnimation (not served here): a tab added
// with it is revealed from the point (x, y): it becomes the selected tab and the switcher is hidden.
package de.mrapp.android.tabswitcher;

public class RevealAnimation extends Animation {

    /**
     * Nothing here reads x or y; the library reveals the tab from there.
     */
    private final float x;
    private final float y;

    private RevealAnimation(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static class Builder {

        private float x;
        private float y;

        public Builder setX(float x) {
            this.x = x;
            return this;
        }

        public Builder setY(float y) {
            this.y = y;
            return this;
        }

        public RevealAnimation create() {
            return new RevealAnimation(x, y);
        }
    }
}
