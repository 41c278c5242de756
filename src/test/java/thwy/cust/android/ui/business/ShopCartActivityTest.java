/*
 * Tests the cart screen against a seeded cart of three items from two stores. It raises a count,
 * sees settling refused for items from different stores, deletes one row, and settles the rest
 * under a German locale. It then checks the goods, amount and count passed on to
 * MakeOrderActivity.
 */
package thwy.cust.android.ui.business;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import thwy.cust.android.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ShopCartActivityTest extends BusinessTestBase {

    @Test
    public void groupedCartChangesRemovesAndChecksOutOneStore() {
        login();
        ShopCartActivity activity = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_cart);
        waitFor(() -> list.getCount() == 3);
        // 商家名只在每组第一件上
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_store_name).getVisibility());
        assertEquals("社区便民服务站", text(row(list, 2), R.id.tv_store_name));

        ((ViewGroup) row(list, 0).findViewById(R.id.cev_count)).getChildAt(2).performClick();
        // a new row shows the count once the change is answered
        waitFor(() -> "3".equals(((TextView) ((ViewGroup) row(list, 0).findViewById(R.id.cev_count)).getChildAt(1)).getText().toString()));
        // Ticking all three rows mixes both stores, so the settle button refuses them with a toast
        // saying only one store's goods can be settled.
        for (int i = 0; i < 3; i++) row(list, i).findViewById(R.id.cb_choose).performClick();
        activity.findViewById(R.id.btn_settle).performClick();
        assertEquals("只能结算同一商家的商品", ShadowToast.getTextOfLatestToast());

        row(list, 2).findViewById(R.id.tv_delete).performClick();
        waitFor(() -> list.getCount() == 2);
        // The deleted row is cart item 3 from the other store, so the two rows left belong to one
        // store.
        assertNull(server.find("Carts", "Id", "3"));
        // 3 x 12.80 + 1 x (0 - 5 + 10斤装 55.00)
        assertEquals("合计：￥88.40", text(activity, R.id.tv_total));
        // The locale is changed only around the settle click and restored in finally, so the comma
        // decimal separator cannot leak into other tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);      // a comma as decimal separator
        try {
            activity.findViewById(R.id.btn_settle).performClick();
        } finally {
            Locale.setDefault(locale);
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("<Product><Id>102</Id><Quantity>3</Quantity><ShoppingId>1</ShoppingId><RpdMemo></RpdMemo></Product>"
                + "<Product><Id>101</Id><Quantity>1</Quantity><ShoppingId>2</ShoppingId><RpdMemo>10斤装</RpdMemo></Product>",
                intent.getStringExtra("Goods"));
        // Under the German locale, the amount and the quantities in the goods XML must still match
        // the values expected with the default locale.
        assertEquals(88.4, intent.getDoubleExtra("Amount", 0), 0.001);
        assertEquals(4, intent.getIntExtra("GoodsCount", 0));
        // Shop_Cart_Info carries the two remaining cart rows.
        assertEquals(2, ((List<?>) intent.getSerializableExtra("Shop_Cart_Info")).size());
    }
}
