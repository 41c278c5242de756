/*
 * Shows one store's goods in a two-column grid, reusing PagedListActivity's layout, refresh and
 * request handling. The store id comes from the launching intent. Opening the screen and pulling
 * down both call loadGoods, which shows the empty view for an empty answer and replaces the
 * adapter's goods. A tapped goods opens its detail page.
 */
package thwy.cust.android.ui.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import shop.ui.ShopAdapter;
import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopBean;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.utils.EmptyUtils;

/**
 * A store's home page (extra "BussId"): the store's goods.
 */
public class StoreHomeActivity extends PagedListActivity implements ShopAdapter.OnShopClickListener {
    private ShopAdapter adapter;
    private String bussId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, since tvTitle and rvList stay null until setListContent binds them.
        setListContent(R.layout.activity_shop_list);
        tvTitle.setText("店铺首页");
        // A missing extra leaves bussId null, and it is passed to the request as is.
        bussId = getIntent().getStringExtra("BussId");
        adapter = new ShopAdapter(this, this);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvList.setAdapter(adapter);
        // the store's goods come in one list, so there is nothing more to load
        initRefresh(this::loadGoods, null);
        loadGoods();
    }

    private void loadGoods() {
        loadList(ApiService.getStoreGoods(bussId), ShopBean.class, list -> {
            setNoContentViewVisible(EmptyUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
            adapter.setShops(list);
        });
    }

    @Override
    public void onShopClick(ShopBean shop) {
        openGoodsDetail(this, shop.getResourcesID());
    }
}
