/*
 * Steers its ancestors' interception from dispatchTouchEvent: on each down it blocks them, then on
 * every move it decides again from the distance moved since that down.
 */
package thwy.cust.android.view.customScroll;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A horizontal list inside a vertical scroll view: it keeps sideways drags for itself and hands
 * mostly vertical ones back to its parents.
 */
public class HorizontalRecycleview extends RecyclerView {
    private float downX;
    private float downY;

    public HorizontalRecycleview(Context context) {
        super(context);
    }

    public HorizontalRecycleview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecycleview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // Blocking at once keeps a parent from taking the first moves before the direction is
            // known; the request travels up through all ancestors.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Sideways or equal movement keeps the drag: 20px across and 5px down keeps it, while
            // 5px across and 20px down lets the parent scroll.
            getParent().requestDisallowInterceptTouchEvent(Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY));
        }
        return super.dispatchTouchEvent(ev);
    }
}
