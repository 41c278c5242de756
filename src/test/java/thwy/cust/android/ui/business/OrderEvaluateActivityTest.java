/*
 * Checks that evaluating an order sends only the items that were given text and marks the order as
 * evaluated. The activity receives a ShopOrderBean with two details and shows one row per detail
 * in ll_evaluate.
 */
package thwy.cust.android.ui.business;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutCompat;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopOrderBean;

import static org.junit.Assert.*;

public class OrderEvaluateActivityTest extends BusinessTestBase {

    @Test
    public void ratedItemIsSentAndTheOrderIsEvaluated() {
        login();
        // Only the Id and the two details' ids and names are filled in; that is all the evaluation
        // screen gets here.
        ShopOrderBean order = new Gson().fromJson("{\"Id\":\"3\",\"Details\":[{\"ResourcesID\":\"104\",\"ResourcesName\":\"有机菠菜\"},"
                + "{\"ResourcesID\":\"105\",\"ResourcesName\":\"本地土豆\"}]}", ShopOrderBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderEvaluateActivity.class).putExtra("ShopOrderBean", order);
        OrderEvaluateActivity activity = Robolectric.buildActivity(OrderEvaluateActivity.class, intent).setup().get();
        LinearLayoutCompat rows = activity.findViewById(R.id.ll_evaluate);
        // Rows follow the order of the details, so the second row shows the second item.
        assertEquals("本地土豆", text(rows.getChildAt(1), R.id.tv_title));

        ((RatingBar) rows.getChildAt(0).findViewById(R.id.rb_score)).setRating(4);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_content)).setText("很新鲜 <推荐>");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("1", server.find("Orders", "Id", "3").get("IsEvaluated").getAsString());
        assertNull(server.find("Evaluations", "ResourcesID", "105"));   // 未写内容不留评价
        JsonObject evaluation = server.find("Evaluations", "ResourcesID", "104");
        // The content comes back unchanged, angle brackets included, so nothing on the way escapes
        // it.
        assertEquals("很新鲜 <推荐>", evaluation.get("EvaluateContent").getAsString());
        assertEquals(4, evaluation.get("StarRating").getAsInt());
    }
}
