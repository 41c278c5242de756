/*
 * Pairs a more-goods list view with its presenter. The view offers four fetch methods, each with
 * different arguments, plus list and paging setters. The presenter takes the Intent at init and
 * handles refresh, loadMore and onGoodsLoaded.
 */
package app.shop.contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 更多商品的契约: 分类商品, 精选推荐或畅销爆品
 */
public interface MoreGoodsContract {
    interface MoreGoodsViewApi extends BaseView {
        void exit();

        void initActionBar(String title);

        void initRecycleView();

        void initListener();

        void initReFresh();

        /** 推荐商品, type: 1 热销推荐, 2 精选推荐 */
        void getMoreRecommendGoodsList(String communityId, int type, int pageIndex, int pageSize);

        /** 推荐商品服务 */
        void getRecommendServicesList(String communityId, int pageIndex, int pageSize);

        /** 畅销爆品 */
        void getMoreBaoPinGoodsList(String communityId, int pageIndex, int pageSize);

        /** 指定分类的商品 */
        void getMoreGoodsList(String communityId, String typeId, String secondTypeId, int pageIndex, int pageSize);

        void setIsCanLoadMore(boolean canLoadMore);

        void setNoContentViewVisible(int visible);

        void setList(List<ShopGoodsBean> list);

        void addList(List<ShopGoodsBean> list);
    }

    /**
     * Unlike the search presenter, this one has no method to load or search on demand; its only
     * entry points are init, refresh, loadMore and onGoodsLoaded.
     */
    interface MoreGoodsPresenterApi {
        void init(Intent intent);

        void refresh();

        void loadMore();

        void onGoodsLoaded(List<ShopGoodsBean> goods);
    }
}
