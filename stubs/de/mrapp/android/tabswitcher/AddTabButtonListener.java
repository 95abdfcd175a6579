// Working replacement of de.mrapp.android.tabswitcher.AddTabButtonListener (not served here):
// called when the switcher's add-tab button (tablet layout) is pressed.
package de.mrapp.android.tabswitcher;

public interface AddTabButtonListener {

    void onAddTab(TabSwitcher tabSwitcher);
}
