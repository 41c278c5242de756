/*
 * Declares the presenter and view roles of the service screen. The view sets up its widgets, runs
 * the load requests and shows the results. The presenter starts the setup and receives the loaded
 * goods, banners and classifies.
 */
package service;

import java.util.List;

import thwy.cust.android.bean.shop.ClassifyBean;
import thwy.cust.android.bean.shop.ShopBannerBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.ui.Base.BaseView;

public interface ServiceContract {
    interface Presenter {
        void start();

        void loadData();

        void onGoodsLoaded(List<ShopGoodsBean> result);

        void onBannersLoaded(List<ShopBannerBean> result);

        /**
         * ServicePresenter splits the result into pages of 8 before calling showClassifies, and a
         * null or empty result is treated as no classifies.
         */
        void onClassifiesLoaded(List<ClassifyBean> result);
    }

    interface View extends BaseView {
        /** 初始化轮播图组件*/
        void initBanner();

        /**
         * In ServiceFragment this hooks pull-to-refresh to presenter.loadData.
         */
        void initRefresh();

        /** 初始化商品和分类列表*/
        void initLists();

        /** 进入商品列表界面*/
        void openGoodsList();

        /** 加载轮播图*/
        void loadBanners(String communityId);

        /** 显示轮播图*/
        void showBanners(List<String> urls);

        /** 绑定监听器*/
        void bindListeners();

        /** 加载一级标签列表*/
        void loadClassifies(String communityId);

        /** 显示一级标签列表*/
        void showClassifies(List<List<ClassifyBean>> pagesData);

        /** 加载主推商品*/
        void loadGoods(String communityId, int pageIndex, int pageSize);

        /** 显示主推商品*/
        void showGoods(List<ShopGoodsBean> data);
    }
}
