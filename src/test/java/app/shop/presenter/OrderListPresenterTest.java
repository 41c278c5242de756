/*
 * Checks OrderListPresenter's tab filters, paging and order actions through ViewRecorder.
 * getOrderData takes the user id, page, page size 10 and four filter strings; the second and
 * fourth filters change with the tab.
 */
package app.shop.presenter;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.shop.contract.OrderListViewApi;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopOrderBean;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OrderListPresenterTest {
    private final ViewRecorder view = new ViewRecorder();
    private final OrderListPresenter presenter = new OrderListPresenter(view.as(OrderListViewApi.class));

    private static List<ShopOrderBean> orders(int n) {
        return Collections.nCopies(n, new ShopOrderBean());
    }

    @Test
    public void eachTabSendsItsFilters() {
        ViewRecorder.login();
        // MyOrderType 2 highlights the wait-pay tab and filters on 未付款 alone.
        presenter.init(new Intent().putExtra("MyOrderType", 2));
        assertTrue(view.has("setLineWaitPayBackground[" + R.color.shopYellow + "]"));
        assertEquals("getOrderData[1001, 1, 10, , 未付款, , ]", view.last());
        // Tab 3 is paid and not received; tab 4 is paid and received.
        presenter.setOrderType(3);
        assertEquals("getOrderData[1001, 1, 10, , 已付款, , 未收货]", view.last());
        presenter.setOrderType(4);
        assertEquals("getOrderData[1001, 1, 10, , 已付款, , 已收货]", view.last());
    }

    @Test
    public void pagesAppendUntilAShortPage() {
        presenter.init(null);
        // Without a logged-in user, init only styles the tab lines and requests nothing.
        assertTrue(view.last().startsWith("setLine"));   // 未登录不请求
        ViewRecorder.login();
        presenter.loadOrders();
        presenter.onOrdersLoaded(orders(10));
        // A full page of 10 enables load more and replaces the list; a short page of 3 disables it
        // and appends.
        assertTrue(view.has("enableLoadMore[true]") && view.last().startsWith("setOrderList"));
        presenter.loadMore();
        assertEquals("getOrderData[1001, 2, 10, , , , ]", view.last());
        presenter.onOrdersLoaded(orders(3));
        assertTrue(view.has("enableLoadMore[false]") && view.last().startsWith("addOrderList"));
        presenter.loadMore();
        // A null page after load more shows the no-more message.
        presenter.onOrdersLoaded(null);
        assertTrue(view.has("showMsg[没有更多订单了!]"));
        presenter.loadOrders();
        // Reloading restarts at page 1 after the earlier page 2.
        assertEquals("getOrderData[1001, 1, 10, , , , ]", view.last());
        presenter.onOrdersLoaded(orders(0));
        // An empty first page shows 暂无订单 yet still sets the list, clearing the old rows.
        assertTrue(view.has("showMsg[暂无订单]") && view.last().startsWith("setOrderList"));
    }

    @Test
    public void orderActionsNeedAnOrder() {
        presenter.deleteOrder(null, 0);
        presenter.confirmReceipt(null);
        presenter.onContinuePay(null);
        // Each action given a null order only shows 订单数据异常 and makes no request.
        assertEquals(Collections.nCopies(3, "showMsg[订单数据异常]"), view.calls);

        ShopOrderBean order = ViewRecorder.bean("{\"Id\":\"7\",\"OrderId\":\"SO7\",\"BussId\":\"1\",\"Amount\":30,\"Details\":"
                + "[{\"ResourcesName\":\"苹果\"},{\"ResourcesName\":\"香蕉\",\"IsSupportCoupon\":\"是\"}]}", ShopOrderBean.class);
        presenter.deleteOrder(order, 2);
        // Delete sends the order Id 7 and the given position 2.
        assertEquals("delOrder[7, 2]", view.last());
        presenter.confirmReceipt(order);
        assertEquals("confirmGoods[7]", view.last());
        presenter.onContinuePay(order);
        // Continue pay sends the OrderId, the store id, the item names joined by a comma, and the
        // amount 30.0, followed by 0.0, true and null.
        assertEquals("onContinuePayOrder[SO7, 1, 苹果,香蕉, 30.0, 0.0, true, null]", view.last());
    }
}
