/*
 * Presenter for rating the items of one finished order. loadOrder takes the serialized order from
 * the intent and closes the screen if the order or its item list is missing, then asks the view to
 * build one input row per item. submitEvaluation goes through those rows, reads each rating and
 * text, and joins them into Evaluation XML elements for the view to send. onSubmitSuccess shows a
 * notice and closes. loadOrder must have set items before a submit can go ahead.
 */
package app.shop.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

import contract.IOrderEvaluatePresenter;
import contract.IOrderEvaluateView;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopOrderBean;
import thwy.cust.android.bean.shop.ShopOrderItemBean;
import thwy.cust.android.utils.EmptyUtils;

/**
 * 描述： 评价Presenter
 */
public class OrderEvaluatePresenter implements IOrderEvaluatePresenter {
    private IOrderEvaluateView view;
    private ShopOrderBean order;
    private List<ShopOrderItemBean> items;

    public OrderEvaluatePresenter(IOrderEvaluateView view) {
        this.view = view;
    }

    @Override
    public void loadOrder(Intent intent) {
        if (null == intent) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        // The order comes in as a Serializable extra under the key ShopOrderBean.
        order = (ShopOrderBean) intent.getSerializableExtra("ShopOrderBean");
        if (null == order) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        items = order.getDetails();
        if (null == items || 0 == items.size()) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        view.initTitleBar();
        view.initItemView(items);
    }

    @Override
    public void submitEvaluation(LinearLayoutCompat ll) {
        if (null == ll) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        if (null == items) {
            view.showMsg("数据异常");
            view.exit();
            return;
        }
        List<Double> rateNumList = new ArrayList<>();
        // Each LinearLayout child of ll is treated as one item row that holds rb_score and
        // et_content, with its ShopOrderItemBean stored as the EditText tag; children of other
        // types are skipped.
        int count = ll.getChildCount();
        int success = 0;
        String data = "";
        for (int i = 0; i < count; i++) {
            View child = ll.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) child;
                RatingBar rb = (RatingBar) layout.findViewById(R.id.rb_score);
                EditText editText = (EditText) layout.findViewById(R.id.et_content);
                ShopOrderItemBean itemBean = (ShopOrderItemBean) editText.getTag();
                // A row with no item tag stops the whole submit, and nothing is sent.
                if (null == itemBean) {
                    view.showMsg("数据异常");
                    return;
                }
                // A row counts as rated only when it has both text and a rating above 0; rows
                // without them are still added to the XML below.
                if (!EmptyUtils.isEmpty(editText.getText().toString()) && rb.getRating() > 0) {
                    success += 1;
                }
                // Each element pairs the order id as ReceiptCode with the row item's RpdCode and
                // ResourcesID. The float rating is rounded for StarRating, so 3.5 becomes 4 and
                // 2.4 becomes 2.
                float rating = rb.getRating();
                if (rating > 5) {
                    view.showMsg("数据异常!");
                    return;
                }
                Log.e("assess", editText.getTag().toString() + " 内容:" + editText.getText().toString() + " 分数:" + Math.round(rating));
                // 拼xml数据
                data = data + "<Evaluation>" +
                        "<ReceiptCode>" +
                        order.getId() +
                        "</ReceiptCode>" +
                        "<RpdCode>" +
                        itemBean.getRpdCode() +
                        "</RpdCode>" +
                        "<ResourcesID>" +
                        itemBean.getResourcesID() +
                        "</ResourcesID>" +
                        "<Content>" +
                        escapeXml(editText.getText().toString()) +
                        "</Content>" +
                        "<StarRating>" +
                        Math.round(rating) +
                        "</StarRating>" +
                        "</Evaluation>";
            }

        }
        // A submit needs at least one row with both text and stars.
        if (0 == success) {
            view.showMsg("至少对一个商品进行评价");
            return;
        }
        if(EmptyUtils.isEmpty(data)){
            view.showMsg("数据异常!");
            return;
        }
        Log.e("data",data);
        view.sendEval(data);
    }

    // 转义用户输入中的xml特殊字符
    private static String escapeXml(String s) {
        // "&" must be replaced first. Otherwise the "&" in "&lt;" and "&gt;" would be escaped
        // again. Example: "a<b&c" becomes "a&lt;b&amp;c".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    public void onSubmitSuccess() {
        // Shows the success notice and closes the screen.
        view.showMsg("评价成功");
        view.exit();
    }
}
