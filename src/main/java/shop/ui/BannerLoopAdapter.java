/*
 * Serves banner pages to a ViewPager from a list of items, optionally repeating the list so paging
 * looks endless. Each pager position is mapped back to a real item with toRealPosition.
 * getItemView then builds a view through a Holder from holderCreator and fills it from that item.
 * After each update the adapter moves the attached CBLoopViewPager off the outermost pages, so
 * setViewPager must be called before the pager first updates.
 */
package shop.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.view.customBanner.CBLoopViewPager;
import thwy.cust.android.view.customBanner.CBViewHolderCreator;
import thwy.cust.android.view.customBanner.Holder;

public class BannerLoopAdapter<T> extends PagerAdapter {
    protected CBViewHolderCreator holderCreator;
    protected List<T> items;
    private boolean loopEnabled = true;
    /**
     * Number of times the list is repeated in looping mode; 4 items give getCount() of 1200.
     */
    private final int loopMultiplier = 300;

    public BannerLoopAdapter(CBViewHolderCreator holderCreator, List<T> itemsList) {
        this.holderCreator = holderCreator;
        items = itemsList;
    }

    /**
     * Maps a pager position to an item index by modulo; with 3 items, position 7 gives 1. An empty
     * or null list returns 0 instead of dividing by zero.
     */
    public int toRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0) return 0;
        return position % realCount;
    }

    @Override
    public int getCount() {
        return loopEnabled ? getRealCount() * loopMultiplier : getRealCount();
    }

    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = toRealPosition(position);
        View view = getItemView(realPosition, null, container);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Moves the pager off the outermost pages so the loop can keep scrolling
    @Override
    public void finishUpdate(ViewGroup container) {
        // Position 0 is replaced by getFristItem() and the last looped page by getLastItem(); any
        // other position is set again unchanged, without animation.
        int position = viewPager.getCurrentItem();
        if (position == 0) {
            position = viewPager.getFristItem();
        } else if (position == getCount() - 1) {
            position = viewPager.getLastItem();
        }
        try {
            viewPager.setCurrentItem(position, false);
        } catch (IllegalStateException ignored) {
        }
    }

    public void setLoopEnabled(boolean enabled) {
        this.loopEnabled = enabled;
    }

    private CBLoopViewPager viewPager;
    public void setViewPager(CBLoopViewPager vp) {
        this.viewPager = vp;
    }

    /**
     * instantiateItem passes a null view, so each page gets a new holder and view; a non-null view
     * reuses the holder stored under R.id.cb_item_tag. position must already be a real index, and
     * the holder is updated only for a non-empty list.
     */
    public View getItemView(int position, View view, ViewGroup container) {
        Holder holder = null;
        if (view == null) {
            holder = (Holder) holderCreator.createHolder();
            view = holder.createView(container.getContext());
            view.setTag(R.id.cb_item_tag, holder);
        } else {
            holder = (Holder<T>) view.getTag(R.id.cb_item_tag);
        }
        if (items != null && !items.isEmpty())
            holder.UpdateUI(container.getContext(), position, items.get(position));
        return view;
    }
}
