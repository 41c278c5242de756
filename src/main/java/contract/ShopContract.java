/*
 * Contract for the shop home page. The View fires separate loads for classifies, main goods, more
 * goods, banners, channels, an index and second categories, and each answer returns through its
 * own Presenter callback. Picking a category tab decides what is shown: the goods lists can be
 * hidden and second categories loaded by typeId. Tapping a second category or a channel opens that
 * item's own goods screen.
 */
package contract;

import java.util.List;

import thwy.cust.android.bean.shop.ClassifyBean;
import thwy.cust.android.bean.shop.SecondCategoriesGoodsBean;
import thwy.cust.android.bean.shop.ShopBannerBean;
import thwy.cust.android.bean.shop.ShopChannelBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 商城页的契约. 分类标签的第0项为"首页"
 */
public interface ShopContract {
    interface View extends BaseView {
        void initRefresh();

        void initBanner();

        void initLists();

        void bindListeners();

        /** 初始化分类标签栏 */
        void initCategories();

        void loadClassifies(String communityId);

        /** 主推商品 */
        void loadGoods(String communityId, int pageIndex, int pageSize);

        void loadBanners(String communityId);

        /**
         * Unlike the other loads, channels and the index are requested by userId rather than
         * communityId.
         */
        void loadChannels(String userId);

        void loadIndex(String userId);

        /** 更多商品 */
        void loadMoreGoods(String communityId, int pageIndex, int pageSize);

        void loadSecondCategories(String communityId, String typeId);

        /** hide: 选中"首页"时为true */
        void hideGoods(boolean hide);

        void showGoods(List<ShopGoodsBean> list);

        void showMoreGoods(List<ShopGoodsBean> list);

        void showBanners(List<String> urls);

        void showChannels(List<ShopChannelBean> list);

        void openChannelGoods(String channelId, String channelName);

        void initIndex(int index);

        void addCategory(String name);

        void setTabPadding(int padding);

        void openSecondCategoriesGoods(String typeId, String secondTypeId, String secondTypeName);

        void showSecondCategories(List<SecondCategoriesGoodsBean> list);
    }

    interface Presenter {
        void init();

        void loadData();

        void selectCategory(int position);

        void onGoodsLoaded(List<ShopGoodsBean> goodsBeanList);

        void onMoreGoodsLoaded(List<ShopGoodsBean> goodsBeanList);

        /**
         * Banners arrive as ShopBannerBean, while showBanners takes plain url Strings.
         */
        void onBannersLoaded(List<ShopBannerBean> banners);

        void onChannelsLoaded(List<ShopChannelBean> channelBeanList);

        void onChannelClicked(ShopChannelBean channelBean);

        /**
         * rob arrives as a String, while the View's initIndex takes an int.
         */
        void onIndexReceived(String rob);

        void onClassifiesLoaded(List<ClassifyBean> result);

        void onSecondCategoryClicked(SecondCategoriesGoodsBean secondCategoryBean);

        void onSecondCategoriesLoaded(List<SecondCategoriesGoodsBean> result);
    }
}
