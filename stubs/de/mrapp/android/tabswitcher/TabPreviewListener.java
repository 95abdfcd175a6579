// Working replacement of de.mrapp.android.tabswitcher.TabPreviewListener (not served here):
// asked whether a tab's preview may be loaded.
package de.mrapp.android.tabswitcher;

public interface TabPreviewListener {

    boolean onLoadTabPreview(TabSwitcher tabSwitcher, Tab tab);
}
