/*
 * Component contract that yields the Activity a screen's object graph belongs to.
 */
package thwy.cust.android.ui.Base;

import android.app.Activity;

/**
 * Base of the screen components: each one yields its Activity.
 */
public interface ActivityComponent {
    Activity activity();
}
