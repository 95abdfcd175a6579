package com.belnorex.privacy.media;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.belnorex.privacy.start.Gallery;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Steps shared by this area's tests. */
final class Media {

    private Media() {
    }

    /**
     * The device's gallery, which also takes the path quoted in the selection ("_data='…'", no
     * arguments) as a device's media store does; the hide screens delete that way.
     */
    public static class DeviceGallery extends Gallery {
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return super.delete(uri, selection, args != null ? args : new String[]{selection.replaceAll("^_data='(.*)'$", "$1")});
        }
    }

    static void installGallery() {
        Gallery.install();
        Robolectric.setupContentProvider(DeviceGallery.class, "media");
    }

    /** Idles the main thread until a screen's worker thread is done. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the worker finished", done.getAsBoolean());
    }

    /** Taps "Delete" on the confirm dialog on screen. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
