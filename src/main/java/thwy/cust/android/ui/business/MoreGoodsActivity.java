/*
 * One paged goods list with four possible sources: a category's goods, the recommended goods of a
 * type, the recommended services, or the best sellers. MoreGoodsPresenter is given the intent with
 * the extras named here and calls one of the four request methods. Each sends its request and
 * routes the result to presenter.onGoodsLoaded, so setList and addList see the same bean type
 * whatever the source. Pull-down and load-more go to presenter.refresh and presenter.loadMore, and
 * a goods tap opens its detail page.
 */
package thwy.cust.android.ui.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import java.util.List;

import app.shop.contract.MoreGoodsContract;
import app.shop.presenter.MoreGoodsPresenter;
import shop.ui.GoodsAdapter;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.service.ApiService;

/**
 * Goods of a category, the recommended goods or services, or the best sellers, ten a page.
 */
public class MoreGoodsActivity extends PagedListActivity
        implements MoreGoodsContract.MoreGoodsViewApi, GoodsAdapter.OnGoodsClickListener {
    /**
     * Extra keys; GoodsListActivity fills TYPE_ID, SECOND_TYPE_ID and SECOND_TYPE_NAME when a
     * category's more link is tapped.
     */
    public static final String TYPE_ID = "TYPE_ID";
    public static final String SECOND_TYPE_ID = "SECOND_TYPE_ID";
    public static final String SECOND_TYPE_NAME = "SECOND_TYPE_NAME";
    public static final String IS_Recommend = "IS_Recommend";
    public static final String IS_BaoPin = "IS_BaoPin";
    public static final String mShopState = "mShopState";

    private MoreGoodsContract.MoreGoodsPresenterApi presenter;
    private GoodsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares activity_shop_list with ChannelGoodsActivity and GoodsCommentActivity; this
        // screen leaves its sort bar and search button as the layout defines them.
        setListContent(R.layout.activity_shop_list);
        presenter = new MoreGoodsPresenter(this);
        presenter.init(getIntent());
    }

    @Override
    public void initActionBar(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void initRecycleView() {
        adapter = new GoodsAdapter(this, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initReFresh() {
        initRefresh(presenter::refresh, presenter::loadMore);
    }

    @Override
    public void getMoreRecommendGoodsList(String communityId, int type, int pageIndex, int pageSize) {
        // type is passed through as the presenter gives it; this view adds no meaning to it.
        loadList(ApiService.getMoreRecommendGoods(communityId, type, pageIndex, pageSize), ShopGoodsBean.class, presenter::onGoodsLoaded);
    }

    @Override
    public void getRecommendServicesList(String communityId, int pageIndex, int pageSize) {
        // the list the service tab shows as 推荐服务
        loadList(ApiService.getRecommendGoods(communityId, pageIndex, pageSize), ShopGoodsBean.class, presenter::onGoodsLoaded);
    }

    @Override
    public void getMoreBaoPinGoodsList(String communityId, int pageIndex, int pageSize) {
        loadList(ApiService.getBaoPinGoods(communityId, pageIndex, pageSize), ShopGoodsBean.class, presenter::onGoodsLoaded);
    }

    @Override
    public void getMoreGoodsList(String communityId, String typeId, String secondTypeId, int pageIndex, int pageSize) {
        // Both category levels go into the request, so one call narrows the goods to a single
        // second category.
        loadList(ApiService.getCategoryGoods(communityId, typeId, secondTypeId, pageIndex, pageSize),
                ShopGoodsBean.class, presenter::onGoodsLoaded);
    }

    @Override
    public void setList(List<ShopGoodsBean> list) {
        adapter.setData(list);
    }

    @Override
    public void addList(List<ShopGoodsBean> list) {
        adapter.addData(list);
    }

    @Override
    public void onClick(ShopGoodsBean goods) {
        openGoodsDetail(this, goods.getResourcesID());
    }
}
