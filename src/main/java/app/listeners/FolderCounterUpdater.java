/*
 * Runnable that writes a page counter into the activity's count text, so it must run on the UI
 * thread. The denominator is the size of the shared static selectedVideos list.
 */
package app.listeners;

import com.belnorex.privacy.Activity.Folder_Video_Activity;

public class FolderCounterUpdater implements Runnable {

    public final Folder_Video_Activity activity;
    public final int initialPage;
    public final int pageNumber;

    public FolderCounterUpdater(Folder_Video_Activity activity, int pageNumber) {
        this.activity = activity;
        this.initialPage = pageNumber;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void run() {
        Folder_Video_Activity activity = this.activity;

        StringBuilder sb = new StringBuilder();
        // Numbers below 10 get a leading zero. With 12 selected videos, page 3 shows "03/12" and
        // page 12 shows "12/12".
        sb.append(pageNumber < 10 ? "0" : "");
        sb.append(pageNumber);
        sb.append("/");
        sb.append(Folder_Video_Activity.selectedVideos.size());
        activity.countText.setText(sb.toString());
    }
}
