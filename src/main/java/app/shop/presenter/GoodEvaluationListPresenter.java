/*
 * Presenter for a paged list of reviews for one goods type. handleIntent takes the type id, sets
 * up the view and asks for page 1 with 10 reviews per page. refresh goes back to page 1, and
 * loadMoreEvaluations moves to the next page. Each reply arrives in showEvaluations, which
 * replaces the list after a first load or refresh and appends after a load-more, based on the
 * loadMore flag.
 */
package app.shop.presenter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import contract.GoodEvaluationListContract;
import thwy.cust.android.bean.shop.ShopEvaluationBean;
import thwy.cust.android.ui.business.MoreGoodsActivity;
import thwy.cust.android.utils.EmptyUtils;

/**
 * 文件描述： 这个类用于商品评价列表的页面
 */
public class GoodEvaluationListPresenter implements GoodEvaluationListContract.Presenter {
    private GoodEvaluationListContract.View view;
    private String typeId;
    private boolean loadMore;           // 是否加载更多
    private int pageIndex;              // 请求评价列表的页码
    private int pageSize;               // 请求评价列表的一页大小

    public GoodEvaluationListPresenter(GoodEvaluationListContract.View mView) {
        this.view = mView;
        loadMore = false;
        pageIndex = 1;             // 默认先加载第一页
        pageSize = 10;             // 默认10项为一页
    }

    // 处理评价列表页的intent
    @Override
    public void handleIntent(Intent intent) {
        // The id is read with the key constant defined on MoreGoodsActivity.
        typeId = intent.getStringExtra(MoreGoodsActivity.TYPE_ID);
        if (EmptyUtils.isEmpty(typeId)) {
            view.showMsg("参数错误");
            view.exit();
            return;
        }
        // 初始化view的所有组件
        view.initActionBar();
        view.initRecycleView();
        view.initListener();
        view.initReFresh();
        loadEvaluations();       // 开启获取商品评价列表数据
    }

    @Override
    public void refresh() {
        loadMore = false;
        pageIndex = 1;
        loadEvaluations();
    }

    // 获取商品评价列表
    private void loadEvaluations() {
        view.getGoodEvaluationList(typeId, pageIndex, pageSize);
    }
    
    @Override
    public void loadMoreEvaluations() {
        loadMore = true;
        pageIndex++;
        loadEvaluations();
    }
    
    @Override
    public void showEvaluations(List<ShopEvaluationBean> list) {
        if (EmptyUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        // A reply shorter than pageSize marks the last page: 10 items keep load-more on, 4 items
        // turn it off.
        view.setIsCanLoadMore(list.size() >= pageSize);
        if (!loadMore) {
            // The empty placeholder is changed only on a fresh load, so an empty extra page leaves
            // the current list showing.
            view.setNoContentViewVisible(EmptyUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
            view.setList(list);
        } else {
            view.addList(list);
        }
    }
}
