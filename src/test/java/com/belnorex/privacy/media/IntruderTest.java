/*
 * Robolectric test of the intruder selfie: it is turned on from its screen, a picture is taken on
 * each wrong PIN, and the pictures are listed and one is deleted into the recycle bin. setUp makes
 * the user subscribed, allows drawing over other apps, registers a front-facing camera at index 0
 * with the shadow camera and grants camera permission, so the capture path has everything it
 * checks for. The test then follows the files from AppConstants.intruderDir to
 * AppConstants.deletedFolderPath and the name into the bin's log.
 */
package com.belnorex.privacy.media;

import static com.belnorex.privacy.start.StartSteps.enterPin;
import static com.belnorex.privacy.start.StartSteps.home;
import static com.belnorex.privacy.start.StartSteps.open;
import static com.belnorex.privacy.start.StartSteps.row;
import static com.belnorex.privacy.start.StartSteps.tap;
import static com.belnorex.privacy.start.StartSteps.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.privacy.Activity.Calculator_Activity;
import com.belnorex.privacy.Activity.Home.Intruder_Activity;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;
import com.belnorex.privacy.start.StartSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import app.database.DatabaseHelper;
import app.util.AppConstants;

/** Issue 7 job 11: the intruder selfie is turned on, taken on a wrong PIN, listed and deleted into the bin. */
@RunWith(RobolectricTestRunner.class)
public class IntruderTest {

    @Before
    public void setUp() {
        StartSteps.vaultOnThisDevice();
        Prefrancemanager.setSubscribed(true);
        ShadowSettings.setCanDrawOverlays(true);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void wrongPinTakesASelfieThatIsListedAndDeletedIntoTheBin() throws Exception {
        Activity home = home();
        // Tile 7 opens the intruder screen. With intruder off, it shows its dialog over an empty
        // layout.
        Intruder_Activity intruder = (Intruder_Activity) open(tapTile(home, 7));
        assertTrue(intruder.dialog.isShowing());
        assertEquals(View.VISIBLE, intruder.emptyLayout.getVisibility());
        // The switch is toggled on its field directly, and one second of looper time lets its
        // listener turn intruder on and close the dialog.
        intruder.cameraSwitch.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Prefrancemanager.isIntruder());
        assertFalse(intruder.dialog.isShowing());

        // A freshly built calculator takes two wrong entries. The 5 ms sleep keeps the two
        // captures apart in time, and the test expects two separate files.
        Activity calculator = Robolectric.buildActivity(Calculator_Activity.class).setup().get();
        enterPin(calculator, "9999");
        Thread.sleep(5);
        enterPin(calculator, "8");
        // Wrong PINs never unlock, so the calculator must not start Home.
        assertNull("no Home", StartSteps.started(calculator));
        String[] selfies = new File(AppConstants.intruderDir).list();
        assertEquals(2, selfies.length);

        // Reopened with intruder on, the screen never builds its dialog, so the field stays null,
        // and it lists both selfies.
        intruder = (Intruder_Activity) open(tapTile(home, 7));
        assertNull("on: no dialog", intruder.dialog);
        assertEquals(2, intruder.items.size());
        assertEquals(View.VISIBLE, intruder.recyclerView.getVisibility());
        // The name is read before the delete, because the row leaves the list. A long press
        // selects row 0, and the delete button and confirm then move that file into the deleted
        // folder and log its name in the bin.
        String deleted = intruder.items.get(0).name;
        row((RecyclerView) intruder.recyclerView, 0).findViewById(R.id.imaegs).performLongClick();
        tap(intruder, R.id.intruder_delete);
        Media.confirm();
        assertTrue(new File(AppConstants.deletedFolderPath, deleted).exists());
        assertEquals(1, new File(AppConstants.intruderDir).list().length);
        assertEquals(Arrays.asList(deleted), Media.binRows(new DatabaseHelper(intruder)));
        assertEquals(1, intruder.items.size());
    }
}
