/*
 * Contract for a goods item's review list. The presenter starts from an Intent and has the View
 * fetch pages of ShopEvaluationBean by goods id. It answers with lists to set or append, whether
 * more can load, and the empty view's visibility.
 */
package contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.shop.ShopEvaluationBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 商品评价列表的契约
 */
public interface GoodEvaluationListContract {
    interface View extends BaseView {
        void exit();

        void initActionBar();

        void initRecycleView();

        void initListener();

        void initReFresh();

        /** 获取商品评价, resourcesId 为商品id */
        void getGoodEvaluationList(String resourcesId, int pageIndex, int pageSize);

        void setIsCanLoadMore(boolean canLoadMore);

        void setNoContentViewVisible(int visible);

        void setList(List<ShopEvaluationBean> list);

        void addList(List<ShopEvaluationBean> list);
    }

    interface Presenter {
        void handleIntent(Intent intent);

        void refresh();

        void loadMoreEvaluations();

        void showEvaluations(List<ShopEvaluationBean> list);
    }
}
