// Working replacement of de.mrapp.android.tabswitcher.TabSwitcherDecorator (not served here): inflates
// a tab's view and binds it each time the TabSwitcher shows that tab.
package de.mrapp.android.tabswitcher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TabSwitcherDecorator {

    /** The view being bound, read by findViewById. */
    private View currentView;

    public int getViewTypeCount() {
        return 1;
    }

    public int getViewType(Tab tab, int index) {
        return 0;
    }

    public abstract View onInflateView(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onShowTab(Context context, TabSwitcher tabSwitcher, View view, Tab tab, int index,
                                   int viewType, Bundle savedInstanceState);

    /** Looks a view up in the tab view that is being bound. */
    public View findViewById(int id) {
        return currentView.findViewById(id);
    }

    final void showTab(Context context, TabSwitcher tabSwitcher, View view, Tab tab, int index, int viewType) {
        currentView = view;
        // The Bundle is always null here, unlike the library, which passes a tab's earlier saved
        // state.
        onShowTab(context, tabSwitcher, view, tab, index, viewType, null);
    }

    void clearState(Tab tab) {
    }
}
