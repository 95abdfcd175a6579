/*
 * Deletes every stored history item when the clear button is tapped, then redraws HistoryFragment.
 */
package app.ui.browse;

import android.view.View;

public class ClearHistoryClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public ClearHistoryClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Ids come from a fresh database read, not from the reversed display list; refreshHistory
        // then reloads, normally finding nothing.
        fragment.historyItems.clear();
        fragment.historyItems.addAll(fragment.database.getHistoryItems());

        for (int i = 0; i < fragment.historyItems.size(); i++) {
            fragment.database.deleteHistory(fragment.historyItems.get(i).id);
        }

        fragment.refreshHistory();
    }
}
