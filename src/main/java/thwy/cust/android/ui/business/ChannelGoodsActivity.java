/*
 * Shows one channel's goods through ChannelGoodsPresenter, which is given the intent and calls
 * back the View methods here. getChannelGoodsList sends the request and routes the parsed goods to
 * presenter.showGoodsList, while setList and addList hand a whole list or a further page to the
 * adapter. Pull-down and load-more are wired to presenter.refresh and presenter.loadMoreGoods
 * through PagedListActivity.initRefresh. The sort bar sends taps to resetSort and toggleSort, and
 * the presenter answers through setIvPriceImage; the search button opens GoodsSearchActivity
 * limited to this channel.
 */
package thwy.cust.android.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import app.shop.presenter.ChannelGoodsPresenter;
import contract.ChannelGoodsContract;
import shop.ui.ChannelGoodsAdapter;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.service.ApiService;

/**
 * The goods of one channel, ten a page, sorted by price on request.
 */
public class ChannelGoodsActivity extends PagedListActivity
        implements ChannelGoodsContract.View, ChannelGoodsAdapter.ChannelGoodsClickListener {
    /**
     * Extra key for the channel; GoodsSearchActivity is given the channel under this same key.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String CHANNEL_NAME = "CHANNEL_NAME";

    private ChannelGoodsContract.Presenter presenter;
    private ChannelGoodsAdapter adapter;
    private ImageView ivPrice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callbacks look up tvTitle, rvList and the sort views in this content, so it must be
        // set before the presenter is created and given the intent.
        setListContent(R.layout.activity_shop_list);
        presenter = new ChannelGoodsPresenter(this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void initRecycleView() {
        adapter = new ChannelGoodsAdapter(this, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Kept in a field because setIvPriceImage swaps its image later, so that call needs
        // initListener to have run first.
        ivPrice = findViewById(R.id.iv_price);
        // The sort bar and search button are made visible here because the layout is shared with
        // GoodsCommentActivity and MoreGoodsActivity, which leave them untouched.
        findViewById(R.id.ll_sort).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_sort_default).setOnClickListener(v -> presenter.resetSort());
        findViewById(R.id.ll_price).setOnClickListener(v -> presenter.toggleSort());
        View search = findViewById(R.id.tv_search);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(v -> presenter.openSearch());
    }

    @Override
    public void initReFresh() {
        initRefresh(presenter::refresh, presenter::loadMoreGoods);
    }

    @Override
    public void getChannelGoodsList(String communityId, String channelId, int sortType, int pageIndex, int pageSize) {
        loadList(ApiService.getChannelGoods(communityId, channelId, sortType, pageIndex, pageSize, ""),
                ShopGoodsBean.class, presenter::showGoodsList);
    }

    @Override
    public void setList(List<ShopGoodsBean> list) {
        adapter.setGoods(list);
    }

    @Override
    public void addList(List<ShopGoodsBean> list) {
        adapter.addGoods(list);
    }

    @Override
    public void setIvPriceImage(int resId) {
        ivPrice.setImageResource(resId);
    }

    @Override
    public void toSearchGoodsActivity(String channelId) {
        Intent intent = new Intent(this, GoodsSearchActivity.class);
        intent.putExtra(GoodsSearchActivity.IsChannel, true);
        intent.putExtra(CHANNEL_ID, channelId);
        startActivity(intent);
    }

    @Override
    public void onClick(ShopGoodsBean good) {
        openGoodsDetail(this, good.getResourcesID());
    }
}
