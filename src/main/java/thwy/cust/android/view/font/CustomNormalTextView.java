/*
 * Subclasses AppCompatTextView and adds no behaviour of its own. Each of the three constructors
 * passes its arguments unchanged to the matching superclass constructor, so layouts can inflate it
 * like any TextView.
 */
package thwy.cust.android.view.font;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's body text: a plain TextView in the system font.
 */
public class CustomNormalTextView extends AppCompatTextView {

    public CustomNormalTextView(Context context) {
        super(context);
    }

    public CustomNormalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNormalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
