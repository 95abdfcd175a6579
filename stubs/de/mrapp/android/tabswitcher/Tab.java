// Working replacement of de.mrapp.android.tabswitcher.Tab (ChromeLikeTabSwitcher, not served here):
// one tab of the TabSwitcher, with its title and the parameters the app stores on it.
package de.mrapp.android.tabswitcher;

import android.os.Bundle;

public class Tab {

    private CharSequence title;
    private Bundle parameters;

    public Tab(CharSequence title) {
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }
}
