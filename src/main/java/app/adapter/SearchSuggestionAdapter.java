/*
 * Lists suggestion strings. Tapping one loads that string as a URL in the WebView held statically
 * by Browser_Activity_Tabswitcher, then calls the host activity's onBackPressed to leave the list.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;
import com.belnorex.privacy.R;

import java.util.ArrayList;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.SuggestionViewHolder> {

    public FragmentActivity activity;
    public ArrayList<String> suggestions;
    public LayoutInflater inflater;

    public SearchSuggestionAdapter(FragmentActivity activity, ArrayList<String> suggestions) {
        this.activity = activity;
        this.suggestions = suggestions;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search, parent, false);
        return new SuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        holder.urlText.setText(suggestions.get(position));
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    //----------View Holder----------//
    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView urlText;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            urlText = itemView.findViewById(R.id.search_url);
            // Registered once per holder. The position is read at tap time, so a rebound holder
            // loads the item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebView webView = Browser_Activity_Tabswitcher.webView;
                    // The text is passed to loadUrl just as it is, with no changes.
                    webView.loadUrl(suggestions.get(getAdapterPosition()));
                    activity.onBackPressed();

                }
            });
        }
    }
}
