/*
 * Runs the shop tab of MainActivity against the ServerTestBase server and follows each tap to the
 * Intent it starts. The helpers read the list adapters of the shared activity field. click and tap
 * each take the next started Intent from Robolectric, so every tap is checked right after it is
 * made.
 */
package shop.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import thwy.cust.android.FakeView;
import thwy.cust.android.R;
import thwy.cust.android.ServerTestBase;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.business.ChannelGoodsActivity;
import thwy.cust.android.ui.business.GoodsListActivity;
import thwy.cust.android.ui.business.GoodsSearchActivity;
import thwy.cust.android.ui.business.MoreGoodsActivity;
import thwy.cust.android.ui.business.ShopCartActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShopFragmentTest extends ServerTestBase {
    private MainActivity activity;

    /**
     * Counts adapter items rather than laid-out children, so items off screen are included.
     */
    private int count(int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Taps the given child view inside the first row of a list.
     */
    private Intent tap(int listId, int itemId) {
        ((RecyclerView) activity.findViewById(listId)).getChildAt(0).findViewById(itemId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shopTabShowsHomeAndCategoryTabs() {
        // A community is chosen before the activity is built, so the shop tab has something to
        // load.
        FakeView.chooseCommunity();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        // The tab row is looked up only after waitFor finds it in the hierarchy.
        waitFor(() -> activity.findViewById(R.id.my_tab) != null);
        TabLayout tabs = activity.findViewById(R.id.my_tab);
        // Five tabs are 首页 plus four categories, with 4 channels, 6 hot goods and 4 baopin goods.
        waitFor(() -> tabs.getTabCount() == 5 && count(R.id.store_type) == 4 && count(R.id.hot_sale) == 6 && count(R.id.baopin_sale) == 4);
        assertEquals("首页", tabs.getTabAt(0).getText());
        assertEquals("生鲜果蔬", tabs.getTabAt(1).getText());

        // the first channel on screen depends on the index answered, so its name is read from it
        RecyclerView channels = activity.findViewById(R.id.store_type);
        String name = ((TextView) channels.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        Intent next = tap(R.id.store_type, R.id.item_layout);
        assertEquals(ChannelGoodsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(name, next.getStringExtra(ChannelGoodsActivity.CHANNEL_NAME));
        // The recommend more button opens MoreGoodsActivity with IS_Recommend true and shop state
        // 3, whereas the service tab uses 5.
        next = click(R.id.iv_recommend_more);
        assertEquals(MoreGoodsActivity.class.getName() + " true 3", next.getComponent().getClassName() + " "
                + next.getBooleanExtra(MoreGoodsActivity.IS_Recommend, false) + " " + next.getIntExtra(MoreGoodsActivity.mShopState, 0));
        // The baopin more button sets IS_BaoPin with type 0.
        next = click(R.id.iv_baopin_more);
        assertEquals(MoreGoodsActivity.class.getName() + " true 0", next.getComponent().getClassName() + " "
                + next.getBooleanExtra(MoreGoodsActivity.IS_BaoPin, false) + " " + next.getStringExtra(MoreGoodsActivity.TYPE_ID));
        assertEquals(GoodsSearchActivity.class.getName(), click(R.id.et_search).getComponent().getClassName());
        assertEquals(ShopCartActivity.class.getName(), click(R.id.ic_shop_cart).getComponent().getClassName());

        // another tab shows its second categories, each with "更多"
        tabs.getTabAt(2).select();
        // Tab 2 loads two second categories and hides the hot-sale block. The first row's more
        // button opens MoreGoodsActivity with type 2, second type 21 and name 米面粮油.
        waitFor(() -> count(R.id.classfy_goods_list) == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_hot_sale).getVisibility());
        next = tap(R.id.classfy_goods_list, R.id.more_button);
        assertEquals(MoreGoodsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2 21 米面粮油", next.getStringExtra(MoreGoodsActivity.TYPE_ID) + " " + next.getStringExtra(MoreGoodsActivity.SECOND_TYPE_ID)
                + " " + next.getStringExtra(MoreGoodsActivity.SECOND_TYPE_NAME));

        // tv_setting opens GoodsListActivity.
        activity.findViewById(R.id.tv_setting).performClick();
        assertEquals(GoodsListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
