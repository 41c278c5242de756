/*
 * Presenter of order reviews: it loads the order from an Intent, submits rows read back from a
 * layout, and handles success.
 */
package contract;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutCompat;

/**
 * 订单评价的Presenter
 */
public interface IOrderEvaluatePresenter {
    void loadOrder(Intent intent);

    /** ll 为 initItemView 生成的各行的父布局 */
    void submitEvaluation(LinearLayoutCompat ll);

    void onSubmitSuccess();
}
