/*
 * Saves a bitmap to a file path, creating the parent directories and choosing the format from the
 * file extension.
 */
package thwy.cust.android.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writing bitmaps to files.
 */
public class BitmapFileUtils {

    /** Writes bitmap to path (PNG for a .png name, else JPEG at quality 90); false if it can't be written. */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        // The mkdirs result is ignored; if the folders cannot be made, opening the stream throws
        // and false is returned.
        file.getParentFile().mkdirs();
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 90 only matters for JPEG.
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
