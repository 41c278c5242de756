/*
 * Pairs a search screen view with its presenter. The view interface extends BaseView and carries
 * setup, visibility, history, list and fetch methods. The presenter interface takes the launching
 * Intent and user actions such as search, refresh, loadMore, clearHistory and hideResults.
 * onGoodsLoaded takes a list of ShopGoodsBean.
 */
package app.shop.contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.shop.SearchHistoryBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 商品搜索的契约: 关键词搜索, 或在一个渠道内搜索
 */
public interface GoodsSearchContract {
    interface ISearchView extends BaseView {
        void exit();

        void initListener();

        void initRecycleView();

        void initReFresh();

        void setLLHistoryVisible(int visible);

        void setHistoryList(List<SearchHistoryBean> list);

        /** 渠道内搜索 */
        void getChannelGoodsList(String communityId, String channelId, int sortType, int pageIndex, int pageSize, String keyword);

        /** 关键词搜索 */
        void getSearchGoodsList(String corpId, String communityId, String typeId, String keyword, int pageIndex, int pageSize);

        void setRvGoodsVisible(int visible);

        void setIsCanLoadMore(boolean canLoadMore);

        void setNoContentViewVisible(int visible);

        void setList(List<ShopGoodsBean> list);

        void addList(List<ShopGoodsBean> list);
    }

    interface SearchPresenterApi {
        void init(Intent intent);

        void refresh();

        void clearHistory();

        void loadMore();

        void loadGoods();

        void onGoodsLoaded(List<ShopGoodsBean> goods);

        void search(String content);

        /** 隐藏结果, 重新显示搜索历史 */
        void hideResults();
    }
}
