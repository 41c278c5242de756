/*
 * Covers the goods-browsing screens against the test server. Each test opens one screen with the
 * extras its callers pass and waits for its asynchronous list. Helpers read adapter counts, views
 * in the first laid-out row and the intent that a click starts. A community is chosen before every
 * test, so each screen starts with one selected.
 */
package thwy.cust.android.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import thwy.cust.android.FakeView;
import thwy.cust.android.R;
import thwy.cust.android.ServerTestBase;
import thwy.cust.android.model.User.UserModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a screen of goods browsing, against the backend stand-in. */
public class BrowseScreensTest extends ServerTestBase {

    @Before
    public void chooseCommunity() {
        FakeView.chooseCommunity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass aims the intent at the screen, so an intent captured from another screen can be
        // opened as it is.
        return Robolectric.buildActivity(screen, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static int count(Activity activity, int listId) {
        // Counts adapter items, which can be more than the rows actually laid out.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The view of that id in the first row of the list, or null before the list is laid out. */
    private static View first(Activity activity, int listId, int id) {
        ViewGroup list = activity.findViewById(listId);
        // Null until rows are laid out, so waits can poll it; text turns that null into a failed
        // comparison instead of a crash.
        return list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(id);
    }

    private static String text(View view) {
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static Intent started(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Fails if the next started screen is another class, and throws if nothing was started.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void channelGoodsSortByPriceAndSearchInTheChannel() {
        ChannelGoodsActivity activity = open(ChannelGoodsActivity.class, new Intent()
                .putExtra(ChannelGoodsActivity.CHANNEL_ID, "1").putExtra(ChannelGoodsActivity.CHANNEL_NAME, "社区优选"));
        waitFor(() -> "红富士苹果".equals(text(first(activity, R.id.rv_list, R.id.goods_name))));
        assertEquals(10, count(activity, R.id.rv_list));
        assertEquals("社区优选", text(activity.findViewById(R.id.tv_title)));

        // One tap on price reorders the ten goods and shows the down arrow; the first row becomes
        // 不粘炒锅.
        activity.findViewById(R.id.ll_price).performClick();
        waitFor(() -> "不粘炒锅".equals(text(first(activity, R.id.rv_list, R.id.goods_name))));
        ImageView price = activity.findViewById(R.id.iv_price);
        assertEquals(R.mipmap.channel_goods_down, shadowOf(price.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.tv_search).performClick();
        Intent search = started(activity, GoodsSearchActivity.class);
        assertTrue(search.getBooleanExtra(GoodsSearchActivity.IsChannel, false));
        assertEquals("1", search.getStringExtra(ChannelGoodsActivity.CHANNEL_ID));
        // 只搜本频道: 家庭日常保洁不在社区优选里
        GoodsSearchActivity inChannel = open(GoodsSearchActivity.class, search);
        ((EditText) inChannel.findViewById(R.id.et_search)).setText("洁");
        inChannel.findViewById(R.id.tv_search).performClick();
        waitFor(() -> "浓缩洗衣液".equals(text(first(inChannel, R.id.rv_list, R.id.tv_name))));
        assertEquals(1, count(inChannel, R.id.rv_list));
    }

    @Test
    public void categorySelectionShowsItsSecondCategories() {
        GoodsListActivity activity = open(GoodsListActivity.class, new Intent());
        waitFor(() -> "水果".equals(text(first(activity, R.id.rv_sections, R.id.title_text))));
        // The category list holds four first-level categories, and the sections start with the
        // first, 水果.
        assertEquals(4, count(activity, R.id.rv_classify));

        RecyclerView classifies = activity.findViewById(R.id.rv_classify);
        // Tapping the second category reloads the sections and colours that row with color_btn to
        // mark it selected.
        classifies.getChildAt(1).findViewById(R.id.item_layout).performClick();
        waitFor(() -> "米面粮油".equals(text(first(activity, R.id.rv_sections, R.id.title_text))));
        TextView selected = classifies.getChildAt(1).findViewById(R.id.tv_type_name);
        assertEquals(ContextCompat.getColor(activity, R.color.color_btn), selected.getCurrentTextColor());

        // The more button passes the first-level id, the second-level id and its name, giving 2,
        // 21 and 米面粮油 here.
        first(activity, R.id.rv_sections, R.id.more_button).performClick();
        Intent more = started(activity, MoreGoodsActivity.class);
        assertEquals("2 21 米面粮油", more.getStringExtra(MoreGoodsActivity.TYPE_ID) + " "
                + more.getStringExtra(MoreGoodsActivity.SECOND_TYPE_ID) + " " + more.getStringExtra(MoreGoodsActivity.SECOND_TYPE_NAME));
    }

    @Test
    public void moreGoodsShowsHotSaleAndClosesWithoutIds() {
        // Recommend mode with shop state 3 lists the hot-sale goods under the 热销推荐 title.
        MoreGoodsActivity activity = open(MoreGoodsActivity.class, new Intent()
                .putExtra(MoreGoodsActivity.IS_Recommend, true).putExtra(MoreGoodsActivity.mShopState, 3));
        waitFor(() -> "本地土豆".equals(text(first(activity, R.id.rv_list, R.id.tv_name))));
        assertEquals(10, count(activity, R.id.rv_list));
        assertEquals("热销推荐", text(activity.findViewById(R.id.tv_title)));

        // Opened with no extras at all, the screen finishes itself straight away.
        assertTrue(open(MoreGoodsActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void searchShowsResultsThenHistoryAgain() {
        // A saved entry makes the history panel visible as soon as the screen opens.
        new UserModel().saveSearchHistory("牛奶");
        GoodsSearchActivity activity = open(GoodsSearchActivity.class, new Intent());
        View history = activity.findViewById(R.id.ll_history);
        assertEquals(View.VISIBLE, history.getVisibility());

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("苹果");
        activity.findViewById(R.id.tv_search).performClick();
        waitFor(() -> "红富士苹果".equals(text(first(activity, R.id.rv_list, R.id.tv_name))));
        assertEquals(1, count(activity, R.id.rv_list));
        assertEquals(View.GONE, history.getVisibility());

        // Clearing the text hides the results without a submit, and the earlier search 苹果 now
        // leads the two history tags.
        search.setText("");
        assertEquals(View.GONE, activity.findViewById(R.id.fl_result).getVisibility());
        ViewGroup tags = activity.findViewById(R.id.tfl_history);
        assertEquals("苹果 2", text(tags.getChildAt(0)) + " " + tags.getChildCount());
        // Clearing the history hides the panel again.
        activity.findViewById(R.id.tv_clear).performClick();
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void evaluationsShowTheirImagesOrTheEmptyView() {
        GoodsCommentActivity activity = open(GoodsCommentActivity.class, new Intent().putExtra(MoreGoodsActivity.TYPE_ID, "101"));
        // Each row binds its image list asynchronously, so an rv_img in the first row marks the
        // list as bound.
        waitFor(() -> first(activity, R.id.rv_list, R.id.rv_img) != null);
        assertEquals(10, count(activity, R.id.rv_list));
        assertEquals(1, ((RecyclerView) first(activity, R.id.rv_list, R.id.rv_img)).getAdapter().getItemCount());

        // Goods 999 has no evaluations, so the empty view shows instead.
        GoodsCommentActivity none = open(GoodsCommentActivity.class, new Intent().putExtra(MoreGoodsActivity.TYPE_ID, "999"));
        waitFor(() -> none.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE);
    }

    @Test
    public void storeHomeListsSpecGoodsAtTheirLowestSpecPriceAndOpensThem() {
        StoreHomeActivity activity = open(StoreHomeActivity.class, new Intent().putExtra("BussId", "1"));
        waitFor(() -> first(activity, R.id.rv_list, R.id.ll_view) != null);
        assertEquals(10, count(activity, R.id.rv_list));
        // Goods with specs show their lowest spec price, 24.90 for the first row.
        assertEquals("24.90", text(first(activity, R.id.rv_list, R.id.tv_amount)));
        first(activity, R.id.rv_list, R.id.ll_view).performClick();
        // Tapping the row opens the goods detail with that good's id under TYPE_ID.
        assertEquals("101", started(activity, GoodsDetailActivity.class).getStringExtra("TYPE_ID"));
    }
}
