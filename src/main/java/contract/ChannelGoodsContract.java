/*
 * Contract between a channel's goods screen and its presenter. The presenter starts from an Intent
 * and has the View fetch pages of goods for a community, channel and sort type. It then answers
 * with lists to set or append, load-more state, the empty view's visibility and the price sort
 * icon. toggleSort, resetSort and openSearch are the user's other actions.
 */
package contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 渠道商品列表的契约
 */
public interface ChannelGoodsContract {
    interface View extends BaseView {
        void exit();

        void initActionBar(String title);

        void initRecycleView();

        void initListener();

        void initReFresh();

        /** 获取渠道商品, sortType: 0/3 默认, 1 降序, 2 升序 */
        void getChannelGoodsList(String communityId, String channelId, int sortType, int pageIndex, int pageSize);

        void setIsCanLoadMore(boolean canLoadMore);

        void setNoContentViewVisible(int visible);

        void setList(List<ShopGoodsBean> list);

        void addList(List<ShopGoodsBean> list);

        void setIvPriceImage(int resId);

        void toSearchGoodsActivity(String channelId);
    }

    interface Presenter {
        void handleIntent(Intent intent);

        void refresh();

        void loadMoreGoods();

        void showGoodsList(List<ShopGoodsBean> list);

        void resetSort();

        void toggleSort();

        void openSearch();
    }
}
