package thwy.cust.android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of notices that shows the tips in turn, a new one every 3 seconds while on screen.
 */
public class LooperTextView extends AppCompatTextView {
    private static final long INTERVAL = 3000;
    private final List<String> tips = new ArrayList<>();
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            current = (current + 1) % tips.size();
            setText(tips.get(current));
            postDelayed(this, INTERVAL);
        }
    };

    public LooperTextView(Context context) {
        super(context);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LooperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the first tip at once and loops when there are several. */
    public void setTipList(List<String> list) {
        removeCallbacks(next);
        tips.clear();
        if (list != null) tips.addAll(list);
        current = 0;
        setText(tips.isEmpty() ? "" : tips.get(0));
        if (tips.size() > 1 && getWindowToken() != null) postDelayed(next, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tips.size() > 1) postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
