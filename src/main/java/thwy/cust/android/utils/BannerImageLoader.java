/*
 * Draws each banner page by passing its path, converted to text, to ImageUtils.displayImage, with
 * the image cropped to fill the view.
 */
package thwy.cust.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Banner pages: an url through Picasso, or a text made by ImageUtils.bitmapToString.
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.displayImage(context, String.valueOf(path), imageView, 0);
    }
}
