/*
 * Shows a popup menu anchored to the clicked view, using the tab switcher activity as its context,
 * and handles three choices. New tab has the activity create a tab from the current tab count and
 * inserts it at the front of the switcher with a reveal animation. History and bookmarks open
 * their fragments through the activity.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.ui.browse.BookmarkFragment;
import app.ui.browse.HistoryFragment;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;
import com.belnorex.privacy.R;

import de.mrapp.android.tabswitcher.Animation;
import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabSwitcher;

public class TabMenuClickListener implements View.OnClickListener {

    public final Browser_Activity_Tabswitcher.TabViewAdapter owner;
    public final TabSwitcher tabSwitcher;

    public TabMenuClickListener(Browser_Activity_Tabswitcher.TabViewAdapter owner, TabSwitcher tabSwitcher) {
        this.owner = owner;
        this.tabSwitcher = tabSwitcher;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(owner.tabSwitcher, v);
        popup.getMenuInflater().inflate(R.menu.web_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_newtab:
                        // The count is read before the insertion; for example, with three tabs the
                        // new one is created with 3 and then added at position 0.
                        Tab newTab = owner.tabSwitcher.createTab(tabSwitcher.getCount());
                        Animation buttonReveal = owner.tabSwitcher.createButtonReveal();
                        tabSwitcher.addTab(newTab, 0, buttonReveal);
                        return true;
                    case R.id.menu_history:
                        owner.tabSwitcher.showFragment(new HistoryFragment());
                        return true;
                    case R.id.menu_bookmark:
                        owner.tabSwitcher.showFragment(new BookmarkFragment());
                }
                // Every item, unknown ids included, reports the click as handled, and the bookmark
                // case falls through to here.
                return true;
            }
        });
        popup.show();
    }
}
