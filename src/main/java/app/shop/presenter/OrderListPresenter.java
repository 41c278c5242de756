/*
 * Lists the user's shop orders page by page, filtered by one of four tabs. setOrderType highlights
 * the tab's underline, stores the type and reloads. loadOrders maps the type to the pay and
 * receive status strings sent with the request; the view performs it and returns the rows through
 * onOrdersLoaded. isLoadingMore links loadMore to loadOrders, which resets the page unless the
 * flag is set, and to onOrdersLoaded, which appends and then clears it. The order actions only
 * check for a null order before delegating to the view.
 */
package app.shop.presenter;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.shop.contract.OrderListPresenterApi;
import app.shop.contract.OrderListViewApi;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopOrderBean;
import thwy.cust.android.bean.shop.ShopOrderItemBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.EmptyUtils;

public class OrderListPresenter implements OrderListPresenterApi {

    /**
     * 订单类型
     */
    public static final class OrderType {

        /**
         * 全部订单
         */
        public static final int ALL_ORDERS = 1;
        /**
         * 待付款
         */
        public static final int WAIT_PAY = 2;
        /**
         * 待收货
         */
        public static final int WAIT_RECEIVE = 3;
        /**
         * 待评价
         */
        public static final int WAIT_EVALUATE = 4;
    }


    private OrderListViewApi view;
    /**
     * The page starts at 0 but is set to 1 by loadOrders before any first request.
     */
    // 页码
    private int page, orderType;
    // 页面容量
    private int pageSize;
    // 用户数据工具
    private UserModel userModel;
    // 是否正在加载更多
    private boolean isLoadingMore;

    /**
     * 业务状态  全部订单时 业务状态为空
     */
    String bussStatus = "";
    /**
     * 付款状态
     */
    String payStatus = "";
    /**
     * 退款状态
     */
    String refundStatus = "";
    /**
     * 收货状态 全部订单时 收货状态为空
     */
    String receiveStatus = "";

    /**
     * Defaults to all orders; init replaces it from the MyOrderType extra.
     */
    public OrderListPresenter(OrderListViewApi view) {
        this.view = view;
        orderType = OrderType.ALL_ORDERS;
        pageSize = 10;
        userModel = new UserModel();
        isLoadingMore = false;
    }

    /**
     * 初始化界面
     */
    @Override
    public void init(Intent intent) {

        view.initLvShop();
        view.initTitleBar();
        view.initMaterialRefresh();

        // A null intent keeps the current type, and a missing extra falls back to all orders.
        if (intent != null) {
            orderType = intent.getIntExtra("MyOrderType", OrderType.ALL_ORDERS);
        }
        // Called even for the default type, so the tab highlight and the first load happen in one
        // place.
        setOrderType(orderType);
    }


    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // The page is advanced before loadOrders, which keeps it because isLoadingMore is already
        // true; e.g. page 1 becomes 2.
        page++;
        isLoadingMore = true;
        loadOrders();
    }

    /**
     * 继续支付
     */
    @Override
    public void onContinuePay(ShopOrderBean data) {
        if (data == null) {
            view.showMsg("订单数据异常");
            return;
        }

        // 获取商品集合
        List<ShopOrderItemBean> details = data.getDetails();
        String goods = "";

        // Builds a comma-joined list of item names with a trailing comma, e.g. items A and B give
        // "A,B,".
        if (details != null && details.size() > 0) {
            for (ShopOrderItemBean detail : details) {
                goods += detail.getResourcesName() + ",";
            }
        }

        // Drops the trailing comma, so "A,B," becomes "A,B"; with no items the merchant name is
        // used instead.
        goods = !EmptyUtils.isEmpty(goods) ? goods.substring(0, goods.length() - 1) : data.getBussName();

        // 判断订单是否可以使用优惠券
        boolean isCanUseCoupon = false;
        // A single item marked with the yes value is enough to allow a coupon for the whole order.
        if (details != null) {
            for (ShopOrderItemBean item : details) {
                if ("是".equals(item.getIsSupportCoupon())) {
                    isCanUseCoupon = true;
                    break;
                }
            }
        }

        view.onContinuePayOrder(data.getOrderId(), data.getBussId(),
                goods, data.getAmount(),
                data.getCouponSum(), isCanUseCoupon, data.getReceiptSign());
    }

    /**
     * 确认收货
     */
    @Override
    public void confirmReceipt(ShopOrderBean data) {

        if (data == null) {
            view.showMsg("订单数据异常");
            return;
        }
        view.confirmGoods(data.getId());
    }

    /**
     * 删除订单
     */
    @Override
    public void deleteOrder(ShopOrderBean data, int position) {
        if (data == null) {
            view.showMsg("订单数据异常");
            return;
        }

        view.delOrder(data.getId(), position);
    }


    /**
     * 加载订单
     */
    @Override
    public void loadOrders() {
        // Any load not started by loadMore restarts at page 1, such as a tab switch.
        if (!isLoadingMore) {
            page = 1;
        }
        UserBean user = userModel.loadUserBean();
        // Without a logged-in user nothing is requested, and isLoadingMore keeps its current
        // value.
        if (user == null) {
            return;
        }

        // Every tab sends empty business and refund status. Waiting-pay filters by unpaid,
        // waiting-receive by paid and not received, and waiting-evaluate by paid and received.
        // Unknown types behave like all orders.
        switch (orderType) {
            case OrderType.ALL_ORDERS:
                bussStatus = "";
                refundStatus = "";
                receiveStatus = "";
                payStatus = "";
                break;
            case OrderType.WAIT_PAY:
                bussStatus = "";
                refundStatus = "";
                receiveStatus = "";
                payStatus = "未付款";
                break;
            case OrderType.WAIT_RECEIVE:
                bussStatus = "";
                refundStatus = "";
                receiveStatus = "未收货";
                payStatus = "已付款";
                break;
            case OrderType.WAIT_EVALUATE:
                bussStatus = "";
                refundStatus = "";
                receiveStatus = "已收货";
                payStatus = "已付款";
                break;
            default:
                bussStatus = "";
                refundStatus = "";
                receiveStatus = "";
                payStatus = "";
                break;
        }

        view.getOrderData(user.getId(), page, pageSize, bussStatus,payStatus,refundStatus,receiveStatus);

    }

    @Override
    public void onOrdersLoaded(List<ShopOrderBean> orders) {
        if (orders == null) {
            orders = new ArrayList<>();
        }
        Log.e("集合长度2",orders.size()+"xxx");
        // An empty page only adds a message; the list below is still set or appended, so an empty
        // first page clears the shown list.
        if (orders.size() == 0) {
            if (isLoadingMore) {
                view.showMsg("没有更多订单了!");
            } else {

                view.showMsg("暂无订单");
            }

        }

        // Load-more stays enabled only for a full page of 10 or more, matching pageSize; e.g. 9
        // rows disables it.
        if (orders.size() < 10) {
            view.enableLoadMore(false);
        } else {
            view.enableLoadMore(true);
        }

        // The flag is cleared once the appended page arrives, so the next loadOrders without
        // loadMore restarts at page 1.
        if (isLoadingMore == true) {
            isLoadingMore = false;
            view.addOrderList(orders);
        } else {
            view.setOrderList(orders);
        }
    }

    /**
     * 设置订单类型
     */
    @Override
    public void setOrderType(int type) {

        // Exactly one of the four underlines gets the highlight colour, and unknown types
        // highlight all orders.
        switch (type) {
            case OrderType.ALL_ORDERS:
                view.setLineAllBackground(R.color.shopYellow);
                view.setLineWaitPayBackground(R.color.transparent);
                view.setLineWaitGoodsBackground(R.color.transparent);
                view.setLineWaitEvaluationBackground(R.color.transparent);
                break;
            case OrderType.WAIT_PAY:
                view.setLineAllBackground(R.color.transparent);
                view.setLineWaitPayBackground(R.color.shopYellow);
                view.setLineWaitGoodsBackground(R.color.transparent);
                view.setLineWaitEvaluationBackground(R.color.transparent);
                break;
            case OrderType.WAIT_RECEIVE:
                view.setLineAllBackground(R.color.transparent);
                view.setLineWaitPayBackground(R.color.transparent);
                view.setLineWaitGoodsBackground(R.color.shopYellow);
                view.setLineWaitEvaluationBackground(R.color.transparent);
                break;
            case OrderType.WAIT_EVALUATE:
                view.setLineAllBackground(R.color.transparent);
                view.setLineWaitPayBackground(R.color.transparent);
                view.setLineWaitGoodsBackground(R.color.transparent);
                view.setLineWaitEvaluationBackground(R.color.shopYellow);
                break;
            default:
                view.setLineAllBackground(R.color.shopYellow);
                view.setLineWaitPayBackground(R.color.transparent);
                view.setLineWaitGoodsBackground(R.color.transparent);
                view.setLineWaitEvaluationBackground(R.color.transparent);
                break;
        }

        // The type is stored before loadOrders, which reads it to pick the status filters.
        this.orderType = type;
        loadOrders();
    }
}
