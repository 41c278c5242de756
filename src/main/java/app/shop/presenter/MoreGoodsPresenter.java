/*
 * Loads a paged goods list of one of several kinds chosen by intent extras: recommended goods or
 * services, best-sellers, or one category. init validates the extras, picks the title, sets up the
 * view and loads the community before the first loadGoods, so loadGoods depends on init having
 * run. The view makes each request and returns rows through onGoodsLoaded. That method replaces or
 * appends them according to isLoadingMore, which refresh and loadMore set.
 */
package app.shop.presenter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.shop.contract.MoreGoodsContract;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.business.MoreGoodsActivity;
import thwy.cust.android.utils.EmptyUtils;

public class MoreGoodsPresenter implements MoreGoodsContract.MoreGoodsPresenterApi {

    private MoreGoodsContract.MoreGoodsViewApi view;

    // 是否精选推荐
    private boolean recommend;
    //是否爆品
    private boolean baoPin;
    // 是否加载更多
    private boolean isLoadingMore;

    /**
     * 页码
     */
    private int page;
    /**
     * 页面容量
     */
    private int pageSize;

    // 类型id
    private String typeId;
    // 二级分类名称
    private String title;
    // 二级分类id
    private String secondTypeId;

    // 用户数据类
    private UserModel userModel;

    //当前页面状态
    private int shopState;

    //社区对象
    private CommunityBean community;

    public MoreGoodsPresenter(MoreGoodsContract.MoreGoodsViewApi view) {
        this.view = view;
        recommend = false;
        baoPin = false;
        isLoadingMore = false;
        page = 1;
        pageSize = 10;
        userModel = new UserModel();
    }

    /**
     * 初始化界面
     */
    @Override
    public void init(Intent intent) {
        recommend = intent.getBooleanExtra(MoreGoodsActivity.IS_Recommend, false);
        baoPin = intent.getBooleanExtra(MoreGoodsActivity.IS_BaoPin, false);
        // Defaults to 1 when absent. A value of 3 overrides the title and, with recommend, selects
        // the request type; only 1 or 4 load category goods.
        shopState = intent.getIntExtra(MoreGoodsActivity.mShopState, 1);
        typeId = intent.getStringExtra(MoreGoodsActivity.TYPE_ID);
        title = intent.getStringExtra(MoreGoodsActivity.SECOND_TYPE_NAME);
        secondTypeId = intent.getStringExtra(MoreGoodsActivity.SECOND_TYPE_ID);


        // Without recommend or baoPin, a typeId or a secondTypeId is required.
        if (!recommend && !baoPin && (EmptyUtils.isEmpty(typeId) && EmptyUtils.isEmpty(secondTypeId))) {
            // Reached only when neither flag is set and both IDs are empty; the screen closes
            // before any view setup.
            view.showMsg("参数错误");
            view.exit();
            return;
        }

        // Later checks win. With recommend or baoPin and shopState 3, the title ends up as the
        // shopState 3 text; otherwise it keeps the name from the intent.
        if (recommend) {
            title = "精选推荐";
        }
        if (baoPin) {
            title = "畅销爆品";
        }
        if (3 == shopState) {
            title = "热销推荐";
        }
        view.initActionBar(title);
        view.initRecycleView();
        view.initListener();
        view.initReFresh();
        // The community is read here, just before the first load, rather than in the constructor.
        community = userModel.loadCommunity();
        loadGoods();
    }

    /**
     * 刷新页面
     */
    @Override
    public void refresh() {
        isLoadingMore = false;
        page = 1;
        loadGoods();
    }

    /**
     * 加载商品信息
     */
    private void loadGoods() {
        //判断是否加载推荐的商品
        if (community != null) {
            if (recommend) {
                // With recommend set, shopState 3 passes type 1 and any value other than 3 or 5
                // passes type 2 to the same call; 5 switches to the services request.
                switch (shopState) {
                    case 3:
                        view.getMoreRecommendGoodsList(community.getId(), 1, page, pageSize);
                        break;
                    case 5:
                        // 获取推荐商品服务
                        view.getRecommendServicesList(community.getId(), page, pageSize);
                        break;
                    default:
                        // 获取推荐商品
                        view.getMoreRecommendGoodsList(community.getId(), 2, page, pageSize);
                        break;
                }
            } else if (baoPin) {
                view.getMoreBaoPinGoodsList(community.getId(), page, pageSize);
            } else {
                // A category list with a shopState other than 1 or 4 sends no request from here.
                if (shopState == 1 || shopState == 4) {
                    // 获取指定分类商品
                    view.getMoreGoodsList(community.getId(), typeId, secondTypeId, page, pageSize);
                }
            }
        } else {
            view.showMsg("请先在首页选择小区");
        }
    }


    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        isLoadingMore = true;
        // The page is advanced before the request, e.g. from 1 to 2 on the first loadMore after
        // init.
        page++;
        loadGoods();
    }

    /**
     * 商品列表加载完毕
     */
    @Override
    public void onGoodsLoaded(List<ShopGoodsBean> goods) {

        if (EmptyUtils.isEmpty(goods)) {
            goods = new ArrayList<>();
        }

        // At least 10 rows keeps load-more enabled; fewer marks the last page, e.g. 6 rows
        // disables it.
        view.setIsCanLoadMore(goods.size() >= 10);
        if (!isLoadingMore) {
            // Only a first-page load updates the empty view, so appending an empty page leaves it
            // unchanged.
            view.setNoContentViewVisible(EmptyUtils.isEmpty(goods) ? View.VISIBLE : View.GONE);
            view.setList(goods);
        } else {
            view.addList(goods);
        }
    }

}
