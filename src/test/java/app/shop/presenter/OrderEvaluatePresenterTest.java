/*
 * Checks OrderEvaluatePresenter. Loading needs an order with details. Submitting reads a rating
 * and a text from each row of a LinearLayoutCompat, builds one Evaluation XML element per row and
 * passes it to sendEval. Rows are inflated from the real item layout, so the presenter finds
 * rb_score and et_content by id as it would on screen.
 */
package app.shop.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contract.IOrderEvaluateView;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopOrderBean;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OrderEvaluatePresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ViewRecorder view = new ViewRecorder();
    private final OrderEvaluatePresenter presenter = new OrderEvaluatePresenter(view.as(IOrderEvaluateView.class));
    private final ShopOrderBean order = ViewRecorder.bean("{\"Id\":\"3\",\"Details\":[{\"RpdCode\":\"3-1\",\"ResourcesID\":\"104\"},"
            + "{\"RpdCode\":\"3-2\",\"ResourcesID\":\"105\"}]}", ShopOrderBean.class);

    /** A row as initItemView makes it: rb_score and et_content, the item as the EditText's tag. */
    private void row(LinearLayoutCompat rows, Object item, float rating, String text) {
        // Inflates with attachToRoot false, then adds the row explicitly so the child order
        // matches the call order.
        View row = LayoutInflater.from(context).inflate(R.layout.item_order_evaluate, rows, false);
        ((RatingBar) row.findViewById(R.id.rb_score)).setRating(rating);
        ((EditText) row.findViewById(R.id.et_content)).setText(text);
        // The presenter maps a row back to its order detail only through this tag.
        row.findViewById(R.id.et_content).setTag(item);
        rows.addView(row);
    }

    @Test
    public void orderWithoutItemsClosesTheScreen() {
        presenter.loadOrder(null);
        presenter.loadOrder(new Intent().putExtra("ShopOrderBean", new ShopOrderBean()));
        // A null intent and an order without details both show 数据异常 and exit.
        assertEquals("[showMsg[数据异常], exit, showMsg[数据异常], exit]", view.calls.toString());
    }

    @Test
    public void submitNeedsOneRatedTextAndSendsEveryRowAsXml() {
        presenter.loadOrder(new Intent().putExtra("ShopOrderBean", order));
        assertTrue(view.last().startsWith("initItemView"));
        LinearLayoutCompat rows = new LinearLayoutCompat(context);
        row(rows, order.getDetails().get(0), 0, "好");
        row(rows, order.getDetails().get(1), 3, "");
        presenter.submitEvaluation(rows);
        // Neither row has both a rating and a text (row one is rated 0, row two has no text), so
        // nothing is sent.
        assertEquals("showMsg[至少对一个商品进行评价]", view.last());

        ((RatingBar) rows.getChildAt(0).findViewById(R.id.rb_score)).setRating(3.5f);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_content)).setText("a<b&c");
        presenter.submitEvaluation(rows);
        // A rating of 3.5 is sent as 4, and <, & are escaped. Once one row qualifies, every row is
        // sent, including the one with empty content.
        assertEquals("sendEval[<Evaluation><ReceiptCode>3</ReceiptCode><RpdCode>3-1</RpdCode><ResourcesID>104</ResourcesID>"
                + "<Content>a&lt;b&amp;c</Content><StarRating>4</StarRating></Evaluation>"
                + "<Evaluation><ReceiptCode>3</ReceiptCode><RpdCode>3-2</RpdCode><ResourcesID>105</ResourcesID>"
                + "<Content></Content><StarRating>3</StarRating></Evaluation>]", view.last());

        row(rows, null, 5, "无标签");
        presenter.submitEvaluation(rows);
        // One row with a null tag makes the whole submit fail with 数据异常, even though other rows
        // are valid.
        assertEquals("showMsg[数据异常]", view.last());
        presenter.onSubmitSuccess();
        // Success shows a message and then closes the screen.
        assertTrue(view.has("showMsg[评价成功]") && view.last().equals("exit"));
    }
}
