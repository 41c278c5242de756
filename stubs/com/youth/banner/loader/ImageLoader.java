// Stand-in for com.youth.banner.loader.ImageLoader of the banner library: the app's way of
// putting one banner image into its page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
