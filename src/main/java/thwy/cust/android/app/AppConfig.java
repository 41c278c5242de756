/*
 * Reads the server url and the app's file folder.
 */
package thwy.cust.android.app;

import java.io.File;

/**
 * App-wide settings. The server url is the system property thwy.server, by default this machine.
 */
public class AppConfig {
    public static String getServerUrl() {
        String url = System.getProperty("thwy.server", "http://127.0.0.1:8086/");
        // A configured url without a trailing slash gets one, so relative paths can be appended
        // directly.
        return url.endsWith("/") ? url : url + "/";
    }

    /** The folder for files the app writes, ending with a separator. */
    public static String getFilePath() {
        // The folder is created when missing, so the returned path can be written to at once.
        File dir = new File(App.getApplication().getExternalFilesDir(null), "files");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
