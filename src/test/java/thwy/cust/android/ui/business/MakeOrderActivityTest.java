/*
 * Walks the buy-now order path. MakeOrderActivity is started with the extras the goods page sends,
 * and the address is replaced by adding one in ShopAddressActivity, whose result is fed back by
 * hand. Submitting the order then leaves it unpaid on the server and opens the order list.
 */
package thwy.cust.android.ui.business;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MakeOrderActivityTest extends BusinessTestBase {

    @Test
    public void addedAddressIsUsedAndTheOrderStaysUnpaid() {
        login();
        // 立即购买, 同 GoodsDetailActivity.toMakeOrderActivity
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeOrderActivity.class)
                .putExtra("Goods", "<Product><Id>102</Id><Quantity>1</Quantity><ShoppingId></ShoppingId><RpdMemo></RpdMemo></Product>")
                .putExtra("Amount", 12.8).putExtra("Subject", "海南香蕉").putExtra("BussId", "1").putExtra("GoodsCount", 1);
        MakeOrderActivity order = Robolectric.buildActivity(MakeOrderActivity.class, intent).setup().get();
        // The default address arrives from the server, so the test waits until a receiver name is
        // shown.
        waitFor(() -> text(order, R.id.tv_user_name).equals("王小明"));

        order.findViewById(R.id.ll_address).performClick();
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(7, request.requestCode);
        // Robolectric does not really start the requested activity, so the address manager is
        // built from the captured intent and its result is handed back with receiveResult.
        ShopAddressActivity manager = Robolectric.buildActivity(ShopAddressActivity.class, request.intent).setup().get();
        waitFor(() -> ((ListView) manager.findViewById(R.id.lv_address)).getCount() == 1);
        ((EditText) manager.findViewById(R.id.et_user_name)).setText("李四");
        ((EditText) manager.findViewById(R.id.et_mobile)).setText("13911112222");
        ((EditText) manager.findViewById(R.id.et_address)).setText("东大街99号");
        manager.findViewById(R.id.btn_add).performClick();
        // Saving finishes the manager asynchronously, and only then are its result code and result
        // intent set.
        waitFor(manager::isFinishing);
        shadowOf(order).receiveResult(request.intent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        assertEquals("东大街99号", text(order, R.id.tv_shop_address));

        order.findViewById(R.id.btn_submit).performClick();
        waitFor(order::isFinishing);
        // The toast says payment was not completed and the order is awaiting payment.
        assertEquals("支付未完成,订单待付款", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("MyOrderType", 0));
        // The new order is found as Id 12; its IsPay value means unpaid, and its receiver is the
        // name entered in the address screen.
        assertEquals("未付款", server.find("Orders", "Id", "12").get("IsPay").getAsString());
        assertEquals("李四", server.find("Orders", "Id", "12").get("UserName").getAsString());
    }
}
