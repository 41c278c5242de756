// Stand-in for com.uestcit.shopcartediter.CountEditerView of the shop cart editor library: a
// "− count +" row; the buttons step the count within min and max and tell the listener.
package com.uestcit.shopcartediter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CountEditerView extends LinearLayout {
    private final TextView countText;
    private int minCount = 1;
    private int maxCount = Integer.MAX_VALUE;
    private int buyCount = 1;
    private OnBuyCountChangeListener listener;

    public interface OnBuyCountChangeListener {
        void onBuyCountChange(int buyCount);
    }

    public CountEditerView(Context context) {
        this(context, null);
    }

    public CountEditerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        addStepButton("−", -1);
        countText = newCell();
        addStepButton("+", 1);
        setBuyCount(buyCount);
    }

    private TextView newCell() {
        TextView cell = new TextView(getContext());
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        cell.setMinWidth(size);
        cell.setMinHeight(size);
        cell.setGravity(Gravity.CENTER);
        addView(cell);
        return cell;
    }

    private void addStepButton(String text, int step) {
        TextView button = newCell();
        button.setText(text);
        button.setOnClickListener(v -> {
            int count = buyCount + step;
            if (count >= minCount && count <= maxCount) {
                setBuyCount(count);
                if (listener != null) {
                    listener.onBuyCountChange(count);
                }
            }
        });
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    /** Shows the count without telling the listener. */
    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
        countText.setText(String.valueOf(buyCount));
    }

    public void setOnBuyCountChangeListener(OnBuyCountChangeListener listener) {
        this.listener = listener;
    }
}
