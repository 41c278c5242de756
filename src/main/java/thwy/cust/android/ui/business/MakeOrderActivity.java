/*
 * Confirms and places an order through OrderConfirmPresenter, which is given the intent and calls
 * back the View methods here. The goods to buy are kept in the goods list and shown by an inline
 * adapter, while amounts, address and pay type are written into views as the presenter supplies
 * them. Tapping the address opens ShopAddressActivity for a result that is handed back to the
 * presenter, and submitting sends the order with the remark text. A successful submit passes its
 * response to presenter.pay; toPay runs Billing.pay, opens MyOrderActivity on a tab chosen by the
 * result and closes this screen.
 */
package thwy.cust.android.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.shop.contract.OrderConfirmPresenterApi;
import app.shop.contract.OrderConfirmViewApi;
import app.shop.presenter.OrderConfirmPresenter;
import pay.Billing;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopAddressBean;
import thwy.cust.android.bean.shop.ShopCartInfoBean;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * Order confirmation of the goods to buy (extras as OrderConfirmPresenter.init reads them): address,
 * remark, submit, then payment; an unpaid order is shown under 待付款.
 */
public class MakeOrderActivity extends BaseActivity implements OrderConfirmViewApi {
    /**
     * Backing list of the inline adapter; setGoodsList refills it in place, so the adapter always
     * reads this same instance.
     */
    private final List<ShopCartInfoBean> goods = new ArrayList<>();
    private OrderConfirmPresenterApi presenter;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * Last pay type given by setImselet; a tap on the pay-type row sends it back, so the presenter
     * knows the current choice.
     */
    private int payType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        setContentView(R.layout.activity_make_order);
        ((TextView) findViewById(R.id.tv_title)).setText("确认订单");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        presenter = new OrderConfirmPresenter(this);
        presenter.init(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including the one for requestCode 7 from toAddressManager, goes to the
        // presenter unfiltered.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_address).setOnClickListener(v -> presenter.openAddressManager());
        findViewById(R.id.ll_pay_type).setOnClickListener(v -> presenter.onPayTypeChanged(payType));
        EditText etRemark = findViewById(R.id.et_remark);
        // The remark is read at tap time and sent untrimmed.
        findViewById(R.id.btn_submit).setOnClickListener(v -> presenter.submitOrder(etRemark.getText().toString()));
    }

    @Override
    public void initRecyclerView() {
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // inflated item_my_order_item row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_my_order_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ShopCartInfoBean item = goods.get(position);
                // Row contents come from ShopCartActivity.fillGoods; only the quantity is set
                // here, shown as x3 for a number of 3.
                ShopCartActivity.fillGoods(holder.itemView, item);
                ((TextView) holder.itemView.findViewById(R.id.tv_buy_count)).setText("x" + item.getNumber());
            }

            @Override
            public int getItemCount() {
                return goods.size();
            }
        };
        rvGoods.setAdapter(adapter);
    }

    @Override
    public void initTv(double amount, double balance, boolean isTag, int goodsCount, String bussName) {
        ((TextView) findViewById(R.id.tv_buss_name)).setText(bussName);
        ((TextView) findViewById(R.id.tv_goods_count)).setText("共" + goodsCount + "件商品");
        // Amount and balance go through setTvAmout, so both paths format them alike.
        setTvAmout(amount, balance);
    }

    @Override
    public void getDefaultShopAddress(String userId) {
        addRequest(ApiService.getDefaultShopAddress(userId), new ShopCallback(this) {
            @Override
            protected void onSuccess(String data) {
                // Gson parses the response body into a ShopAddressBean, and the presenter decides
                // what the address views then show.
                presenter.setAddress(new Gson().fromJson(data, ShopAddressBean.class));
            }
        });
    }

    @Override
    public void setGoodsList(List<ShopCartInfoBean> list) {
        goods.clear();
        // A null list empties the screen instead of failing; the adapter must already exist, so
        // initRecyclerView has to run before this.
        if (list != null) {
            goods.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void toAddressManager() {
        startActivityForResult(new Intent(this, ShopAddressActivity.class), 7);
    }

    @Override
    public void setTvUserNameText(String text) {
        ((TextView) findViewById(R.id.tv_user_name)).setText(text);
    }

    @Override
    public void setTvShopAddressText(String text) {
        ((TextView) findViewById(R.id.tv_shop_address)).setText(text);
    }

    @Override
    public void setBtnAddressManagerText(String text) {
        ((TextView) findViewById(R.id.btn_address_manager)).setText(text);
    }

    @Override
    public void setTvPhoneText(String text) {
        ((TextView) findViewById(R.id.tv_phone)).setText(text);
    }

    @Override
    public void submitOrder(String userId, String communityId, String goods, String bussId, String remark,
                            String userName, String address, String mobile, int corpId, int couponId) {
        addRequest(ApiService.submitOrder(userId, communityId, goods, bussId, remark, userName, address, mobile, corpId, couponId),
                new ShopCallback(this) {
                    @Override
                    protected void onSuccess(String data) {
                        presenter.pay(data);
                    }
                });
    }

    @Override
    public void setImselet(int resId, int payType) {
        this.payType = payType;
        ((ImageView) findViewById(R.id.iv_pay_type)).setImageResource(resId);
    }

    @Override
    public void setTvAmout(double amount, double balance) {
        ((TextView) findViewById(R.id.tv_amount)).setText(String.format(getString(R.string.shop_my_order_item_price), amount));
        ((TextView) findViewById(R.id.tv_balance)).setText(String.format("余额 ￥%.2f", balance));
    }

    @Override
    public void toPay(String orderId, String bussId, double amount, String subject) {
        // Billing.pay is called on this thread, and its boolean alone decides the message and
        // where the user lands.
        boolean paid = Billing.pay(orderId, bussId, amount, subject);
        showMsg(paid ? "支付成功" : "支付未完成,订单待付款");
        Intent intent = new Intent(this, MyOrderActivity.class);
        // 2 and 3 follow MyOrderActivity's tab numbering, where the second tab is tv_wait_pay and
        // the third tv_wait_goods, so an unpaid order lands on the wait-pay tab.
        intent.putExtra("MyOrderType", paid ? 3 : 2);
        startActivity(intent);
        // Finishing removes the confirmation screen, so Back from the order list does not return
        // to it.
        finish();
    }
}
