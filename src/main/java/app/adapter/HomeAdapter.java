/*
 * Drives the home grid of modules: each row shows a title and an icon taken from parallel arrays
 * indexed by position, plus a count badge for some modules. Badge counts are computed during
 * binding, either by listing files in a media folder from AppConstants or by loading all contacts
 * or notes through the DatabaseHelper, so binding touches storage. Card taps go to a
 * HomeMenuListener that holds this adapter and the position. The adapter also creates timestamped
 * image or video files in the media folders, records their names in shared preferences and keeps
 * the latest path. It can also open a URL in a custom tab tinted with the primary color.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import app.util.AppConstants;

import com.bumptech.glide.Glide;
import com.belnorex.privacy.Activity.Home_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {

    public Home_Activity activity;
    /**
     * titles and icons are read in parallel. getItemCount uses titles.length, so icons needs at
     * least as many entries or binding throws ArrayIndexOutOfBoundsException.
     */
    public String[] titles;
    public int selectedIndex = -1;
    public LayoutInflater inflater;
    public int[] icons;
    public Dialog dialog;
    public File mediaDir;
    /**
     * Set by createMediaFile to the target folder and to the file made in it, keeping the values
     * from the most recent call.
     */
    public File tempFile;
    public final DatabaseHelper dbHelper;
    public int pendingCount;
    public int pendingType;
    public int pendingSize;
    /**
     * Absolute path of the file made by the latest createMediaFile call.
     */
    public String currentPhotoPath;

    public HomeAdapter(Home_Activity activity, String[] titles, int[] icons) {
        this.activity = activity;
        dbHelper = new DatabaseHelper(activity);
        this.titles = titles;
        this.icons = icons;

        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_home1, parent, false);

        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, final int position) {

        // Only positions 110 and 111 show the ads label. Hiding it for all other positions also
        // resets recycled views.
        if (position == 111 || position == 110) {
            holder.adsView.setVisibility(View.VISIBLE);
        } else {
            holder.adsView.setVisibility(View.GONE);
        }

        // These modules never show an item count badge
        boolean isLocked = (position == 9) | (position == 3) | (position == 4) | (position == 10 | (position == 11));

        // Position 0 and the positions in isLocked go to the else branch and hide the badge.
        // Positions 1, 2, 7 and 8 count files in a folder, 5 and 6 count database rows, and
        // positions above 11 set nothing on countView.
        if (!isLocked && (position != 0)) {
            if (position == 1) {
                File file = new File(AppConstants.videoDir);
                // listFiles returns null when the folder is missing or unreadable, and that case
                // is shown the same as an empty folder. Every entry is counted, including
                // subfolders. Example: three files give a badge of 3.
                File[] f = file.listFiles();
                if (f == null || f.length == 0) {
                    holder.countView.setVisibility(View.INVISIBLE);
                } else {
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.countView.setText(String.valueOf(f.length));
                }
            } else if (position == 2) {
                File file = new File(AppConstants.imageDir);
                File[] f = file.listFiles();
                if (f == null || f.length == 0) {
                    holder.countView.setVisibility(View.INVISIBLE);
                } else {
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.countView.setText(String.valueOf(f.length));
                }
            } else if (position == 6) {
                // Contacts and notes are counted by loading every row from the database on
                // each bind.
                ArrayList contacts = new ArrayList<>();
                contacts.clear();
                contacts.addAll(dbHelper.getAllContacts());

                if (contacts.size() == 0) {
                    holder.countView.setVisibility(View.INVISIBLE);
                } else {
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.countView.setText(String.valueOf(contacts.size()));
                }

            } else if (position == 5) {
                ArrayList notes = new ArrayList<>();

                notes.clear();
                notes.addAll(dbHelper.getAllNotes());

                if (notes.size() == 0) {
                    holder.countView.setVisibility(View.INVISIBLE);
                } else {
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.countView.setText(String.valueOf(notes.size()));
                }
            } else if (position == 7) {

                File file = new File(AppConstants.intruderDir);
                File[] f = file.listFiles();
                if (f == null || f.length == 0) {
                    holder.countView.setVisibility(View.INVISIBLE);
                } else {
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.countView.setText(String.valueOf(f.length));
                }
            } else if (position == 8) {

                File file = new File(AppConstants.recycleBinDir);
                File[] f = file.listFiles();
                if (f == null || f.length == 0) {
                    holder.countView.setVisibility(View.INVISIBLE);
                } else {
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.countView.setText(String.valueOf(f.length));
                }
            }

        } else {
            holder.countView.setVisibility(View.INVISIBLE);
        }
        holder.titleView.setText(titles[position]);
        // Glide loads the drawable resource id asynchronously and ties the request to the
        // activity's lifecycle.
        Glide.with(activity).load(icons[position]).into(holder.iconView);

        // A fresh listener is made on each bind so it captures the current position.
        holder.cardView.setOnClickListener(new HomeMenuListener(this, position));
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public class HomeViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView countView;
        public TextView adsView;
        public ImageView iconView;
        public CardView cardView;

        public HomeViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.modual_name);
            countView = (TextView) itemView.findViewById(R.id.count);
            iconView = (ImageView) itemView.findViewById(R.id.m_icon);
            cardView = (CardView) itemView.findViewById(R.id.card);
            adsView = (TextView) itemView.findViewById(R.id.txt_ads);

        }

    }

    /**
     * Type 0 makes a .jpg in imageDir and stores its name under cimage. Type 1 makes a .mp4 in
     * videoDir and stores it under rvideo. The folders are created first because createTempFile
     * throws IOException when the directory does not exist. The name is the prefix, then random
     * digits added by createTempFile, then the suffix.
     */
    public final File createMediaFile(int type) throws IOException {

        // The timestamp has one-second resolution, but the digits that createTempFile adds keep
        // two files made within one second distinct.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (type == 0) {
            String fileName = "Image_" + timeStamp;
            mediaDir = new File(AppConstants.imageDir);
            // mkdirs creates the whole parent chain, and mkdir then adds the last folder.
            if (!mediaDir.getParentFile().exists()) {
                mediaDir.getParentFile().mkdirs();
            }
            if (!mediaDir.exists()) {
                mediaDir.mkdir();
            }
            tempFile = File.createTempFile(fileName, ".jpg", mediaDir);
            String file = tempFile.getName();
            // editor is dereferenced here, so Prefrancemanager must already have set it up. commit
            // writes the value synchronously before returning.
            Prefrancemanager.editor.putString("cimage", file);
            Prefrancemanager.editor.commit();
        } else if (type == 1) {
            String fileName = "Video_" + timeStamp;

            mediaDir = new File(AppConstants.videoDir);
            if (!mediaDir.getParentFile().exists()) {
                mediaDir.getParentFile().mkdirs();
            }
            if (!mediaDir.exists()) {
                mediaDir.mkdir();
            }

            tempFile = File.createTempFile(fileName, ".mp4", mediaDir);
            String file = tempFile.getName();
            Prefrancemanager.editor.putString("rvideo", file);
            Prefrancemanager.editor.commit();
        }
        // Stored so the full path of the new file can be read from this adapter after the call.
        currentPhotoPath = tempFile.getAbsolutePath();
        Log.e("TAG", "file is crete");
        Log.e("TAG", "mCurrentPhotoPath " + currentPhotoPath);
        return tempFile;
    }

    // Opens the URL in a Chrome custom tab tinted with the primary color
    public static void openInChromeTab(HomeAdapter adapter, String url) {
        Intent tab = new Intent(Intent.ACTION_VIEW);

        Bundle extras = new Bundle();
        // Putting a session binder under this key, even a null one, is what marks the VIEW intent
        // as a custom-tab request.
        BundleCompat.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
        tab.putExtras(extras);
        tab.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(adapter.activity, R.color.colorPrimary));
        tab.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        // Pinning the package makes startActivity throw ActivityNotFoundException when that
        // browser is not installed.
        tab.setPackage("com.android.chrome");

        Uri uri = Uri.parse(url);
        tab.setData(uri);
        // A null options bundle starts the tab with the default launch animation.
        adapter.activity.startActivity(tab, null);
    }


}
