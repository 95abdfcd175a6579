/*
 * Shows saved bookmarks with a title, a URL and a favicon decoded from Base64, falling back to a
 * built-in icon. Tapping a row loads its URL into the WebView held statically by
 * Browser_Activity_Tabswitcher and then calls onBackPressed on the activity, so that WebView must
 * already exist. Each row's menu icon gets a BookmarkOptionListener built from this adapter and
 * the bound position.
 */
package app.adapter;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import app.model.Bookmark;

import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;
import com.belnorex.privacy.R;

import java.util.ArrayList;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {

    public FragmentActivity activity;
    public DatabaseHelper dbHelper;
    public ArrayList<Bookmark> bookmarks;
    public Dialog dialog;

    public BookmarkAdapter(FragmentActivity activity, ArrayList<Bookmark> bookmarks) {
        this.activity = activity;
        this.bookmarks = bookmarks;
        // Each bind also creates a new DatabaseHelper, which replaces this instance.
        dbHelper = new DatabaseHelper(activity);
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_bookmark, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, final int position) {
        dbHelper = new DatabaseHelper(activity);
        holder.titleView.setText(bookmarks.get(position).title);
        holder.urlView.setText(bookmarks.get(position).url);

        // The favicon is stored as a Base64 string, or "null" when absent
        if (!bookmarks.get(position).imageData.equals("null")) {
            try {
                // Flag 0 is Base64.DEFAULT. Text that is not valid Base64 makes decode throw, and
                // the catch absorbs it, leaving the image view unchanged. Bytes that are not an
                // image make decodeByteArray return null, which clears the view.
                byte[] imageBytes = Base64.decode(bookmarks.get(position).imageData, 0);
                holder.imageView.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            // Setting the fallback here matters because views are recycled and could still show an
            // earlier row's favicon.
            holder.imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.iv_web_iicon));
        }

        holder.menuView.setOnClickListener(new BookmarkOptionListener(this, position));
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    public class BookmarkViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView menuView;
        public TextView titleView;
        public TextView urlView;

        public BookmarkViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.bookmark_image);
            menuView = (ImageView) itemView.findViewById(R.id.bookmark_optionmenu);
            titleView = (TextView) itemView.findViewById(R.id.bookmark_title);
            urlView = (TextView) itemView.findViewById(R.id.bookmark_url);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's place at the moment of the tap.
                    Browser_Activity_Tabswitcher.webView.loadUrl(bookmarks.get(getAdapterPosition()).url);
                    // Leaves this screen after the page load has been started.
                    activity.onBackPressed();
                }
            });

        }
    }
}
