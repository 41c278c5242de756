/*
 * Drives the shop browsing presenters against a FakeView proxy and compares the exact sequence of
 * recorded view calls that fake.take returns since the previous take. Each test feeds results back
 * through the presenter's callbacks as a network response would, so paging, sorting and empty
 * states are checked without a server. FakeView.chooseCommunity is called before presenters whose
 * requests need a selected community; without it the classify screen only shows a message.
 */
package app.shop.presenter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.shop.contract.GoodsSearchContract;
import app.shop.contract.MoreGoodsContract;
import contract.ChannelGoodsContract;
import contract.ClassifyGoodsContract;
import contract.GoodEvaluationListContract;
import thwy.cust.android.FakeView;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ClassifyBean;
import thwy.cust.android.bean.shop.SecondCategoriesGoodsBean;
import thwy.cust.android.bean.shop.ShopEvaluationBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.business.ChannelGoodsActivity;
import thwy.cust.android.ui.business.GoodsSearchActivity;
import thwy.cust.android.ui.business.MoreGoodsActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The rules of the goods browsing presenters, against a recording view. */
@RunWith(RobolectricTestRunner.class)
public class BrowsePresentersTest {
    private final FakeView fake = new FakeView();

    /**
     * nCopies gives an immutable list of n references to one bean; only its size shows in the log,
     * as in setList 10.
     */
    private static List<ShopGoodsBean> goods(int n) {
        return Collections.nCopies(n, new ShopGoodsBean());
    }

    @Test
    public void channelSortTogglesAndPages() {
        FakeView.chooseCommunity();
        ChannelGoodsPresenter presenter = new ChannelGoodsPresenter(fake.of(ChannelGoodsContract.View.class));
        // An intent without a channel id is rejected with a message and exit, and no request is
        // made.
        presenter.handleIntent(new Intent());
        assertEquals(asList("showMsg 参数错误", "exit"), fake.take());

        // In each getChannelGoodsList entry the fields after the channel id 5 are the sort state,
        // the page and the page size, e.g. 0 1 10 for the first load.
        presenter.handleIntent(new Intent().putExtra(ChannelGoodsActivity.CHANNEL_ID, "5").putExtra(ChannelGoodsActivity.CHANNEL_NAME, "优选"));
        presenter.showGoodsList(goods(10));
        // A full first page of 10 enabled load more, so this asks for page 2; the 3 items that
        // come back are fewer than 10, which disables load more and appends instead of replacing.
        presenter.loadMoreGoods();
        presenter.showGoodsList(goods(3));
        // a sort after loading more starts again from its first page: 0 -> 1 (down)
        presenter.toggleSort();
        // A null result is treated as empty: load more off, empty view VISIBLE and an empty list
        // set.
        presenter.showGoodsList(null);
        String down = "setIvPriceImage " + R.mipmap.channel_goods_down;
        assertEquals(asList("initActionBar 优选", "initRecycleView", "initListener", "initReFresh", "getChannelGoodsList 1 5 0 1 10",
                "setIsCanLoadMore true", "setNoContentViewVisible " + View.GONE, "setList 10",
                "getChannelGoodsList 1 5 0 2 10", "setIsCanLoadMore false", "addList 3",
                down, "getChannelGoodsList 1 5 1 1 10", "setIsCanLoadMore false", "setNoContentViewVisible " + View.VISIBLE, "setList 0"), fake.take());

        // 1 -> 2 (up) -> 1; reset gives 3 (neutral), and the next toggle 1 again
        // a reset after loading more starts again from its first page too
        presenter.toggleSort();
        presenter.toggleSort();
        presenter.loadMoreGoods();
        presenter.resetSort();
        presenter.toggleSort();
        // Expected trace: the toggle from 1 gives 2 with the up arrow, and the next gives 1 with
        // the down arrow. Load more then asks for page 2 at sort 1. The reset shows the neutral
        // arrow and asks for sort 3 at page 1, and the last toggle returns to 1.
        assertEquals(asList("setIvPriceImage " + R.mipmap.channel_goods_up, "getChannelGoodsList 1 5 2 1 10",
                down, "getChannelGoodsList 1 5 1 1 10", "getChannelGoodsList 1 5 1 2 10", "setIvPriceImage " + R.mipmap.channel_goods,
                "getChannelGoodsList 1 5 3 1 10", down, "getChannelGoodsList 1 5 1 1 10"), fake.take());
    }

    @Test
    public void classifySelectsTheFirstAndOpensMoreOfTheSelected() {
        new ClassifyGoodsPresenter(fake.of(ClassifyGoodsContract.View.class)).init();
        // Without a chosen community, init sets up the screen and only shows the message; no
        // classify request follows.
        assertEquals(asList("initTitleBar", "initRecyclerView", "initListener", "showMsg 请先选择小区"), fake.take());

        FakeView.chooseCommunity();
        ClassifyGoodsPresenter presenter = new ClassifyGoodsPresenter(fake.of(ClassifyGoodsContract.View.class));
        Gson gson = new Gson();
        SecondCategoriesGoodsBean section = gson.fromJson("{\"ResourcesTypeID\":\"21\",\"ResourcesTypeName\":\"米面\"}", SecondCategoriesGoodsBean.class);
        // Opening more goods before any classify is selected records nothing, and neither does a
        // null classify list: the expected log begins only at setClassifyList.
        presenter.openMoreGoods(section);
        presenter.showClassifies(null);
        // A non-empty list is shown and its first item selected automatically, which requests type
        // 1's goods and shows its image a.png.
        presenter.showClassifies(Arrays.asList(gson.fromJson("{\"ResourcesTypeID\":\"1\",\"ResourcesTypeImgUrl\":\"a.png\"}", ClassifyBean.class),
                gson.fromJson("{\"ResourcesTypeID\":\"2\"}", ClassifyBean.class)));
        // A null goods result is shown as an empty list of size 0.
        presenter.showCategoryGoods(null);
        // Selecting type 2 requests its goods and sets a null image, since that bean has no image
        // url.
        presenter.selectClassify(gson.fromJson("{\"ResourcesTypeID\":\"2\"}", ClassifyBean.class));
        // Now that a classify is selected, its id 2 is passed along with the section's id 21 and
        // name.
        presenter.openMoreGoods(section);
        assertEquals(asList("setClassifyList 2", "getSecondCategoriesGoodsList 1 1", "setTypeImage a.png", "setSecondCategoriesGoodsList 0",
                "getSecondCategoriesGoodsList 1 2", "setTypeImage null", "toMoreGoodsActivity 2 21 米面"), fake.take());
    }

    /** The title the screen gets and the last call of its start. */
    private String open(Intent intent) {
        new MoreGoodsPresenter(fake.of(MoreGoodsContract.MoreGoodsViewApi.class)).init(intent);
        List<String> calls = fake.take();
        // The first call is always the action bar title; the last is the data request, or
        // initReFresh when no request is made.
        return calls.get(0) + " / " + calls.get(calls.size() - 1);
    }

    @Test
    public void moreGoodsSourcesAndTitles() {
        FakeView.chooseCommunity();
        Intent recommend = new Intent().putExtra(MoreGoodsActivity.IS_Recommend, true);
        // Recommended goods: mShopState 3 gives the 热销推荐 title and source flag 1, while no state
        // gives 精选推荐 and flag 2. State 5 switches to the services list.
        assertEquals("initActionBar 热销推荐 / getMoreRecommendGoodsList 1 1 1 10", open(new Intent(recommend).putExtra(MoreGoodsActivity.mShopState, 3)));
        assertEquals("initActionBar 精选推荐 / getMoreRecommendGoodsList 1 2 1 10", open(recommend));
        assertEquals("initActionBar 精选推荐 / getRecommendServicesList 1 1 10", open(new Intent(recommend).putExtra(MoreGoodsActivity.mShopState, 5)));
        // both flags: the recommended source with the best sellers' title
        assertEquals("initActionBar 畅销爆品 / getMoreRecommendGoodsList 1 2 1 10", open(new Intent(recommend).putExtra(MoreGoodsActivity.IS_BaoPin, true)));
        // the best sellers need no category id
        assertEquals("initActionBar 畅销爆品 / getMoreBaoPinGoodsList 1 1 10", open(new Intent().putExtra(MoreGoodsActivity.IS_BaoPin, true)));
        Intent category = new Intent().putExtra(MoreGoodsActivity.TYPE_ID, "1").putExtra(MoreGoodsActivity.SECOND_TYPE_ID, "11")
                .putExtra(MoreGoodsActivity.SECOND_TYPE_NAME, "水果");
        // A category intent takes its title from the second type name and requests by the second
        // type id 11.
        assertEquals("initActionBar 水果 / getMoreGoodsList 1 1 11 1 10", open(category));
        // category goods are asked for in states 1 and 4 only
        assertEquals("initActionBar 热销推荐 / initReFresh", open(category.putExtra(MoreGoodsActivity.mShopState, 3)));
    }

    @Test
    public void searchKeepsHistoryAndSearchesInTheChannel() {
        // Seeds one saved entry so the screen starts with a history of 1 item.
        new UserModel().saveSearchHistory("米");
        FakeView.chooseCommunity();
        GoodsSearchPresenter presenter = new GoodsSearchPresenter(fake.of(GoodsSearchContract.ISearchView.class));
        presenter.init(new Intent());
        presenter.search("橙");
        // The double space in the search request marks an empty argument before the keyword. A
        // null result turns load more off and leaves the empty view and goods list visible (0 is
        // View.VISIBLE).
        presenter.onGoodsLoaded(null);
        // Hiding results sets the goods list GONE (8) and reloads the history, now 2 entries with
        // the new keyword first.
        presenter.hideResults();
        assertEquals(asList("initListener", "initRecycleView", "initReFresh", "setLLHistoryVisible 0", "setHistoryList 1",
                "getSearchGoodsList 1001 1  橙 1 10", "setRvGoodsVisible 0", "setLLHistoryVisible 0", "setIsCanLoadMore false",
                "setNoContentViewVisible 0", "setList 0", "setRvGoodsVisible 8", "setLLHistoryVisible 0", "setHistoryList 2"), fake.take());
        assertEquals("橙", new UserModel().loadSearchHistory().get(0).getContent());
        presenter.clearHistory();
        // Clearing history only hides the history panel.
        assertEquals(asList("setLLHistoryVisible 8"), fake.take());

        Intent channel = new Intent().putExtra(GoodsSearchActivity.IsChannel, true);
        presenter.init(channel);
        // In channel mode a channel id is required; without it the presenter reports the error and
        // exits.
        assertEquals(asList("showMsg 参数错误", "exit"), fake.take());
        presenter.init(channel.putExtra(ChannelGoodsActivity.CHANNEL_ID, "2"));
        // Discards the calls made by init so the next assertion sees only the search.
        fake.take();
        presenter.search("坚果");
        // A channel search goes to the channel request at sort 0, page 1, with the keyword
        // appended.
        assertEquals(asList("getChannelGoodsList 1 2 0 1 10 坚果"), fake.take());
    }

    @Test
    public void evaluationsPageByTen() {
        GoodEvaluationListPresenter presenter = new GoodEvaluationListPresenter(fake.of(GoodEvaluationListContract.View.class));
        presenter.handleIntent(new Intent());
        // A missing TYPE_ID is rejected; this presenter needs no chosen community.
        assertEquals(asList("showMsg 参数错误", "exit"), fake.take());

        presenter.handleIntent(new Intent().putExtra(MoreGoodsActivity.TYPE_ID, "101"));
        presenter.showEvaluations(Collections.nCopies(10, new ShopEvaluationBean()));
        presenter.loadMoreEvaluations();
        presenter.showEvaluations(null);
        presenter.refresh();
        // Paging by 10: a full page enables load more and hides the empty view (8). A null page 2
        // disables load more and appends nothing, and refresh asks for page 1 again.
        assertEquals(asList("initActionBar", "initRecycleView", "initListener", "initReFresh", "getGoodEvaluationList 101 1 10",
                "setIsCanLoadMore true", "setNoContentViewVisible 8", "setList 10", "getGoodEvaluationList 101 2 10",
                "setIsCanLoadMore false", "addList 0", "getGoodEvaluationList 101 1 10"), fake.take());
    }
}
