/*
 * Carries the viewer options from the caller to ImagePagerActivity. The Builder fills one
 * instance, and the activity, in the same package, reads its fields directly after the intent has
 * carried it as a Serializable.
 */
package thwy.cust.android.view.PictureViewer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What ImagePagerActivity shows: the images (urls or ImageUtils.bitmapToString texts), the one to
 * open at, whether to show "n/total" and a save button, the folder to save into and a placeholder.
 */
public class PictureConfig implements Serializable {
    ArrayList<String> images = new ArrayList<>();
    int position;
    String downloadPath = "pictureviewer";
    boolean showNumber;
    boolean needDownload;
    /**
     * 0 means no placeholder; ImageUtils.displayImage skips it in that case.
     */
    int placeHolder;

    public static class Builder {
        /**
         * The builder fills this single instance, so setters called after build still change the
         * config already returned.
         */
        private final PictureConfig config = new PictureConfig();

        public Builder setListData(ArrayList<String> images) {
            // The caller's list itself is stored, not a copy of it.
            config.images = images;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        /** The folder, under the app's pictures, that saved images go to. */
        public Builder setDownloadPath(String path) {
            config.downloadPath = path;
            return this;
        }

        public Builder setIsShowNumber(boolean show) {
            config.showNumber = show;
            return this;
        }

        public Builder needDownload(boolean need) {
            config.needDownload = need;
            return this;
        }

        public Builder setPlacrHolder(int resId) {
            config.placeHolder = resId;
            return this;
        }

        public PictureConfig build() {
            return config;
        }
    }
}
