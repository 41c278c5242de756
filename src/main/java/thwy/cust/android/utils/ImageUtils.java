/*
 * Converts bitmaps to Base64 PNG text and back, and shows either kind of path in an ImageView.
 * Paths with a colon go to Picasso, and the rest are decoded in place.
 */
package thwy.cust.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.ByteArrayOutputStream;

/**
 * Images as text: a bitmap becomes Base64 PNG text, so it can stand in a list of image urls.
 */
public class ImageUtils {

    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 is ignored and the text decodes back to the same
        // pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the text on one line; the DEFAULT flag used for decoding also accepts it.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The bitmap of a text made by bitmapToString, null if it holds no image. */
    public static Bitmap stringToBitmap(String text) {
        byte[] bytes = Base64.decode(text, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Shows an url (through Picasso) or a text made by bitmapToString. Base64 has no ':', an url
     * always has one. placeholder 0 means none.
     */
    public static void displayImage(Context context, String path, ImageView view, int placeholder) {
        if (path.contains(":")) {
            RequestCreator request = Picasso.with(context).load(path);
            if (placeholder != 0) request.placeholder(placeholder);
            request.into(view);
        } else {
            // Decoding runs on the calling thread, and a text that holds no image sets a null
            // bitmap, leaving the view empty.
            view.setImageBitmap(stringToBitmap(path));
        }
    }
}
