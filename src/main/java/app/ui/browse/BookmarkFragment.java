/*
 * Shows the stored bookmarks: each time the view is built it reads every bookmark from
 * DatabaseHelper, then either lists them in a vertical RecyclerView through BookmarkAdapter or,
 * when there are none, hides the list and shows the empty-state layout. The toolbar's navigation
 * button pops the back stack.
 */
package app.ui.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BookmarkAdapter;
import app.database.DatabaseHelper;
import app.model.Bookmark;

import com.belnorex.privacy.R;

import java.util.ArrayList;

public class BookmarkFragment extends Fragment {
    public View rootView;
    public Toolbar toolbar;
    public LinearLayout emptyView;
    public DatabaseHelper database;
    public ArrayList<Bookmark> bookmarks = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater li, ViewGroup vg, Bundle bundle) {
        rootView = li.inflate(R.layout.fragment_bookmark, vg, false);
        // A new helper is made on every view creation and kept in the field.
        database = new DatabaseHelper(getActivity());
        toolbar = rootView.findViewById(R.id.toolbar_bookmark);
        emptyView = rootView.findViewById(R.id.no_bookmark);

        toolbar.setTitle("Bookmark");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.iv_back));

        toolbar.setNavigationOnClickListener(new BookmarkBackClickListener(this));

        recyclerView = rootView.findViewById(R.id.recycle_bookmark);

        // The list field outlives the view, so it is emptied before reloading; without this a
        // rebuilt view would show each bookmark twice.
        bookmarks.clear();
        bookmarks.addAll(database.getBookmarks());
        // Either branch makes exactly one of the list and the empty-state layout visible.
        if (bookmarks.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            BookmarkAdapter bookmarkAdapter = new BookmarkAdapter(getActivity(), bookmarks);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(bookmarkAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }
}
