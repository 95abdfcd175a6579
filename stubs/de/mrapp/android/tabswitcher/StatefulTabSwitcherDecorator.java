// Working replacement of de.mrapp.android.tabswitcher.StatefulTabSwitcherDecorator (not served here):
// a decorator that creates a state for a tab the first time it is shown and passes it to each binding.
package de.mrapp.android.tabswitcher;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public abstract class StatefulTabSwitcherDecorator<S> extends TabSwitcherDecorator {

    private final Map<Tab, S> states = new HashMap<>();

    protected abstract S onCreateState(Context context, TabSwitcher tabSwitcher, View view, Tab tab, int index,
                                       int viewType, Bundle savedInstanceState);

    protected abstract void onShowTab(Context context, TabSwitcher tabSwitcher, View view, Tab tab, int index,
                                      int viewType, S state, Bundle savedInstanceState);

    /**
     * Nothing in this stub calls onSaveInstanceState, so savedInstanceState stays null; the
     * library saves each tab's state through it and restores it later.
     */
    protected abstract void onSaveInstanceState(View view, Tab tab, int index, int viewType, S state,
                                                Bundle outState);

    protected abstract void onClearState(S state);

    @Override
    public final void onShowTab(Context context, TabSwitcher tabSwitcher, View view, Tab tab, int index,
                                int viewType, Bundle savedInstanceState) {
        S state;
        if (states.containsKey(tab)) {
            state = states.get(tab);
        } else {
            state = onCreateState(context, tabSwitcher, view, tab, index, viewType, savedInstanceState);
            states.put(tab, state);
        }
        onShowTab(context, tabSwitcher, view, tab, index, viewType, state, savedInstanceState);
    }

    /** Forgets the tab's state; onClearState is told about a state that is not null. */
    @Override
    public final void clearState(Tab tab) {
        S state = states.remove(tab);
        if (state != null) {
            onClearState(state);
        }
    }
}
