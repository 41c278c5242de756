/*
 * Creates a page's view once, then fills it with an item through UpdateUI.
 */
package thwy.cust.android.view.customBanner;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page and shows an item in it.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
