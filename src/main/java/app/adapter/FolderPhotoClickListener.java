/*
 * Toggles one tile's membership in Folder_Photo_Activity's static selection, then brings the
 * activity's static menu item, selectMode flag and hide button in line with the new count. All of
 * this state lives in those static fields, so the activity must set selectMenuItem and hideButton
 * before a tap; if one is null, the try block swallows the resulting exception.
 */
package app.adapter;

import android.view.View;

import com.belnorex.privacy.Activity.Folder_Photo_Activity;
import com.belnorex.privacy.R;

/**
 * Tap handler for one photo tile. Every tap toggles selection; no long press is needed first. The
 * holder and position are fixed when the tile is bound.
 */
public class FolderPhotoClickListener implements View.OnClickListener {

    public final FolderPhotoAdapter adapter;
    public final FolderPhotoAdapter.PhotoViewHolder holder;
    public final int position;

    public FolderPhotoClickListener(FolderPhotoAdapter adapter, FolderPhotoAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        toggleSelection(holder, position);
    }

    /**
     * Toggles the photo in Folder_Photo_Activity's static selectedPhotos and updates the menu.
     * Exceptions are ignored, so a partial update is possible.
     */
    private void toggleSelection(FolderPhotoAdapter.PhotoViewHolder holder, int position) {
        try {
            holder.selectedMark.setVisibility(View.VISIBLE);
            Folder_Photo_Activity.selectMenuItem.setVisible(true);
            // contains and remove rely on MediaItem's equals, which that class does not override,
            // so matching is by object identity.
            if (Folder_Photo_Activity.selectedPhotos.contains(adapter.photos.get(position))) {
                Folder_Photo_Activity.selectedPhotos.remove(adapter.photos.get(position));
                holder.selectedMark.setVisibility(View.GONE);
            } else {
                Folder_Photo_Activity.selectedPhotos.add(adapter.photos.get(position));
                holder.selectedMark.setVisibility(View.VISIBLE);
            }
            // There is no mode flag here; an empty set only hides the menu item.
            if (Folder_Photo_Activity.selectedPhotos.size() == 0) {
                // Rebinds only this tile, so onBindViewHolder redraws its mark from the now-empty
                // set.
                adapter.notifyItemRangeChanged(position, 1, null);
                Folder_Photo_Activity.selectMode = false;
                Folder_Photo_Activity.selectMenuItem.setVisible(false);
                Folder_Photo_Activity.selectMenuItem.setIcon(adapter.activity.getResources().getDrawable(R.drawable.iv_unselect));
            }
            // Chooses the select-all icon: when every photo is selected it shows iv_select and
            // sets selectMode; with 3 photos and 2 selected it falls through to iv_unselect. This
            // runs after the empty-set block, so on an empty set it writes the same false state
            // again.
            if (Folder_Photo_Activity.selectedPhotos.size() == adapter.photos.size()) {
                Folder_Photo_Activity.selectMode = true;
                Folder_Photo_Activity.selectMenuItem.setIcon(adapter.activity.getResources().getDrawable(R.drawable.iv_select));
            } else {
                Folder_Photo_Activity.selectMode = false;
                Folder_Photo_Activity.selectMenuItem.setIcon(adapter.activity.getResources().getDrawable(R.drawable.iv_unselect));
            }
            // The label follows the count: two selected gives "Hide (2)".
            Folder_Photo_Activity.hideButton.setText("Hide (" + Folder_Photo_Activity.selectedPhotos.size() + ")");
        } catch (Exception ignored) {
        }
    }
}
