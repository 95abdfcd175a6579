/*
 * Shows the search screen. It restores the saved search history from preferences as a JSON list of
 * strings, lists it through SearchSuggestionAdapter or shows the empty-state layout, prefills the
 * input with the query passed in and opens the keyboard. SearchEditorActionListener handles
 * submission; it shares historyList and the input with this fragment and pops the fragment
 * afterwards. The clear, cancel and clear-history views are handled here in onClick.
 */
package app.ui.browse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SearchSuggestionAdapter;

import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment implements View.OnClickListener {

    public RecyclerView historyRecycler;
    public EditText searchInput;
    public ImageView clearButton;
    public TextView cancelButton, clearHistoryButton;
    public LinearLayout emptyView;
    /**
     * Null unless the one-argument constructor was used.
     */
    public String initialQuery;
    public View rootView;
    /**
     * SearchEditorActionListener also reads this list and appends to it.
     */
    public ArrayList<String> historyList = new ArrayList<>();
    /**
     * Stays null when the history was empty at view creation.
     */
    public SearchSuggestionAdapter historyAdapter;

    public SearchFragment() {
        // Used when the fragment manager re-creates the fragment; the input restores its own text.
    }

    public SearchFragment(String query) {
        initialQuery = query;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);

        // The list field outlives the view, so it is emptied before reloading to avoid repeated
        // entries.
        historyList.clear();
        Gson gson = new Gson();
        String json = Prefrancemanager.sharedPreferences.getString("history", "");
        // HistoryTypeToken carries List<String>, so Gson builds a list of strings rather than
        // untyped objects.
        Type type = new HistoryTypeToken(this).getType();
        Object parsed = null;
        if (json != null) {
            // Lenient parse of the stored list; an empty document yields no history
            parsed = gson.fromJson(json, type);
        }
        // A null parse result leaves historyList empty, which leads to the empty-state branch
        // below.
        List<String> historyItems = (List<String>) parsed;
        if (historyItems != null) {
            historyList.addAll(historyItems);
        }

        searchInput = rootView.findViewById(R.id.search);
        clearButton = rootView.findViewById(R.id.clear_search);
        cancelButton = rootView.findViewById(R.id.cancel_search);
        clearHistoryButton = rootView.findViewById(R.id.clear_search_history);
        historyRecycler = rootView.findViewById(R.id.search_history);
        emptyView = rootView.findViewById(R.id.no_search);

        if (historyList.size() > 0) {
            historyRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            historyAdapter = new SearchSuggestionAdapter(getActivity(), historyList);
            historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            historyRecycler.setAdapter(historyAdapter);
        } else {
            historyRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        searchInput.setText(initialQuery);
        // Puts the caret after the prefilled text.
        searchInput.setSelection(searchInput.getText().length());
        searchInput.requestFocus();

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until explicitly hidden. SearchEditorActionListener
        // and the cancel button hide it before popping the fragment.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);

        // The same InputMethodManager is handed over so the listener can hide the keyboard this
        // fragment opened.
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(SearchFragment.this, imm));

        // The fragment itself is the click listener for all three views, and onClick tells them
        // apart by view id.
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_search:
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                requireFragmentManager().popBackStack();
                break;
            // Only empties the input; the keyboard and the fragment stay.
            case R.id.clear_search:
                searchInput.setText("");
                break;
            // Clearing stores an empty JSON array and asks the adapter, if one exists, to redraw;
            // the visibility of the list and of the empty-state layout is left as it was.
            case R.id.clear_search_history:
                historyList.clear();
                Prefrancemanager.setHistory(new Gson().toJson(historyList));
                if (historyAdapter != null)
                    historyAdapter.notifyDataSetChanged();
                break;
        }
    }
}
