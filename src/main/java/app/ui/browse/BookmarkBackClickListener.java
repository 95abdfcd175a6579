package app.ui.browse;

import android.view.View;

/**
 * Toolbar back handler for BookmarkFragment; it holds the fragment so it can reach its fragment
 * manager on click.
 */
public class BookmarkBackClickListener implements View.OnClickListener {
    public final BookmarkFragment fragment;

    public BookmarkBackClickListener(BookmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requireFragmentManager().popBackStack();
    }
}
