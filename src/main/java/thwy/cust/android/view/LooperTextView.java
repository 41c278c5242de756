/*
 * Adds nothing to AppCompatTextView; its three constructors only pass their arguments through, so
 * layouts can name it and get plain text view behavior.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The notice line of the index layout. Nothing feeds it notices yet, so it is a plain text view.
 */
public class LooperTextView extends AppCompatTextView {

    public LooperTextView(Context context) {
        super(context);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LooperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
