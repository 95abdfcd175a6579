/*
 * Handles taps on the home screen's menu tiles, with the index given at construction picking the
 * action. Each tap first stores the write-storage permission result in HomeAdapter.pendingSize.
 * Tiles that need storage open their screen only when that result is 0
 * (PackageManager.PERMISSION_GRANTED); otherwise they request both storage permissions with a
 * request code of their own. The camera tile also records the camera and audio results in
 * pendingType and pendingCount, then either builds the capture dialog on HomeAdapter.dialog,
 * wiring its views to the other listeners, or requests what is missing. Some tiles are also gated
 * by subscription status or by a signed-in Google account.
 */
package app.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.belnorex.privacy.Activity.Backup_Activity;
import com.belnorex.privacy.Activity.Home.Browser_Activity_Tabswitcher;
import com.belnorex.privacy.Activity.Home.Cloud_Activity;
import com.belnorex.privacy.Activity.Home.Contact_Activity;
import com.belnorex.privacy.Activity.Home.Intruder_Activity;
import com.belnorex.privacy.Activity.Home.Note_Activity;
import com.belnorex.privacy.Activity.Home.Password_Activity;
import com.belnorex.privacy.Activity.Home.Photos_Activity;
import com.belnorex.privacy.Activity.Home.Recyclebin_Activity;
import com.belnorex.privacy.Activity.Home.Videos_Activity;
import com.belnorex.privacy.Activity.UpsellActivity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

public class HomeMenuListener implements View.OnClickListener {
    public final HomeAdapter homeAdapter;
    /**
     * Tile position fixed at construction; values 0 to 11 have actions and any other value does
     * nothing.
     */
    public final int index;

    public HomeMenuListener(HomeAdapter homeAdapter, int i) {
        this.homeAdapter = homeAdapter;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        HomeAdapter homeAdapter = this.homeAdapter;
        // Refreshed on every tap rather than cached, so a permission granted since the last tap is
        // seen.
        homeAdapter.pendingSize = ContextCompat.checkSelfPermission(homeAdapter.activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        switch (this.index) {
            case 0:
                try {
                    // Cases 0 and 11 both open the same fixed address through openInChromeTab. If
                    // no app can handle it, the ActivityNotFoundException is caught and the tap
                    // does nothing.
                    HomeAdapter.openInChromeTab(this.homeAdapter, "https://170.win.qureka.com/");
                    return;
                } catch (ActivityNotFoundException unused) {
                    return;
                }
            case 1:
                if (this.homeAdapter.pendingSize == 0) {
                    this.homeAdapter.activity.startActivity(new Intent(this.homeAdapter.activity, Videos_Activity.class));
                    return;
                }
                // Request codes differ per tile (0 here, 1 for photos, 7 for the recycle bin), and
                // the activity receives that code with the permission result.
                ActivityCompat.requestPermissions(this.homeAdapter.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                return;
            case 2:
                if (this.homeAdapter.pendingSize == 0) {
                    this.homeAdapter.activity.startActivity(new Intent(this.homeAdapter.activity, Photos_Activity.class));
                    return;
                }
                ActivityCompat.requestPermissions(this.homeAdapter.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                return;
            case 3:
                // Camera and audio results are stored only in this case; other tiles leave
                // pendingType and pendingCount holding whatever they held before.
                this.homeAdapter.pendingType = ContextCompat.checkSelfPermission(this.homeAdapter.activity, "android.permission.CAMERA");
                this.homeAdapter.pendingCount = ContextCompat.checkSelfPermission(this.homeAdapter.activity, "android.permission.RECORD_AUDIO");
                // Storage is checked first, so camera and audio are requested only after storage
                // has been granted.
                if (this.homeAdapter.pendingSize != 0) {
                    ActivityCompat.requestPermissions(this.homeAdapter.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                    return;
                }
                if (this.homeAdapter.pendingType == 0 && this.homeAdapter.pendingCount == 0) {
                    // Reset to -1 before each new dialog so no value from an earlier dialog
                    // carries over.
                    this.homeAdapter.selectedIndex = -1;
                    // Each tap builds a fresh dialog and stores it in the shared field, which
                    // DialogDismissListener later dismisses.
                    this.homeAdapter.dialog = new Dialog(this.homeAdapter.activity, R.style.WideDialog);
                    this.homeAdapter.dialog.setContentView(R.layout.dialog_camera);
                    this.homeAdapter.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    final LinearLayout linearLayout = (LinearLayout) this.homeAdapter.dialog.findViewById(R.id.dialog_camera);
                    final LinearLayout linearLayout2 = (LinearLayout) this.homeAdapter.dialog.findViewById(R.id.dialog_video);
                    Button button = (Button) this.homeAdapter.dialog.findViewById(R.id.done);
                    ((ImageView) this.homeAdapter.dialog.findViewById(R.id.close)).setOnClickListener(new DialogDismissListener(this.homeAdapter));
                    // The two option listeners get the layouts in opposite order: each receives
                    // its own layout first and the other layout second.
                    linearLayout.setOnClickListener(new PhotoOptionClickListener(this.homeAdapter, linearLayout, linearLayout2));
                    linearLayout2.setOnClickListener(new VideoOptionClickListener(this.homeAdapter, linearLayout2, linearLayout));
                    button.setOnClickListener(new CaptureClickListener(this.homeAdapter));
                    this.homeAdapter.dialog.show();
                    // Called after show. With cancel turned off, back presses and outside taps do
                    // not close the dialog.
                    this.homeAdapter.dialog.setCancelable(false);
                    return;
                }
                // With the camera granted and audio denied, only audio is requested, with code
                // 112.
                if (this.homeAdapter.pendingType == 0 && this.homeAdapter.pendingCount != 0) {
                    ActivityCompat.requestPermissions(this.homeAdapter.activity, new String[]{"android.permission.RECORD_AUDIO"}, 112);
                    return;
                } else if (this.homeAdapter.pendingType == 0 || this.homeAdapter.pendingCount != 0) {
                    ActivityCompat.requestPermissions(this.homeAdapter.activity, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 110);
                    return;
                } else {
                    ActivityCompat.requestPermissions(this.homeAdapter.activity, new String[]{"android.permission.CAMERA"}, 111);
                    return;
                }
            case 4:
                this.homeAdapter.activity.startActivity(new Intent(this.homeAdapter.activity, Browser_Activity_Tabswitcher.class));
                return;
            case 5:
                this.homeAdapter.activity.startActivity(new Intent(this.homeAdapter.activity, Note_Activity.class));
                return;
            case 6:
                this.homeAdapter.activity.startActivity(new Intent(this.homeAdapter.activity, Contact_Activity.class));
                return;
            case 7:
                // Storage is checked before subscription, so an unsubscribed user without storage
                // permission gets the permission request rather than the upsell screen.
                if (this.homeAdapter.pendingSize != 0) {
                    ActivityCompat.requestPermissions(this.homeAdapter.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 6);
                    return;
                } else if (Prefrancemanager.isSubscribed()) {
                    this.homeAdapter.activity.startActivity(new Intent(this.homeAdapter.activity, Intruder_Activity.class));
                    return;
                } else {
                    Intent intent = new Intent(this.homeAdapter.activity, UpsellActivity.class);
                    // UpsellActivity receives extra type 3 here and type 2 from case 10.
                    intent.putExtra("type", 3);
                    this.homeAdapter.activity.startActivity(intent);
                    return;
                }
            case 8:
                if (this.homeAdapter.pendingSize == 0) {
                    this.homeAdapter.activity.startActivity(new Intent(this.homeAdapter.activity, Recyclebin_Activity.class));
                    return;
                }
                ActivityCompat.requestPermissions(this.homeAdapter.activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 7);
                return;
            case 9:
                this.homeAdapter.activity.startActivity(new Intent(this.homeAdapter.activity, Password_Activity.class));
                return;
            case 10:
                // Unsubscribed users go to the upsell screen. Subscribers go to Backup_Activity if
                // a Google account is already signed in, and to Cloud_Activity otherwise.
                if (!Prefrancemanager.isSubscribed()) {
                    Intent intent2 = new Intent(this.homeAdapter.activity, UpsellActivity.class);
                    intent2.putExtra("type", 2);
                    this.homeAdapter.activity.startActivity(intent2);
                    return;
                } else if (GoogleSignIn.getLastSignedInAccount(this.homeAdapter.activity) != null) {
                    this.homeAdapter.activity.startActivity(new Intent(this.homeAdapter.activity, Backup_Activity.class));
                    return;
                } else {
                    this.homeAdapter.activity.startActivity(new Intent(this.homeAdapter.activity, Cloud_Activity.class));
                    return;
                }
            case 11:
                try {
                    HomeAdapter.openInChromeTab(this.homeAdapter, "https://170.win.qureka.com/");
                    return;
                } catch (ActivityNotFoundException unused2) {
                    return;
                }
            default:
                return;
        }
    }
}
