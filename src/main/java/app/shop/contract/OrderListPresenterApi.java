/*
 * Presenter for an order list. init takes the Intent, loadOrders and loadMore start loading, and
 * onOrdersLoaded receives a list. Per-order actions take a ShopOrderBean, and deleteOrder is also
 * given the item's position.
 */
package app.shop.contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.shop.ShopOrderBean;

/**
 * 我的订单列表的Presenter
 */
public interface OrderListPresenterApi {
    void init(Intent intent);

    void loadMore();

    void onContinuePay(ShopOrderBean data);

    void confirmReceipt(ShopOrderBean data);

    void deleteOrder(ShopOrderBean data, int position);

    void loadOrders();

    void onOrdersLoaded(List<ShopOrderBean> orders);

    /** 切换订单类型, 见 OrderListPresenter.OrderType */
    void setOrderType(int type);
}
