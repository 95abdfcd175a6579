/*
 * Handles a tap on one tile of the folder video grid and keeps the static selection in
 * Folder_Video_Activity in step with it. A new instance is built on each bind from the adapter,
 * the holder and that bind's position, so the tapped item is adapter.videos.get(position). After
 * toggling the item's membership, the code works out selectionMode and the select-all icon from
 * the selection size, then writes the count into the hide button.
 */
package app.adapter;

import android.view.View;

import com.belnorex.privacy.Activity.Folder_Video_Activity;
import com.belnorex.privacy.R;

// Toggles a video in the selection and updates the select icon and hide button.
public class FolderItemClickListener implements View.OnClickListener {
    public final FolderVideoAdapter adapter;
    public final FolderVideoAdapter.VideoFolderHolder holder;
    public final int position;

    public FolderItemClickListener(FolderVideoAdapter adapter, FolderVideoAdapter.VideoFolderHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // The mark and the menu item are shown first; the removal branch below hides the mark
            // again.
            holder.selectedMark.setVisibility(View.VISIBLE);
            Folder_Video_Activity.selectMenuItem.setVisible(true);
            // contains and remove compare with MediaItem equality, so the match depends on how
            // MediaItem defines equals.
            if (Folder_Video_Activity.selectedVideos.contains(adapter.videos.get(position))) {
                Folder_Video_Activity.selectedVideos.remove(adapter.videos.get(position));
                holder.selectedMark.setVisibility(View.GONE);
            } else {
                Folder_Video_Activity.selectedVideos.add(adapter.videos.get(position));
                holder.selectedMark.setVisibility(View.VISIBLE);
            }
            // Deselecting the last item ends selection mode and hides the menu item.
            if (Folder_Video_Activity.selectedVideos.size() == 0) {
                adapter.notifyItemRangeChanged(position, 1, null);
                Folder_Video_Activity.selectionMode = false;
                Folder_Video_Activity.selectMenuItem.setVisible(false);
                Folder_Video_Activity.selectMenuItem.setIcon(adapter.activity.getResources().getDrawable(R.drawable.iv_unselect));
            }
            // selectionMode here means that every video is selected, not just some. With 5 videos,
            // 3 selected gives false and the unselect icon, while 5 selected gives true and the
            // select icon.
            if (Folder_Video_Activity.selectedVideos.size() == adapter.videos.size()) {
                Folder_Video_Activity.selectionMode = true;
                Folder_Video_Activity.selectMenuItem.setIcon(adapter.activity.getResources().getDrawable(R.drawable.iv_select));
            } else {
                Folder_Video_Activity.selectionMode = false;
                Folder_Video_Activity.selectMenuItem.setIcon(adapter.activity.getResources().getDrawable(R.drawable.iv_unselect));
            }
            // With three videos selected, the label reads "Hide (3)".
            Folder_Video_Activity.hideButton.setText("Hide (" + Folder_Video_Activity.selectedVideos.size() + ")");
        } catch (Exception e) {
            // Any exception is only printed, and the tap otherwise has no further effect.
            e.printStackTrace();
        }
    }
}
