/*
 * Adds two page lookups to ViewPager for a looping banner, comparing the adapter's page count
 * against its real item count.
 */
package thwy.cust.android.view.customBanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import shop.ui.BannerLoopAdapter;

/**
 * The pager of a looping banner (its adapter a BannerLoopAdapter). It names the pages the adapter
 * jumps to from the outermost ones: they show the same item but leave room to go on scrolling.
 */
public class CBLoopViewPager extends ViewPager {

    public CBLoopViewPager(Context context) {
        super(context);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stands for page 0: one round of items in when looping, else 0 itself. */
    public int getFristItem() {
        BannerLoopAdapter adapter = (BannerLoopAdapter) getAdapter();
        return adapter.getCount() > adapter.getRealCount() ? adapter.getRealCount() : 0;
    }

    /** Stands for the last page: one round of items back from it when looping, else the last page. */
    public int getLastItem() {
        // Mirrors getFristItem from the end: 9 pages with 3 items give 9 - 1 - 3 = 5, and without
        // looping 3 pages give 2.
        return getAdapter().getCount() - 1 - getFristItem();
    }
}
