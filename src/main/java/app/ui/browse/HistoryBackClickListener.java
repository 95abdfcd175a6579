package app.ui.browse;

import android.view.View;

/**
 * Toolbar back handler for HistoryFragment, making the same popBackStack() call as
 * BookmarkBackClickListener.
 */
public class HistoryBackClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public HistoryBackClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requireFragmentManager().popBackStack();
    }
}
