// Working replacement of de.mrapp.android.tabswitcher.Layout (not served here): the switcher's layouts.
package de.mrapp.android.tabswitcher;

public enum Layout {
    PHONE,
    TABLET
}
