/*
 * Presenter for a paged list of goods in one channel. handleIntent reads the channel id and name,
 * sets up the view and asks for page 1. refresh, loadMoreGoods and the two sort actions change
 * pageIndex, loadMore and sortType, then call loadGoods, which asks the view to fetch goods for
 * the saved community. Each result comes back through showGoodsList, which replaces the list or
 * appends to it, based on the loadMore flag set by the last request. When no community is saved,
 * no request is sent and a prompt is shown instead.
 */
package app.shop.presenter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import contract.ChannelGoodsContract;
import thwy.cust.android.R;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.business.ChannelGoodsActivity;
import thwy.cust.android.utils.EmptyUtils;

/**
 * 描述： 渠道点进去的商品的Presenter
 */
public class ChannelGoodsPresenter implements ChannelGoodsContract.Presenter {
    private ChannelGoodsContract.View view;
    private String channelId;
    private String channelName;
    private boolean loadMore;
    private int pageIndex;
    private int pageSize;
    /**
     * Sort code passed with each request. It starts at 0, resetSort sets it to 3, and toggleSort
     * moves 0 or 3 to 1, then alternates between 1 and 2.
     */
    private int sortType;
    private UserModel userModel;
    private CommunityBean community;

    public ChannelGoodsPresenter(ChannelGoodsContract.View view) {
        this.view = view;
        loadMore = false;
        pageIndex = 1;  // 默认第一页
        pageSize = 10;
        sortType = 0;
        userModel = new UserModel();
        // The community is read once, when the presenter is built; the fields never reload it.
        community = userModel.loadCommunity();
    }

    // 处理《渠道进来的商品》的intent
    @Override
    public void handleIntent(Intent intent) {
        channelId = intent.getStringExtra(ChannelGoodsActivity.CHANNEL_ID);
        channelName = intent.getStringExtra(ChannelGoodsActivity.CHANNEL_NAME);
        // A missing channel id closes the screen before any view setup or request.
        if (EmptyUtils.isEmpty(channelId)) {
            view.showMsg("参数错误");
            view.exit();
            return;
        }
        // 初始化view的所有组件
        view.initActionBar(channelName);
        view.initRecycleView();
        view.initListener();
        view.initReFresh();
        loadGoods();       // 开启获取指定Id的渠道的商品列表数据
    }

    @Override
    public void refresh() {
        loadMore = false;
        pageIndex = 1;
        loadGoods();
    }

    // 获取商品列表
    private void loadGoods() {
        if (community != null) {
            view.getChannelGoodsList(community.getId(), channelId, sortType, pageIndex, pageSize);
        } else {
            view.showMsg("请先在首页选择小区");
        }
    }
    
    @Override
    public void loadMoreGoods() {
        loadMore = true;
        pageIndex++;
        loadGoods();
    }
    
    @Override
    public void showGoodsList(List<ShopGoodsBean> list) {
        if (EmptyUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        // A full page means more may follow: with pageSize 10, a reply of 10 items keeps load-more
        // on and a reply of 7 turns it off. The swap to an empty list above means size() never
        // sees null.
        view.setIsCanLoadMore(list.size() >= pageSize);
        if (!loadMore) {
            view.setNoContentViewVisible(EmptyUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
            view.setList(list);
        } else {
            view.addList(list);
        }
    }

    // 《恢复默认排序》
    @Override
    public void resetSort() {
        // Code 3 gets the same neutral icon as 0, but it is still passed as its own value in the
        // request.
        sortType = 3;
        updatePriceIcon();
        refresh();
    }

    // 《切换升降序》
    @Override
    public void toggleSort() {
        if (sortType == 0 || 3 == sortType) {
            sortType = 1;
        } else if (1 == sortType) {
            sortType = 2;
        } else if (2 == sortType) {
            sortType = 1;
        }
        updatePriceIcon();           // 根据排序类型设置“升降序”图标的显示
        refresh();
    }

    @Override
    public void openSearch() {
        view.toSearchGoodsActivity(channelId);
    }

    // 根据“升降序”排序设置“图标”的显示
    private void updatePriceIcon() {
        // Icon by code: 0 and 3 show channel_goods, 1 shows channel_goods_down, 2 shows
        // channel_goods_up, and any other value leaves the icon unchanged.
        if (sortType == 0 || 3 == sortType) {
            view.setIvPriceImage(R.mipmap.channel_goods);
        } else {
            switch (sortType) {
                case 1:
                    view.setIvPriceImage(R.mipmap.channel_goods_down);
                    break;
                case 2:
                    view.setIvPriceImage(R.mipmap.channel_goods_up);
                    break;
                default:
                    break;
            }
        }
    }
}
