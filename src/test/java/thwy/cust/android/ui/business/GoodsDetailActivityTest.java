/*
 * Drives GoodsDetailActivity under Robolectric against the test server. Each test logs in, opens a
 * goods by its TYPE_ID extra and waits until both the title and the cart badge are shown. It then
 * taps the page or its buy popup and checks the intents started, the badge count and the state on
 * the server. The badge is read from the last child next to the cart icon, and popup views are
 * read from the application's latest popup window.
 */
package thwy.cust.android.ui.business;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import thwy.cust.android.R;
import thwy.cust.android.ServerTestBase;
import thwy.cust.android.view.BadgeView;
import thwy.cust.android.view.PictureViewer.ImagePagerActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static thwy.cust.android.Ui.*;

public class GoodsDetailActivityTest extends ServerTestBase {

    /** Opens a goods as the service tab's goods tap does, logged in, and waits for its detail. */
    private static GoodsDetailActivity open(String goodsId) {
        logIn("1001", "1");
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("TYPE_ID", goodsId)).setup().get();
        // Waits for both values because the tests read the badge count straight after open
        // returns.
        waitFor(() -> text(activity, R.id.tv_goods_title).length() > 0 && badge(activity) != null);
        return activity;
    }

    private static String badge(Activity activity) {
        ViewGroup box = (ViewGroup) activity.findViewById(R.id.iv_shop_cart).getParent();
        View last = box.getChildAt(box.getChildCount() - 1);
        // Gives null until a BadgeView has been added as the last child of the cart icon's parent,
        // which is why open can poll it as a sign of loading.
        return last instanceof BadgeView ? ((BadgeView) last).getText().toString() : null;
    }

    private static View pop(int id) {
        // The buy choices appear in a PopupWindow, not in the activity's layout, so their views
        // are looked up in the application's latest popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static void tapChild(View group, int index) {
        ((ViewGroup) group).getChildAt(index).performClick();
    }

    @Test
    public void showsDetailBannerEvaluationsAndCartCount() {
        GoodsDetailActivity activity = open("101");
        assertEquals("24.90", text(activity, R.id.tv_sale_price));     // cheapest spec less the discount
        // The comment list fills in on its own, so it is awaited separately until two rows are
        // attached.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_comment)).getChildCount() == 2);
        assertEquals("4", badge(activity));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.indicator_list)).getChildCount());

        tapChild(((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0), 0);
        assertEquals(ImagePagerActivity.class.getName(), next(activity));
        click(activity, R.id.ll_store_home);
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("BussId"));
        click(activity, R.id.tv_more);
        assertEquals("101", shadowOf(activity).getNextStartedActivity().getStringExtra(MoreGoodsActivity.TYPE_ID));
    }

    @Test
    public void buyPopAddsToCartAndBuyNowOpensCart() {
        GoodsDetailActivity activity = open("101");
        click(activity, R.id.btn_shop_cart_add);
        // With nothing chosen yet, the popup shows a range whose low end equals the 24.90 sale
        // price on the detail page.
        assertEquals("￥24.90 - 50.00", ((TextView) pop(R.id.tv_amount)).getText().toString());
        tapChild(pop(R.id.rv_property_tag), 0);
        tapChild(pop(R.id.rv_spec_tag), 1);
        // This raises the count to 2, so two units at the range's top price of 50.00 give the
        // 100.00 total checked next.
        tapChild(pop(R.id.cev_count), 2);              // +
        assertEquals("￥100.00", ((TextView) pop(R.id.tv_amount_end)).getText().toString());
        pop(R.id.tv_add_shopcart).performClick();
        waitFor(() -> "6".equals(badge(activity)));      // 4 in the cart and 2 more

        click(activity, R.id.btn_buy_now);
        tapChild(pop(R.id.rv_property_tag), 0);
        tapChild(pop(R.id.rv_spec_tag), 0);
        pop(R.id.tv_buy_now).performClick();
        // The start is not immediate, so peek, which leaves the intent queued, is polled first and
        // next then reads it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ShopCartActivity.class.getName(), next(activity));
    }

    @Test
    public void uncollectAndCallStore() {
        GoodsDetailActivity activity = open("103");
        click(activity, R.id.ll_store_up);
        // Goods 103 starts out collected, so tapping the star cancels it; the toast says the
        // collection was cancelled.
        waitFor(() -> "已取消收藏".equals(toast()));
        // getCreatedFromResId tells which resource the star drawable was loaded from, here the
        // unselected star.
        assertEquals(R.mipmap.star_unselect, shadowOf(((ImageView) activity.findViewById(R.id.iv_star)).getDrawable()).getCreatedFromResId());

        // CALL_PHONE is granted beforehand so that tapping a number in the contact dialog can
        // start the tel intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(activity, R.id.ll_contact);
        // The phone list lives in the latest dialog and fills after the dialog opens, so its
        // single row is awaited before it is tapped.
        RecyclerView phones = ShadowDialog.getLatestDialog().findViewById(R.id.rv_phone);
        waitFor(() -> phones.getChildCount() == 1);
        phones.getChildAt(0).performClick();
        assertEquals("tel:13700001111", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
