/*
 * Gathers static values that screens read: vault folder paths, home tile titles and icons,
 * recovery questions, and a helper that takes a front-camera picture with no preview on screen.
 * The folder strings are plain fields computed from rootDir when the class loads, so changing
 * rootDir later moves none of them.
 */
package app.util;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Environment;

import com.belnorex.privacy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Folders, home tiles and recovery questions shared by every screen.
 *
 * The vault folders live under one dot-folder on external storage, so the media scanner does not
 * list them. The same folder is named several ways:
 *   imageDir = hideDir = PHOTOS_DIR        hidden photos (camera photos land here too)
 *   videoDir = hiddenFolderPath = VIDEOS_DIR   hidden videos
 *   intruderDir                           intruder selfies (home tile 7)
 *   recycleBinDir = deletedPath = deletedFolderPath   recycle bin (home tile 8)
 */
public class AppConstants {

    /**
     * Read once at class load; nothing in this class creates the folders except intruderDir, which
     * the picture callback makes.
     */
    public static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.calculator_vault";

    public static String imageDir = rootDir + "/.photos";
    public static String videoDir = rootDir + "/.videos";
    public static String intruderDir = rootDir + "/.intruder";
    public static String recycleBinDir = rootDir + "/.recyclebin";

    /**
     * The aliases copy the string values at class load, so assigning imageDir later would leave
     * hideDir and PHOTOS_DIR on the old path.
     */
    public static String hideDir = imageDir;
    public static String hiddenFolderPath = videoDir;
    public static String PHOTOS_DIR = imageDir;
    public static String VIDEOS_DIR = videoDir;
    public static String deletedPath = recycleBinDir;
    public static String deletedFolderPath = recycleBinDir;

    /** Home tiles, in HomeMenuListener's order. */
    public static String[] titles = {
            "Play Games", "Videos", "Photos", "Camera", "Browser", "Notes",
            "Contacts", "Intruder Selfie", "Recycle Bin", "Passwords", "Cloud Backup", "Play Games"
    };

    /**
     * Parallel to titles: icons[i] is the tile icon for titles[i], so both arrays must keep the
     * same length and order; indexes 0 and 11 both use the games icon.
     */
    public static int[] icons = {
            R.drawable.ic_tile_games, R.drawable.ic_tile_videos, R.drawable.ic_tile_photos,
            R.drawable.ic_tile_camera, R.drawable.ic_tile_browser, R.drawable.ic_tile_notes,
            R.drawable.ic_tile_contacts, R.drawable.ic_tile_intruder, R.drawable.ic_tile_recyclebin,
            R.drawable.ic_tile_passwords, R.drawable.ic_tile_cloud, R.drawable.ic_tile_games
    };

    /** Recovery questions; the pref "question" stores the chosen index. */
    public static String[] questions = {
            "What is your favourite colour?",
            "What was the name of your first pet?",
            "What is your mother's maiden name?",
            "In which city were you born?",
            "What was the name of your first school?",
            "What is your favourite food?"
    };

    /**
     * Called on a wrong PIN while the intruder selfie is on (and the overlay permission is held):
     * takes a picture with the front camera into the intruder folder (intruderDir).
     * No front camera, or the camera cannot be opened: nothing.
     */
    public static void takeIntruderSelfie(Activity activity) {
        // -1 means no front camera was found; the loop stops at the first front-facing index.
        int front = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                front = i;
                break;
            }
        }
        if (front == -1) {
            return;
        }
        Camera camera = null;
        try {
            camera = Camera.open(front);
            // The camera needs a preview target before takePicture; an off-screen SurfaceTexture
            // gives it one without any view on screen.
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            // takePicture returns at once; the JPEG bytes arrive later in onPictureTaken, which is
            // also where the camera is released.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    File dir = new File(intruderDir);
                    dir.mkdirs();
                    // The file name carries the capture time in milliseconds, such as
                    // Intruder_123456789.jpg, so repeated attempts do not overwrite each other.
                    File file = new File(dir, "Intruder_" + System.currentTimeMillis() + ".jpg");
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        out.write(data);
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Released even when writing fails, since the IOException is caught above;
                    // without this the front camera stays held.
                    camera.release();
                }
            });
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // camera is null when open itself threw, so release runs only for a camera that was
            // opened.
            if (camera != null) {
                camera.release();
            }
        }
    }
}
