/*
 * Screen side of the order list. Init hooks set up the list, the title bar and pull-to-refresh.
 * getOrderData asks for one page of a user's orders, filtered by four status strings, and the
 * pages come back as ShopOrderBean lists. Further calls pay for, confirm or delete a single order.
 * The four setLine...Background methods colour each tab's underline, one per filter.
 */
package app.shop.contract;

import java.util.List;

import thwy.cust.android.bean.shop.ShopOrderBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 我的订单列表的界面
 */
public interface OrderListViewApi extends BaseView {
    void initLvShop();

    void initTitleBar();

    void initMaterialRefresh();

    void getOrderData(String userId, int pageIndex, int pageSize, String bussStatus, String payStatus,
                      String refundStatus, String receiveStatus);

    void setOrderList(List<ShopOrderBean> list);

    void addOrderList(List<ShopOrderBean> list);

    void enableLoadMore(boolean enable);

    /** 继续支付 */
    void onContinuePayOrder(String orderId, String bussId, String goods, double amount, double couponSum,
                            boolean isCanUseCoupon, String receiptSign);

    /** 确认收货 */
    void confirmGoods(String id);

    /** 删除订单 */
    void delOrder(String id, int position);

    /** 各标签下划线的颜色 */
    void setLineAllBackground(int colorRes);

    void setLineWaitPayBackground(int colorRes);

    void setLineWaitGoodsBackground(int colorRes);

    void setLineWaitEvaluationBackground(int colorRes);
}
