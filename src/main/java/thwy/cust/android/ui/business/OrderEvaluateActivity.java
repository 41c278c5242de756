/*
 * Shows one evaluation row per item of an order and passes the filled rows to the presenter for
 * submission. onCreate binds the row container, creates the OrderEvaluatePresenter with this view
 * and hands it the launching intent. The IOrderEvaluateView methods here are the presenter's
 * callbacks: initTitleBar and initItemView build the screen, and sendEval posts the evaluation
 * text. A successful post is reported back through onSubmitSuccess, and exit closes the screen.
 */
package thwy.cust.android.ui.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.shop.presenter.OrderEvaluatePresenter;
import contract.IOrderEvaluatePresenter;
import contract.IOrderEvaluateView;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopOrderItemBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * Evaluation of an order's goods (extra "ShopOrderBean"): stars and a text per item.
 */
public class OrderEvaluateActivity extends BaseActivity implements IOrderEvaluateView {
    private IOrderEvaluatePresenter presenter;
    private LinearLayoutCompat llEvaluate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        setContentView(R.layout.activity_order_evaluate);
        llEvaluate = findViewById(R.id.ll_evaluate);
        // Created only after llEvaluate is assigned, because both initItemView and the submit
        // lambda add to or read llEvaluate.
        presenter = new OrderEvaluatePresenter(this);
        findViewById(R.id.btn_submit).setOnClickListener(v -> presenter.submitEvaluation(llEvaluate));
        presenter.loadOrder(getIntent());
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void initTitleBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("评价");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initItemView(List<ShopOrderItemBean> items) {
        for (ShopOrderItemBean item : items) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_order_evaluate, llEvaluate, false);
            ((TextView) row.findViewById(R.id.tv_title)).setText(item.getResourcesName());
            // The item is stored as the content field's tag, so whoever walks llEvaluate, as
            // submitEvaluation receives it, can tell which goods each text belongs to.
            row.findViewById(R.id.et_content).setTag(item);
            llEvaluate.addView(row);
        }
    }

    @Override
    public void sendEval(String data) {
        // With no stored user the request still goes out, with an empty id.
        UserBean user = new UserModel().loadUserBean();
        addRequest(ApiService.submitEvaluation(user == null ? "" : user.getId(), data), new ShopCallback(this) {
            @Override
            protected void onSuccess(String data) {
                // Only a successful reply reaches here; ShopCallback shows the server's message
                // for a failure or an error.
                presenter.onSubmitSuccess();
            }
        });
    }
}
