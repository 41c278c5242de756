// Stand-in for com.cjj.MaterialRefreshLayout of the material refresh library: pulling its one
// child down past the header height refreshes; with load more on, pulling it up at its end loads
// more. A spinner shows until the owner calls finishRefresh / finishRefreshLoadMore.
package com.cjj;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialRefreshLayout extends FrameLayout {
    private final int headerHeight;
    private final int touchSlop;
    private final ProgressBar header;
    private final ProgressBar footer;
    private View content;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise
    private int dragging;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        // attrs reach only FrameLayout. The library's own XML attributes for this layout are not
        // read here.
        super(context, attrs);
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Plain ProgressBars replace the library's wave header and circle progress views.
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addBar(header, Gravity.TOP);
        addBar(footer, Gravity.BOTTOM);
    }

    private void addBar(ProgressBar bar, int gravity) {
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(headerHeight, headerHeight, gravity | Gravity.CENTER_HORIZONTAL));
    }

    /** The sun style shows the spinners in sun orange. */
    public void setSunStyle(boolean sunStyle) {
        // In sun style the library shows a drawn sun header. Here the same spinners are only
        // tinted.
        ColorStateList tint = sunStyle ? ColorStateList.valueOf(0xFFFFA000) : null;
        header.setIndeterminateTintList(tint);
        footer.setIndeterminateTintList(tint);
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
        if (!loadingMore) {
            content.setTranslationY(0);
        }
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
        if (!refreshing) {
            content.setTranslationY(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = pullDirection(ev.getY() - downY);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    dragging = pullDirection(dy);
                }
                if (dragging != 0) {
                    // the child follows the finger at half speed, at most two header heights
                    float offset = Math.min(Math.max(dy * dragging / 2, 0), headerHeight * 2);
                    content.setTranslationY(offset * dragging);
                    (dragging > 0 ? header : footer).setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    release();
                }
                dragging = 0;
                break;
        }
        return true;
    }

    private int pullDirection(float dy) {
        if (content == null || refreshing || loadingMore) {
            return 0;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (loadMore && dy < -touchSlop && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    private void release() {
        boolean farEnough = Math.abs(content.getTranslationY()) >= headerHeight;
        if (farEnough && dragging > 0) {
            refreshing = true;
            content.setTranslationY(headerHeight);
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (farEnough) {
            loadingMore = true;
            content.setTranslationY(-headerHeight);
            if (listener != null) {
                listener.onRefreshLoadMore(this);
            }
        } else {
            content.setTranslationY(0);
            header.setVisibility(GONE);
            footer.setVisibility(GONE);
        }
    }
}
