/*
 * Shows browsing history grouped by date. onCreateView finds the views, wires the back and clear
 * listeners and then calls refreshHistory, which ClearHistoryClickListener also calls after
 * deleting; both share the historyItems list and the database field. refreshHistory reloads all
 * items, reverses their order and flattens them into one list of date strings, each followed by
 * its items, for HistoryAdapter to render. With no items it hides the clear button and the list
 * and shows the empty-state layout.
 */
package app.ui.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HistoryAdapter;
import app.database.DatabaseHelper;
import app.model.HistoryItem;

import com.belnorex.privacy.R;

import java.util.ArrayList;
import java.util.Collections;

public class HistoryFragment extends Fragment{

    public View rootView;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public DatabaseHelper database;
    public LinearLayout emptyView;
    public ImageView clearButton;
    public ArrayList<HistoryItem> historyItems = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater li, ViewGroup  vg, Bundle bundle) {
        rootView = li.inflate(R.layout.fragment_history,vg,false);
        database = new DatabaseHelper(getActivity());
        toolbar=rootView.findViewById(R.id.toolbar_history);
        toolbar.setTitle("History");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.iv_back));
        toolbar.setNavigationOnClickListener(new HistoryBackClickListener(HistoryFragment.this));
        recyclerView=rootView.findViewById(R.id.recycler_history);
        emptyView=rootView.findViewById(R.id.no_history);
        clearButton=toolbar.findViewById(R.id.clear_history);
        clearButton.setOnClickListener(new ClearHistoryClickListener(HistoryFragment.this));
        // Must run after the views above are found, since refreshHistory sets their visibility.
        refreshHistory();
        return rootView;
    }

    public void refreshHistory(){
        // The field is reused on every refresh, so it is cleared first; a new adapter is built
        // each time rather than updating the old one.
        historyItems.clear();
        historyItems.addAll(database.getHistoryItems());
        if (historyItems.size()>0){
            clearButton.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Reversal happens before grouping, so both the order of the dates and the order
            // within each date follow the reversed database order.
            Collections.reverse(historyItems);
            ArrayList<String> dates = new ArrayList<>();
            // Collects distinct dates in first-seen order. The contains() check makes this
            // quadratic in the item count.
            for (int i = 0;i<historyItems.size();i++){
                if (!dates.contains(historyItems.get(i).date)){
                    dates.add(historyItems.get(i).date);
                }
            }
            // Each distinct key is followed by all history items that share it
            ArrayList<Object> groupedRows = new ArrayList<>();
            // Example: items A(d1), B(d2), C(d1) give dates [d1, d2] and rows [d1, A, C, d2, B];
            // dates match only by exact string equality.
            for (int i = 0;i<dates.size();i++){
                groupedRows.add(dates.get(i));
                for (int j = 0;j<historyItems.size();j++){
                    if (dates.get(i).equals(historyItems.get(j).date)){
                        groupedRows.add(historyItems.get(j));
                    }
                }
            }
            HistoryAdapter adapter = new HistoryAdapter(getActivity(),groupedRows,HistoryFragment.this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
            recyclerView.setAdapter(adapter);

        }else{
            clearButton.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
