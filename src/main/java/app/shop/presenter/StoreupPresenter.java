/*
 * Shows the user's saved items page by page. init reads the user ID, sets up the view and requests
 * page 1, and the view returns the rows through onStoreupLoaded. refresh and loadMore set the page
 * and isLoadingMore; that flag decides whether rows replace or extend the list. hasMore reports
 * whether the last page was full. Clicks on an item or its delete button are forwarded only with a
 * non-empty URL or ID.
 */
package app.shop.presenter;

import java.util.ArrayList;
import java.util.List;

import app.shop.contract.StoreupPresenterApi;
import app.shop.contract.StoreupViewApi;
import thwy.cust.android.bean.shop.MyStoreupBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.EmptyUtils;

public class StoreupPresenter implements StoreupPresenterApi {

    private StoreupViewApi view;

    /**
     * Stays null when no user is stored, and loadStoreup passes it to the view as is.
     */
    private String userId;
    //是否正在加载更多
    private boolean isLoadingMore = false;
    //页数
    private int page = 1;
    //本地保存的用户数据工具类

    private UserModel userModel;
    //是否还有更多数据
    private boolean hasMore;

    public StoreupPresenter(StoreupViewApi view) {
        this.view = view;
    }


    @Override
    public void init() {
        userModel = new UserModel();
        //用load方法取出数据
        UserBean user = userModel.loadUserBean();
        if (user != null) {
            userId = user.getId();
        }
        view.initRecycleview();
        view.initTitleBar();
        view.initFrish();
        loadStoreup();


    }

    @Override
    public void loadStoreup() {
        view.initgetStoreup(userId, page);
    }

    /**
     * 获得数据
     */
    @Override
    public void onStoreupLoaded(List<MyStoreupBean> StoreupList) {
        if (StoreupList == null) {
            StoreupList = new ArrayList<>();
        }
        //是不是没有更多数据了
        if (StoreupList.size() < 5) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        if (isLoadingMore == true) {
            view.addlist(StoreupList);
        } else {
            view.setList(StoreupList);
        }

    }

    /**
     * 是不是还有数据加载
     */
    @Override
    public boolean hasMore() {
        // Shows the no-more message each time it returns false.
        if (!hasMore) {
            view.showMsg("沒有更多內容了");
        }
        return hasMore;
    }


    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // The page is advanced before the request, e.g. from 1 to 2.
        isLoadingMore = true;
        page++;
        loadStoreup();
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        isLoadingMore = false;
        page = 1;
        loadStoreup();
    }

    /**
     * 跳轉到HTML
     */
    @Override
    public void onStoreupClick(String url) {
        if (!EmptyUtils.isEmpty(url)) {

            view.getMyWebView(url);
        }

    }

    /**
     * 删除收藏
     */
    @Override
    public void onDeleteClick(String id) {
        if (!EmptyUtils.isEmpty(id)) {
            view.getDeletAsk(id);
        }
    }

}
