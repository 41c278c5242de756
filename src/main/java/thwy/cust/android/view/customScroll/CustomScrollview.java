/*
 * Records where each touch went down and refuses to intercept any move that has gone farther
 * sideways than up or down. Only mostly vertical drags therefore scroll this view.
 */
package thwy.cust.android.view.customScroll;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A vertical scroll view that leaves sideways drags to its children (banners, horizontal lists).
 */
public class CustomScrollview extends NestedScrollView {
    private float downX;
    private float downY;

    public CustomScrollview(Context context) {
        super(context);
    }

    public CustomScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            // Not intercepting lets the child keep the drag: after moving 30px right and 10px
            // down, the child gets it.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
