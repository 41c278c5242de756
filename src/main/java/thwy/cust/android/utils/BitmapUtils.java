/*
 * Decodes image files into bitmaps in two ways and can turn one result to match the other.
 * decodeFile reads the whole image and rotates it as its EXIF orientation says. decodeSampledFile
 * reads the bounds first to pick a power-of-two sample size, then decodes at that size without
 * applying EXIF. correctOrientation turns a bitmap by whichever quarter turn best matches an
 * upright reference. All reads go through decode, which returns null when the file cannot be read,
 * and all turns go through rotate, which recycles its input when it makes a new bitmap.
 */
package thwy.cust.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Decoding photo files: whole and upright, or scaled down, and turning one to match the other.
 */
public class BitmapUtils {
    /**
     * The longest side allowed in decodeSampledFile's result.
     */
    private static final int MAX_SIDE = 1280;

    /** The whole picture, turned as its EXIF orientation says; null if the file holds no image. */
    public static Bitmap decodeFile(String path) {
        Bitmap bitmap = decode(path, null);
        if (bitmap == null) return null;
        int degree = 0;
        try {
            // Only the three pure rotations are handled; any other orientation value, or a failed
            // EXIF read, leaves the picture as decoded.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degree = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degree = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degree = 270;
        } catch (IOException ignored) {
        }
        return rotate(bitmap, degree);
    }

    /** The picture scaled down by powers of two until its longer side is at most 1280 px. */
    public static Bitmap decodeSampledFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: no pixels are allocated; only outWidth and outHeight are filled.
        decode(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            // Null options decode at full size.
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * bitmap turned by the quarter turn that makes it most like upright (decodeFile of the same
     * picture): the turn must give upright's landscape or portrait shape, and of those the one whose
     * 16x16 thumbnail differs least wins. A turned bitmap replaces (and recycles) the given one.
     */
    public static Bitmap correctOrientation(Bitmap bitmap, Bitmap upright) {
        if (upright == null) return bitmap;
        int[] target = pixels(upright);
        int best = 0;
        long bestDiff = Long.MAX_VALUE;
        for (int degree = 0; degree < 360; degree += 90) {
            // Turns of 90 or 270 swap width and height, so the shape after turning is compared
            // with the reference's and turns of the other shape are skipped; a square counts as
            // not landscape.
            boolean landscape = degree % 180 == 0 ? bitmap.getWidth() > bitmap.getHeight() : bitmap.getHeight() > bitmap.getWidth();
            if (landscape != upright.getWidth() > upright.getHeight()) continue;
            // A fresh thumbnail is made for each turn, because rotate recycles its input for any
            // turn other than 0.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 16, 16, true);
            int[] turned = pixels(rotate(thumb, degree));
            long diff = 0;
            for (int i = 0; i < turned.length; i++) {
                for (int shift = 0; shift < 24; shift += 8) {
                    // Sums the absolute differences of the blue, green and red bytes over all 256
                    // pixels; alpha (bits 24 to 31) is left out.
                    diff += Math.abs(((turned[i] >> shift) & 0xff) - ((target[i] >> shift) & 0xff));
                }
            }
            // A strict less-than keeps the smaller degree on a tie. If no turn has the right
            // shape, best stays 0 and the bitmap is returned unturned.
            if (diff < bestDiff) {
                bestDiff = diff;
                best = degree;
            }
        }
        return rotate(bitmap, best);
    }

    private static int[] pixels(Bitmap bitmap) {
        // Scaled to 16x16 whatever the aspect ratio, so the two pictures are compared point for
        // point.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 16, 16, true);
        int[] pixels = new int[256];
        thumb.getPixels(pixels, 0, 16, 0, 0, 16, 16);
        return pixels;
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the same object, so the source is recycled only when a new
        // bitmap was made; callers must not use the given bitmap afterwards.
        if (turned != bitmap) bitmap.recycle();
        return turned;
    }
}
