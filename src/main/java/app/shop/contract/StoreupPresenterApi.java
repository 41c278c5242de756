/*
 * Presenter for the saved-items list: it loads pages of MyStoreupBean, tracks whether more pages
 * exist, and routes item taps by url and deletes by id.
 */
package app.shop.contract;

import java.util.List;

import thwy.cust.android.bean.shop.MyStoreupBean;

/**
 * 我的收藏的Presenter
 */
public interface StoreupPresenterApi {
    void init();

    void loadStoreup();

    void onStoreupLoaded(List<MyStoreupBean> list);

    /** 没有更多时提示并返回false */
    boolean hasMore();

    void loadMore();

    void refresh();

    void onStoreupClick(String url);

    void onDeleteClick(String id);
}
