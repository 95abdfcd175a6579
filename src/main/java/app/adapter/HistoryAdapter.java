/*
 * Shows browsing history as one list that mixes date headers and entries: each String in items
 * becomes a header row, and anything else is cast to HistoryItem. Tapping an entry loads its URL
 * into the browser screen's static WebView and goes back. The row's cancel icon deletes the entry
 * through the history fragment's database helper and then calls the fragment's refreshHistory. On
 * every bind, the fragment's helper replaces the one made in the constructor.
 */
package app.adapter;

import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import app.model.HistoryItem;
import app.ui.browse.HistoryFragment;
import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;
import com.belnorex.privacy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public DatabaseHelper dbHelper;
    public FragmentActivity activity;
    public HistoryFragment listener;
    /**
     * Holds String date headers and HistoryItem entries in display order; each row's view type is
     * decided by the element's class.
     */
    public ArrayList<Object> items;
    public LayoutInflater inflater;
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerView;
        public HeaderViewHolder(View view) {
            super(view);
            this.headerView = (TextView) view.findViewById(R.id.header);
        }
    }

    public class HistoryItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView bookmarkImage;
        public ImageView optionMenu;
        public TextView titleView;
        public TextView urlView;
        public HistoryItemViewHolder(View view) {
            super(view);
            this.bookmarkImage = (ImageView) view.findViewById(R.id.bookmark_image);
            this.optionMenu = (ImageView) view.findViewById(R.id.bookmark_optionmenu);
            this.titleView = (TextView) view.findViewById(R.id.bookmark_title);
            this.urlView = (TextView) view.findViewById(R.id.bookmark_url);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // open the entry in the browser and return to it
                    WebView webView = Browser_Activity_Tabswitcher.webView;
                    // The position is read at click time rather than bind time, so it still
                    // matches the row after rows above it are inserted or removed.
                    webView.loadUrl(((HistoryItem) HistoryAdapter.this.items.get(HistoryItemViewHolder.this.getAdapterPosition())).url);
                    HistoryAdapter.this.activity.onBackPressed();
                }
            });
        }
    }


    public HistoryAdapter(FragmentActivity activity2, ArrayList<Object> arrayList, HistoryFragment historyFragment) {
        this.activity = activity2;
        this.items = arrayList;
        this.dbHelper = new DatabaseHelper(activity2);
        this.listener = historyFragment;
        this.inflater = LayoutInflater.from(activity2);
    }

    @Override
    public int getItemViewType(int i) {
        // Type 1 is a header and type 2 an entry; onCreateViewHolder and onBindViewHolder handle
        // only these two values.
        if (this.items.get(i) instanceof String) {
            return 1;
        }
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            return new HeaderViewHolder(this.inflater.inflate(R.layout.item_history_header, viewGroup, false));
        } else if (i != 2) {
            // Unreachable while getItemViewType returns only 1 or 2.
            return null;
        } else {
            return new HistoryItemViewHolder(this.inflater.inflate(R.layout.item_history, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every bind replaces the helper built in the constructor with the fragment's database, so
        // the delete button below works through the fragment's helper.
        this.dbHelper = this.listener.database;
        if (getItemViewType(i) == 1) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            String str = (String) this.items.get(i);
            // Today's date is formatted as dd-MM-yyyy on each bind and compared as a string. A
            // header holding exactly that text shows Today; any other header is shown as stored.
            String format = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
            String str2 = "Today";
            if (!String.valueOf(format).equals(str)) {
                str2 = str;
            }
            headerViewHolder.headerView.setText(str2);
        } else if (getItemViewType(i) == 2) {
            HistoryItemViewHolder historyItemViewHolder = (HistoryItemViewHolder) viewHolder;
            HistoryItem historyItem = (HistoryItem) this.items.get(i);
            // The option icon is swapped to a cancel drawable, which turns it into this row's
            // delete button.
            historyItemViewHolder.optionMenu.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.iv_cancel));
            historyItemViewHolder.titleView.setText(historyItem.title);
            historyItemViewHolder.urlView.setText(historyItem.url);
            // Missing or invalid Base64 throws and clears the icon, so no recycled row keeps its old
            // icon. Bytes that are not an image decode to null and clear the icon.
            try {
                byte[] decode = Base64.decode(historyItem.icon, 0);
                historyItemViewHolder.bookmarkImage.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
            } catch (Exception e) {
                historyItemViewHolder.bookmarkImage.setImageBitmap(null);
                e.getMessage();
            }
            // A new listener is made on each bind and captures this bind's HistoryItem, so the
            // delete targets the entry the row shows now.
            historyItemViewHolder.optionMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes by the entry's id. The adapter's own list is left as is, and
                    // updating the screen is left to refreshHistory.
                    HistoryAdapter.this.dbHelper.deleteHistory(historyItem.id);
                    HistoryAdapter.this.listener.refreshHistory();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
