/*
 * Searches goods through GoodsSearchPresenter, which picks the request: getChannelGoodsList with a
 * keyword when searching one channel, getSearchGoodsList otherwise, both feeding
 * presenter.onGoodsLoaded. The presenter shows or hides the history panel and the result frame
 * through setLLHistoryVisible and setRvGoodsVisible, and fills the history tags through
 * setHistoryList. The search button, the keyboard action and a tapped history tag all end in
 * presenter.search. Paging gestures go to presenter.refresh and presenter.loadMore.
 */
package thwy.cust.android.ui.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import app.shop.contract.GoodsSearchContract;
import app.shop.presenter.GoodsSearchPresenter;
import shop.ui.GoodsAdapter;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.SearchHistoryBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.view.flowlayout.FlowLayout;
import thwy.cust.android.view.flowlayout.TagAdapter;
import thwy.cust.android.view.flowlayout.TagFlowLayout;

/**
 * Goods search, inside one channel when IsChannel is true. The history shows until a search
 * answers; emptying the search box hides the results and shows it again.
 */
public class GoodsSearchActivity extends PagedListActivity
        implements GoodsSearchContract.ISearchView, GoodsAdapter.OnGoodsClickListener {
    /**
     * Extra key; ChannelGoodsActivity sets it to true together with its own CHANNEL_ID.
     */
    public static final String IsChannel = "IsChannel";

    private GoodsSearchContract.SearchPresenterApi presenter;
    private GoodsAdapter adapter;
    private EditText etSearch;
    private View llHistory;
    private TagFlowLayout tflHistory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListContent(R.layout.activity_goods_search);
        presenter = new GoodsSearchPresenter(this);
        presenter.init(getIntent());
    }

    @Override
    public void initListener() {
        etSearch = findViewById(R.id.et_search);
        llHistory = findViewById(R.id.ll_history);
        tflHistory = findViewById(R.id.tfl_history);
        // At most one tag can be selected, so a tap picks a single history entry rather than
        // building a set.
        tflHistory.setMaxSelectCount(1);
        // Button and keyboard action both send the trimmed text, so leading or trailing spaces
        // never reach the presenter.
        findViewById(R.id.tv_search).setOnClickListener(v -> presenter.search(etSearch.getText().toString().trim()));
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            presenter.search(etSearch.getText().toString().trim());
            // Returning true consumes every editor action, whatever actionId or key event arrives.
            return true;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a box cleared down to zero characters hides the results; shortening the
                // text leaves them shown.
                if (s.length() == 0) {
                    presenter.hideResults();
                }
            }
        });
        findViewById(R.id.tv_clear).setOnClickListener(v -> presenter.clearHistory());
    }

    @Override
    public void initRecycleView() {
        adapter = new GoodsAdapter(this, this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    @Override
    public void initReFresh() {
        initRefresh(presenter::refresh, presenter::loadMore);
    }

    @Override
    public void setLLHistoryVisible(int visible) {
        llHistory.setVisibility(visible);
    }

    @Override
    public void setHistoryList(List<SearchHistoryBean> list) {
        // A fresh TagAdapter is built on each call, each tag a TextView inflated from
        // tag_goods_property showing the entry's content.
        tflHistory.setAdapter(new TagAdapter<SearchHistoryBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHistoryBean bean) {
                TextView tag = (TextView) LayoutInflater.from(GoodsSearchActivity.this)
                        .inflate(R.layout.tag_goods_property, parent, false);
                tag.setText(bean.getContent());
                return tag;
            }
        });
        // 点击历史再搜一次, 搜后不留选中, 再点同一条也再搜
        tflHistory.setOnSelectListener(positions -> {
            // With the single-select limit the set holds at most one position; the box is filled
            // first so it matches what is searched.
            for (int position : positions) {
                etSearch.setText(list.get(position).getContent());
                presenter.search(list.get(position).getContent());
                setHistoryList(list);
            }
        });
    }

    @Override
    public void getChannelGoodsList(String communityId, String channelId, int sortType, int pageIndex, int pageSize, String keyword) {
        // Channel search uses the same request as ChannelGoodsActivity, with the typed keyword
        // added.
        loadList(ApiService.getChannelGoods(communityId, channelId, sortType, pageIndex, pageSize, keyword),
                ShopGoodsBean.class, presenter::onGoodsLoaded);
    }

    @Override
    public void getSearchGoodsList(String corpId, String communityId, String typeId, String keyword, int pageIndex, int pageSize) {
        // Whichever request ran, the goods come back through presenter.onGoodsLoaded.
        loadList(ApiService.searchGoods(corpId, communityId, typeId, keyword, pageIndex, pageSize),
                ShopGoodsBean.class, presenter::onGoodsLoaded);
    }

    @Override
    public void setRvGoodsVisible(int visible) {
        findViewById(R.id.fl_result).setVisibility(visible);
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
