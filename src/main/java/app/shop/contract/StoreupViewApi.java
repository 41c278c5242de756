/*
 * Screen side of the saved-items list: it sets up its views, requests a user's saved items by page
 * index, shows or appends them, and opens or deletes one.
 */
package app.shop.contract;

import java.util.List;

import thwy.cust.android.bean.shop.MyStoreupBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 我的收藏的界面
 */
public interface StoreupViewApi extends BaseView {
    void initRecycleview();

    void initTitleBar();

    void initFrish();

    /** 获取收藏列表 */
    void initgetStoreup(String userId, int pageIndex);

    void setList(List<MyStoreupBean> list);

    void addlist(List<MyStoreupBean> list);

    /** 打开收藏的网页 */
    void getMyWebView(String url);

    /** 删除收藏 */
    void getDeletAsk(String id);
}
