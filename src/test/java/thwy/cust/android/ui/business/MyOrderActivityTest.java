/*
 * Exercises the row buttons of the order list against seeded orders. One test cancels an order,
 * deletes one, tries to pay, confirms receipt and opens an evaluation. After each action it waits
 * for the list to reload from the server.
 */
package thwy.cust.android.ui.business;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopOrderBean;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyOrderActivityTest extends BusinessTestBase {

    @Test
    public void cancelDeletePayConfirmAndEvaluate() {
        // Editing the server's record before the activity loads turns order 10 into a paid,
        // shipped, received and evaluated order, which is why its right button deletes it.
        JsonObject finished = server.find("Orders", "Id", "10");
        finished.addProperty("IsPay", "已付款");
        finished.addProperty("IsDeliver", "已发货");
        finished.addProperty("IsReceive", "已收货");
        finished.addProperty("IsEvaluated", "1");
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("MyOrderType", 1);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_shop);
        waitFor(() -> list.getCount() == 10);

        row(list, 0).findViewById(R.id.btn_mix_l).performClick();   // 取消订单11
        waitFor(() -> list.getCount() == 9);
        assertNull(server.find("Orders", "Id", "11"));
        row(list, 0).findViewById(R.id.btn_mix_r).performClick();   // 删除订单10
        waitFor(() -> list.getCount() == 8);
        assertNull(server.find("Orders", "Id", "10"));
        // The current first item is kept so the reload can be detected: after the payment attempt
        // the list holds new item objects.
        Object shown = list.getAdapter().getItem(0);
        row(list, 0).findViewById(R.id.btn_mix_r).performClick();   // 立即付款
        // The payment attempt shows the same "payment not completed" toast as submitting a new
        // order.
        assertEquals("支付未完成,订单待付款", ShadowToast.getTextOfLatestToast());
        waitFor(() -> list.getAdapter().getItem(0) != shown);       // 列表已重新载入

        // Row 4 is order 5, shipped but not yet received. Its right button reads "confirm receipt"
        // and changes to "evaluate" once the server has recorded the receipt.
        assertEquals("确认收货", text(row(list, 4), R.id.btn_mix_r));
        row(list, 4).findViewById(R.id.btn_mix_r).performClick();
        waitFor(() -> "评价".equals(text(row(list, 4), R.id.btn_mix_r)));
        assertEquals("已收货", server.find("Orders", "Id", "5").get("IsReceive").getAsString());

        activity.findViewById(R.id.tv_wait_evaluation).performClick();
        // The awaiting-evaluation tab lists three orders, with the just-received order 5 first.
        waitFor(() -> list.getCount() == 3 && "评价".equals(text(row(list, 0), R.id.btn_mix_r)));
        row(list, 0).findViewById(R.id.btn_mix_r).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderEvaluateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", ((ShopOrderBean) next.getSerializableExtra("ShopOrderBean")).getId());
    }
}
