/*
 * Shows the evaluations of one goods through GoodEvaluationListPresenter, which is given the
 * intent and calls back the View methods here. getGoodEvaluationList sends the request and hands
 * the parsed evaluations to presenter.showEvaluations, and setList and addList put a full list or
 * a further page into the adapter. Pull-down and load-more go to presenter.refresh and
 * presenter.loadMoreEvaluations.
 */
package thwy.cust.android.ui.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import java.util.List;

import app.shop.presenter.GoodEvaluationListPresenter;
import contract.GoodEvaluationListContract;
import shop.ui.EvaluationAdapter;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopEvaluationBean;
import thwy.cust.android.service.ApiService;

/**
 * All evaluations of one goods (extra MoreGoodsActivity.TYPE_ID), ten a page.
 */
public class GoodsCommentActivity extends PagedListActivity implements GoodEvaluationListContract.View {
    private GoodEvaluationListContract.Presenter presenter;
    private EvaluationAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListContent(R.layout.activity_shop_list);
        presenter = new GoodEvaluationListPresenter(this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        tvTitle.setText("全部评价");
    }

    @Override
    public void initRecycleView() {
        adapter = new EvaluationAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    /**
     * Nothing to wire, as this screen has no controls besides the list.
     */
    @Override
    public void initListener() {
    }

    @Override
    public void initReFresh() {
        // The view keeps no page index of its own; page index and size arrive as arguments of
        // getGoodEvaluationList.
        initRefresh(presenter::refresh, presenter::loadMoreEvaluations);
    }

    @Override
    public void getGoodEvaluationList(String resourcesId, int pageIndex, int pageSize) {
        loadList(ApiService.goodEvaluationList(resourcesId, pageIndex, pageSize), ShopEvaluationBean.class, presenter::showEvaluations);
    }

    @Override
    public void setList(List<ShopEvaluationBean> list) {
        adapter.setData(list);
    }

    @Override
    public void addList(List<ShopEvaluationBean> list) {
        adapter.addData(list);
    }
}
