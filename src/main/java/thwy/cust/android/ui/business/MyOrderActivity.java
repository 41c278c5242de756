/*
 * Lists the user's orders through OrderListPresenter. The four tab buttons set an order type from
 * 1 to 4, and getOrderData fetches a page with the status filters the presenter supplies, handing
 * the parsed list to presenter.onOrdersLoaded. setOrderList, addOrderList and enableLoadMore then
 * update the screen. Taps on an order's buttons reach the presenter, and the requests they lead
 * to, onContinuePayOrder, confirmGoods and delOrder, reload or edit the list when they succeed.
 * Evaluating runs OrderEvaluateActivity for a result, and any result reloads the orders.
 */
package thwy.cust.android.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.shop.contract.OrderListPresenterApi;
import app.shop.contract.OrderListViewApi;
import app.shop.presenter.OrderListPresenter;
import pay.Billing;
import shop.ui.ShopOrderAdapter;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopOrderBean;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.About.AgreementActivity;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.ExpressUtils;

/**
 * The user's orders under four tabs (extra MyOrderType 1–4): pages with load more, cancel, delete,
 * continue paying, confirm receipt and evaluate.
 */
public class MyOrderActivity extends BaseActivity implements OrderListViewApi, ShopOrderAdapter.OnOrderActionListener {
    // 快递查询页
    private static final String COURIER_URL = "https://www.kuaidi100.com/chaxun?com=%s&nu=%s";
    private OrderListPresenterApi presenter;
    private ShopOrderAdapter adapter;
    private MaterialRefreshLayout refresh;
    /**
     * The list last passed to setOrderList; delOrder and onDelOrderClick use positions in it.
     */
    private List<ShopOrderBean> orders = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        setContentView(R.layout.activity_my_order);
        presenter = new OrderListPresenter(this);
        presenter.init(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked, so returning from any started activity,
        // even by Back, reloads the orders.
        super.onActivityResult(requestCode, resultCode, data);
        // 评价后刷新
        presenter.loadOrders();
    }

    @Override
    public void initLvShop() {
        adapter = new ShopOrderAdapter(this);
        adapter.setListener(this);
        ((ListView) findViewById(R.id.lv_shop)).setAdapter(adapter);
    }

    @Override
    public void initTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的订单");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        int[] tabs = {R.id.tv_all, R.id.tv_wait_pay, R.id.tv_wait_goods, R.id.tv_wait_evaluation};
        for (int i = 0; i < tabs.length; i++) {
            // A copy per iteration is needed because the lambda can only capture an effectively
            // final value and i changes; tv_all gets 1, tv_wait_pay 2, tv_wait_goods 3,
            // tv_wait_evaluation 4.
            int type = i + 1;
            findViewById(tabs[i]).setOnClickListener(v -> presenter.setOrderType(type));
        }
    }

    @Override
    public void initMaterialRefresh() {
        refresh = findViewById(R.id.refresh);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadOrders();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadMore();
            }
        });
    }

    @Override
    public void getOrderData(String userId, int pageIndex, int pageSize, String bussStatus, String payStatus,
                             String refundStatus, String receiveStatus) {
        addRequest(ApiService.getOrderList(userId, pageIndex, pageSize, bussStatus, payStatus, refundStatus, receiveStatus),
                new ShopCallback(this) {
                    @Override
                    protected void onSuccess(String data) {
                        // A TypeToken carries the generic element type, since
                        // List<ShopOrderBean>.class cannot be written and a raw List would give
                        // Gson maps.
                        presenter.onOrdersLoaded(new Gson().fromJson(data, new TypeToken<List<ShopOrderBean>>() {}.getType()));
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // This callback serves both refresh and load more, so both indicators are
                        // stopped, whichever gesture started the request.
                        refresh.finishRefresh();
                        refresh.finishRefreshLoadMore();
                    }
                });
    }

    @Override
    public void setOrderList(List<ShopOrderBean> list) {
        // The same list instance goes to the adapter and to the orders field.
        orders = list;
        adapter.setOrders(list);
    }

    @Override
    public void addOrderList(List<ShopOrderBean> list) {
        adapter.appendOrders(list);
    }

    @Override
    public void enableLoadMore(boolean enable) {
        refresh.setLoadMore(enable);
    }

    @Override
    public void onContinuePayOrder(String orderId, String bussId, String goods, double amount, double couponSum,
                                   boolean isCanUseCoupon, String receiptSign) {
        // Only orderId, bussId, amount and goods reach Billing.pay, with goods as the subject; the
        // list reloads whatever the outcome, so the shown status follows the payment.
        showMsg(Billing.pay(orderId, bussId, amount, goods) ? "支付成功" : "支付未完成,订单待付款");
        presenter.loadOrders();
    }

    @Override
    public void confirmGoods(String id) {
        addRequest(ApiService.confirmReceipt(id), new ShopCallback(this) {
            @Override
            protected void onSuccess(String data) {
                // The response text is shown as it comes, as in delOrder.
                showMsg(data);
                presenter.loadOrders();
            }
        });
    }

    @Override
    public void delOrder(String id, int position) {
        // 未付款的订单取消, 已完成的删除
        boolean unpaid = "未付款".equals(orders.get(position).getIsPay());
        addRequest(unpaid ? ApiService.cancelOrder(id) : ApiService.delOrder(id), new ShopCallback(this) {
            @Override
            protected void onSuccess(String data) {
                showMsg(data);
                // On success the row at that position is removed locally, and no reload follows.
                orders.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setLineAllBackground(int colorRes) {
        findViewById(R.id.line_all).setBackgroundResource(colorRes);
    }

    @Override
    public void setLineWaitPayBackground(int colorRes) {
        findViewById(R.id.line_wait_pay).setBackgroundResource(colorRes);
    }

    @Override
    public void setLineWaitGoodsBackground(int colorRes) {
        findViewById(R.id.line_wait_goods).setBackgroundResource(colorRes);
    }

    @Override
    public void setLineWaitEvaluationBackground(int colorRes) {
        findViewById(R.id.line_wait_evaluation).setBackgroundResource(colorRes);
    }

    @Override
    public void onDelOrderClick(ShopOrderBean order, int corpId) {
        // The adapter gives the order, not its row, so the position is looked up in orders; corpId
        // is not passed on.
        presenter.deleteOrder(order, orders.indexOf(order));
    }

    @Override
    public void onContinuePayOrderClick(ShopOrderBean order) {
        presenter.onContinuePay(order);
    }

    @Override
    public void onConfirmGoodsClick(ShopOrderBean order) {
        presenter.confirmReceipt(order);
    }

    @Override
    public void onEvalClick(ShopOrderBean order) {
        // Request code 1; onActivityResult reloads for it like any other code.
        startActivityForResult(new Intent(this, OrderEvaluateActivity.class).putExtra("ShopOrderBean", order), 1);
    }

    @Override
    public void onCourierClick(View v, String logisticsName, String logisticsSn) {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("title", "物流信息");
        // The company code fills the first %s and the tracking number the second.
        intent.putExtra("url", String.format(COURIER_URL, logisticsName, logisticsSn));
        startActivity(intent);
    }

    @Override
    public void onOrderDetailClick(ShopOrderBean order) {
        // onCourierClick never reads its View, so null is passed; the express name goes through
        // ExpressUtils.convert before it enters the URL.
        onCourierClick(null, ExpressUtils.convert(order.getExpress()), order.getExpressNum());
    }
}
