/*
 * Contract for the goods detail screen. The presenter starts from an Intent and has the View fetch
 * the detail, the first reviews and the cart count, then fills the banner, detail and review
 * views. A purchase pop lets the user pick specs and a count; its buyType ties it either to
 * addToShopCart or to toMakeOrderActivity. Collecting, calling the store, the store home, all
 * reviews and image preview are further exits from the screen.
 */
package contract;

import android.content.Intent;

import java.util.List;
import java.util.Set;

import thwy.cust.android.bean.shop.ShopCartInfoBean;
import thwy.cust.android.bean.shop.ShopEvaluationBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.bean.shop.ShopPropertyBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 商品详情的契约
 */
public interface GoodsDetailContract {
    interface View extends BaseView {
        void initTitleBar();

        void initBanner();

        void initListener();

        void initRecyclerView();

        /** 初始化"购买商品"的pop */
        void initShopPopView();

        void exit();

        void getGoodsDetail(String resourcesId, String userId);

        void getGoodEvaluationList(String resourcesId, int pageIndex, int pageSize);

        void getShopCartCount(String userId);

        void setEvaluationList(List<ShopEvaluationBean> evaluations);

        void setDetailData(ShopGoodsBean data);

        /** buyType: 0 加入购物车, 1 立即购买 */
        void showPop(String picUrl, ShopGoodsBean data, List<ShopPropertyBean> propertysList, int buyType,
                     Set<ShopPropertyBean.SpecsListBean> selectedSpecs, int buyCount);

        void hiddenPop();

        /**
         * specIds is one String for all chosen specs, and buyCount is a long here while
         * setViewBuyCount and onBuyCountChanged use int.
         */
        void addToShopCart(String userId, String resourceId, String bussId, int corpId, String propertyId,
                           String specIds, long buyCount, boolean isNow);

        void setPopAmount(double amount);

        void setShopCartCount(int count);

        /** 收藏 */
        void getStoreUp(String custId, String resourcesId, String bussId);

        void callStore(String phone);

        void toShopCart();

        void setBannerList(List<String> images);

        void toStoreHome(String bussId);

        void refreshCollectStatus(int isCollection);

        /**
         * Carries a whole order in one call: goods, amount, name, shop id, balance, two flags, and
         * a ShopCartInfoBean list with its count.
         */
        void toMakeOrderActivity(String goods, double amount, String name, String bussId, double balance,
                                 boolean isTag, boolean isBussNature, List<ShopCartInfoBean> goodsList, int goodsCount);

        void toAllEvaluationActivity(String resourcesId);

        void showImageList(int position, String thumbnail, List<String> images);

        void setViewBuyCount(int buyCount);

        void toLogin();
    }

    interface Presenter {
        void loadData(Intent intent);

        void loadGoodsDetail();

        void previewImage(int position);

        void showEvaluations(List<ShopEvaluationBean> list);

        void showGoodsDetail(ShopGoodsBean goods);

        void toShopCart();

        void showBuyPop(int buyType);

        /** changeAttr: true 时加入后直接去购物车 */
        void addToCart(boolean hasChoosedAttr, boolean changeAttr);

        void buyNow();

        void onBuyCountChanged(int count);

        /**
         * The cart count arrives as a String, while the View's setShopCartCount takes an int.
         */
        void showCartCount(String data);

        /**
         * A spec is chosen together with the propertyId it belongs to; the pop receives its chosen
         * specs as a Set, so each option counts once.
         */
        void selectSpec(ShopPropertyBean.SpecsListBean specsListBean, String propertyId);

        void clearSpecs();

        void collectGoods();

        void callStore();

        void toStoreHome();

        void toAllEvaluations();

        void toggleCollect();
    }
}
