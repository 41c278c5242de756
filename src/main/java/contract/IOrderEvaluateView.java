/*
 * View of order reviews: it builds one row per ordered item, sends the reviews as one string, and
 * closes the screen through exit.
 */
package contract;

import java.util.List;

import thwy.cust.android.bean.shop.ShopOrderItemBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 订单评价的界面
 */
public interface IOrderEvaluateView extends BaseView {
    void exit();

    void initTitleBar();

    /**
     * 每个商品一行(LinearLayout), 含 rb_score 和 et_content, et_content 的tag为该商品
     */
    void initItemView(List<ShopOrderItemBean> items);

    /** 提交评价(xml) */
    void sendEval(String data);
}
