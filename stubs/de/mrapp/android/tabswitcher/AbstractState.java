// Working replacement of de.mrapp.android.tabswitcher.AbstractState (not served here):
// base class of a state a StatefulTabSwitcherDecorator keeps for a tab.
package de.mrapp.android.tabswitcher;

public abstract class AbstractState {

    public AbstractState() {
    }
}
