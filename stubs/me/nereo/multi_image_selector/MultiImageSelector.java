// Stand-in for me.nereo.multi_image_selector.MultiImageSelector of the multi image selector
// library: sets up and opens MultiImageSelectorActivity, which answers the chosen image paths as
// the String list extra "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {
    private int count = 9;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** The selector lists stored images only; its callers take photos themselves and pass false. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    /** The most images that can be picked. */
    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    /** Several images may be picked, up to count: the selector's one mode. */
    public MultiImageSelector multi() {
        return this;
    }

    /**
     * The show argument is ignored here, unlike the library, where true adds a camera tile to the
     * picker.
     */
    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }
}
