/*
 * Returns folders under the app's external files directory, creating them on each call so callers
 * can write into them at once.
 */
package storage;

import java.io.File;

import thwy.cust.android.app.App;

/**
 * Folders under the app's files, made when asked for.
 */
public class AppFileDirs {

    /** Short-lived files (the camera's picture), without a trailing separator. */
    public static String getTempDir() {
        return dir("temp").getAbsolutePath();
    }

    /** Pictures the app keeps, ending with a separator. */
    public static String getImageDir() {
        return dir("image").getAbsolutePath() + File.separator;
    }

    private static File dir(String name) {
        File dir = new File(App.getApplication().getExternalFilesDir(null), name);
        // mkdirs leaves an existing folder alone, so repeated calls are harmless.
        dir.mkdirs();
        return dir;
    }
}
