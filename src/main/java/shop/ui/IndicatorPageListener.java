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
    public void onPageScrollStateChanged(int arg) {
        if (externalListener != null) externalListener.onPageScrollStateChanged(arg);
    }

    @Override
    public void onPageScrolled(int arg, float arg1, int arg2) {
        if (externalListener != null)
            externalListener.onPageScrolled(arg, arg1, arg2);
    }

    @Override
    public void onPageSelected(int arg) {
        // arg indexes indicators directly, so it must be a real item index below
        // indicators.size(), not a looped pager position. indicatorResIds[1] marks the selected
        // dot and [0] marks the rest.
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(arg).setImageResource(indicatorResIds[1]);
            if (arg != i)
                indicators.get(i).setImageResource(indicatorResIds[0]);
        }
        // The external listener is told about the selection only after the dots are updated.
        if (externalListener != null) externalListener.onPageSelected(arg);
    }

    public void setExternalListener(ViewPager.OnPageChangeListener listener) {
        this.externalListener = listener;
    }
}
