/*
 * Keeps a row of indicator images in step with the pager's selected page, and passes every
 * page-change callback on to an optional external listener set with setExternalListener.
 */
package shop.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

public class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    private ArrayList<ImageView> indicators;
    private int[] indicatorResIds;
    private ViewPager.OnPageChangeListener externalListener;

    public IndicatorPageListener(ArrayList<ImageView> indicators, int[] indicatorResIds) {
        this.indicators = indicators;
        this.indicatorResIds = indicatorResIds;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (externalListener != null) externalListener.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (externalListener != null)
            externalListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // position indexes indicators directly, so it must be a real item index below
        // indicators.size(), not a looped pager position. indicatorResIds[1] marks the selected
        // dot and [0] marks the rest.
        for (int i = 0; i < indicators.size(); i++) {
            // Each pass re-marks the selected dot and resets dot i if it is not the selected one.
            // With 3 dots and position 1, dot 1 ends with indicatorResIds[1] and dots 0 and 2 with
            // indicatorResIds[0].
            indicators.get(position).setImageResource(indicatorResIds[1]);
            if (position != i)
                indicators.get(i).setImageResource(indicatorResIds[0]);
        }
        // The external listener is told only after the dots are updated.
        if (externalListener != null) externalListener.onPageSelected(position);
    }

    public void setExternalListener(ViewPager.OnPageChangeListener listener) {
        this.externalListener = listener;
    }
}
