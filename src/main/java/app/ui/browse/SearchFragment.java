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

import i.f.f.e;
import i.f.f.k_2;
import i.f.f.p_2;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Search screen with an input, stored search history, and clear and cancel buttons. History is a
 * JSON list of strings kept in preferences under "history".
 */
public class SearchFragment extends Fragment implements View.OnClickListener {

    public RecyclerView historyRecycler;
    public EditText searchInput;
    public ImageView clearButton;
    public TextView cancelButton, clearHistoryButton;
    public LinearLayout emptyView;
    public String initialQuery;
    public View rootView;
    public ArrayList<String> historyList = new ArrayList<>();
    public SearchSuggestionAdapter historyAdapter;

    public SearchFragment(String query) {
        // Only stored here; it is put into the input when the view is created.
        initialQuery = query;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);

        // Cleared so a recreated view rebuilds from preferences instead of appending.
        historyList.clear();
        e gson = new e();
        String json = Prefrancemanager.sharedPreferences.getString("history", "");
        Type type = new HistoryTypeToken(this).b;
        Object parsed = null;
        if (json != null) {
            // Lenient parse of the stored list; an empty document yields no history
            StringReader stringReader = new StringReader(json);
            i.f.f.v.a reader = new i.f.f.v.a(stringReader);
            // Leniency is forced on for this read and restored in finally, even when parsing
            // throws.
            boolean wasLenient = reader.c_3;
            reader.c_3 = true;
            boolean isEmpty = true;
            try {
                // isEmpty turns false only after this call returns. An EOFException here leaves
                // parsed null; one thrown later is wrapped in p_2 and propagates.
                reader.B0();
                isEmpty = false;
                parsed = gson.b(new i.f.f.u.a<>(type)).a(reader);
            } catch (EOFException ex) {
                if (!isEmpty) {
                    throw new p_2(ex);
                }
            } catch (IllegalStateException ex) {
                // Any other read failure also propagates out of onCreateView.
                throw new p_2(ex);
            } catch (IOException ex) {
                throw new p_2(ex);
            } finally {
                reader.c_3 = wasLenient;
            }
            // After a successful parse, the input must end there; trailing content throws instead
            // of being ignored.
            if (parsed != null) {
                try {
                    if (reader.B0() != i.f.f.v.c.END_DOCUMENT) {
                        throw new k_2("JSON document was not fully consumed.");
                    }
                } catch (i.f.f.v.e ex) {
                    throw new p_2(ex);
                } catch (IOException ex) {
                    throw new k_2(ex);
                }
            }
        }
        // Unchecked cast: element types are not verified here, only when entries are later used as
        // String.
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

        // The adapter is created only when history exists, so historyAdapter may stay null for the
        // life of this view.
        if (historyList.size() > 0) {
            historyRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            historyAdapter = new SearchSuggestionAdapter(i(), historyList);
            historyRecycler.setLayoutManager(new LinearLayoutManager(i(), RecyclerView.VERTICAL, false));
            historyRecycler.setAdapter(historyAdapter);
        } else {
            historyRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        searchInput.setText(initialQuery);
        // Puts the cursor after the prefilled query so typing appends to it.
        searchInput.setSelection(searchInput.getText().length());
        searchInput.requestFocus();

        InputMethodManager imm = (InputMethodManager) i().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until explicitly hidden. SearchEditorActionListener
        // hides it before its s.Y() call; the cancel button does not.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(SearchFragment.this, imm));

        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_search:
                s.Y();
                break;
            case R.id.clear_search:
                // Only empties the input; history and the loaded page are untouched.
                searchInput.setText("");
                break;
            case R.id.clear_search_history:
                historyList.clear();
                // Stores an empty JSON list rather than removing the key, so the next load parses
                // an empty array.
                Prefrancemanager.setHistory(new e().d(historyList));
                // Null when the view was created with no history.
                if (historyAdapter != null)
                    historyAdapter.a_4.b();
                break;
        }
    }
}
