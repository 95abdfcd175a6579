/*
 * Lists every entry in the photos directory, subdirectories included, as a three-column grid. Each
 * entry becomes a MediaItem holding its name, absolute path, parent directory, size in bytes and
 * last-modified time as text. The list is then shown through MediaAdapter, or the empty-state
 * layout is shown when the directory has no entries.
 */
package app.ui.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MediaAdapter;
import app.model.MediaItem;
import app.util.AppConstants;

import com.belnorex.privacy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class PhotosFragment extends Fragment {
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public ArrayList<MediaItem> photos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater li, ViewGroup vg, Bundle bundle) {
        View view = li.inflate(R.layout.fragment_photos, vg, false);
        recyclerView = view.findViewById(R.id.photos_recycler);
        emptyView = view.findViewById(R.id.no_photo_drive);
        // The field survives re-creation of the view, so it is cleared before the directory is
        // read again.
        photos.clear();
        File photoDir = new File(AppConstants.PHOTOS_DIR);
        // When the path is missing or is not a directory, neither view's visibility is changed and
        // the layout's defaults stay.
        if (photoDir.isDirectory()) {
            File[] listFile = photoDir.listFiles();
            // An unreadable directory lists as null; it shows as empty.
            if (listFile == null) {
                listFile = new File[0];
            }
            for (int i = 0; i < listFile.length; i++) {
                MediaItem model = new MediaItem();
                model.name = listFile[i].getName();
                model.path = listFile[i].getAbsolutePath();
                model.parent = listFile[i].getParent();
                File file = new File(listFile[i].getAbsolutePath());
                // length() and lastModified() give 0 when the file cannot be read, so such an
                // entry shows size "0" and the epoch as its date.
                model.size = String.valueOf(file.length());
                Date date = new Date(file.lastModified());
                // String.valueOf on a Date gives its toString form in the default time zone, not a
                // localized format.
                model.date = String.valueOf(date);
                photos.add(model);
            }
            // Reverses the order returned by listFiles, which itself carries no guaranteed order.
            Collections.reverse(photos);
            if (photos.size() > 0){
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                MediaAdapter mediaAdapter = new MediaAdapter(requireActivity(),photos,0);
                recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(),3,RecyclerView.VERTICAL,false));
                recyclerView.setAdapter(mediaAdapter);
            }else{
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }
}
