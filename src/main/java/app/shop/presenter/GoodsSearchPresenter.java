/*
 * Drives a goods search screen. It reads the search mode from the launching intent, shows the
 * saved search history, and asks the view to fetch goods one page at a time, either for a channel
 * or by keyword. The view makes the request and hands the rows back through onGoodsLoaded. That
 * method uses the shared isLoadingMore flag to choose between replacing and appending the list.
 * search stores the keyword and a history entry and restarts at page 1, while loadMore advances
 * the page.
 */
package app.shop.presenter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.shop.contract.GoodsSearchContract;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.shop.SearchHistoryBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.business.ChannelGoodsActivity;
import thwy.cust.android.ui.business.GoodsSearchActivity;
import thwy.cust.android.utils.EmptyUtils;

public class GoodsSearchPresenter implements GoodsSearchContract.SearchPresenterApi {
    private GoodsSearchContract.ISearchView view;

    /**
     * True while the current request was started by loadMore; onGoodsLoaded reads it to append
     * instead of replace, and refresh clears it.
     */
    private boolean isLoadingMore;
    /**
     * 当前页
     */
    private int page;
    /**
     * 页容量
     */
    private int pageSize;

    /**
     * 搜索关键词
     */
    private String keyword;

    /**
     * When true, loadGoods uses the channel request with channelId; it is set from the intent in
     * init.
     */
    private boolean isChannel;

    /**
     * 频道ID
     */
    private String channelId;

    private UserModel userModel;

    /**
     * Read once in the constructor; while it is null, each loadGoods only shows a prompt and
     * requests nothing.
     */
    private CommunityBean community; //当前社区
    /**
     * 搜索历史列表
     */
    private List<SearchHistoryBean> searchHistory;

    public GoodsSearchPresenter(GoodsSearchContract.ISearchView view) {
        this.view = view;
        isLoadingMore = false;
        page = 1;
        pageSize = 10;
        keyword = "";
        isChannel = false;
        channelId = "";
        userModel = new UserModel();
        community = userModel.loadCommunity();
        searchHistory = new ArrayList<>();
    }

    /**
     * 初始化界面
     */
    @Override
    public void init(Intent intent) {
        isChannel = intent.getBooleanExtra(GoodsSearchActivity.IsChannel, false);
        channelId = intent.getStringExtra(ChannelGoodsActivity.CHANNEL_ID);

        // Channel mode cannot work without a channel ID, so the screen closes before any listener
        // or list is set up.
        if (isChannel && EmptyUtils.isEmpty(channelId)) {
            view.showMsg("参数错误");
            view.exit();
            return;
        }

        view.initListener();
        view.initRecycleView();
        view.initReFresh();
        //初始化历史搜索
        showSearchHistory();
    }

    /**
     * 展示搜索历史
     */
    private void showSearchHistory() {
        // Replaces the field with what the model returns; the panel is shown only when that list
        // is non-empty.
        searchHistory = userModel.loadSearchHistory();
        if (!EmptyUtils.isEmpty(searchHistory)) {
            view.setLLHistoryVisible(View.VISIBLE);
            view.setHistoryList(searchHistory);
        } else {
            view.setLLHistoryVisible(View.GONE);
        }
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        // 设置不是正在加载
        isLoadingMore = false;
        // Pages start at 1, so a refresh always requests the first page again.
        page = 1;
        loadGoods();
    }

    /**
     * 清空搜索历史
     */
    @Override
    public void clearHistory() {
        // Reloads history after deleting so the panel hides when nothing remains.
        userModel.delSearchHistory();
        showSearchHistory();
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        isLoadingMore = true;
        // The page is incremented before the request; e.g. after refresh (page 1) the first
        // loadMore asks for page 2.
        page++;
        loadGoods();
    }

    /**
     * 加载商品信息
     */
    @Override
    public void loadGoods() {
        if (community != null) {
            if (isChannel) {
                // Channel requests pass a fixed 0 and no corp ID, while keyword searches pass the
                // corp ID and an empty string instead.
                view.getChannelGoodsList(community.getId(), channelId, 0, page, pageSize, keyword);
            } else {
                view.getSearchGoodsList(community.getCorpID(), community.getId(), "", keyword, page, pageSize);
            }
        } else {
            view.showMsg("请先在首页选择小区");
        }
    }

    /**
     * A null or empty result becomes an empty list, so the size check below cannot fail. A full
     * page of at least 10 rows keeps load-more enabled, e.g. 7 rows disables it.
     */
    @Override
    public void onGoodsLoaded(List<ShopGoodsBean> goods) {
        if (EmptyUtils.isEmpty(goods)) {
            goods = new ArrayList<>();
        }

        view.setRvGoodsVisible(View.VISIBLE);
        // An empty first page shows the history panel again; an empty load-more page keeps the
        // results.
        view.setLLHistoryVisible(EmptyUtils.isEmpty(goods) && !isLoadingMore ? View.VISIBLE : View.GONE);
        view.setIsCanLoadMore(goods.size() >= 10);
        if (!isLoadingMore) {
            // Only a first-page load touches the no-content view, so an empty later page leaves
            // the shown list as it is.
            view.setNoContentViewVisible(EmptyUtils.isEmpty(goods) ? View.VISIBLE : View.GONE);
            view.setList(goods);
        } else {
            view.addList(goods);
        }

    }

    /**
     * 搜索
     */
    @Override
    public void search(String content) {
        keyword = content;
        // The history entry is saved before the request, so it is kept even if the search finds
        // nothing.
        userModel.saveSearchHistory(content);
        refresh();
    }

    @Override
    public void hideResults() {
        // History is reloaded so the panel includes entries saved by earlier searches.
        view.setRvGoodsVisible(View.GONE);
        showSearchHistory();
    }

}
