/*
 * Presenter for a goods detail page and its buy pop-up. loadData checks the goods id, the saved
 * community and the user, sets up the view and starts three requests. The view passes the answers
 * back to showGoodsDetail, showEvaluations and showCartCount. goods, selectedSpecs, propertyId and
 * buyCount are shared state: selectSpec and onBuyCountChanged change them and recompute the pop-up
 * price, while addToCart and buyNow read them to build a cart request or an order. Actions that
 * need goods ask for the detail again and stop when it has not arrived yet.
 */
package app.shop.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import contract.GoodsDetailContract;
import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.shop.PropertyDetailBean;
import thwy.cust.android.bean.shop.ShopCartInfoBean;
import thwy.cust.android.bean.shop.ShopEvaluationBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.bean.shop.ShopPropertyBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.utils.ImageUtils;

public class GoodsDetailPresenter implements GoodsDetailContract.Presenter {
    private GoodsDetailContract.View view;
    private String goodsId;
    private ShopGoodsBean goods;                    // 当前商品详情
    private List<String> imageUrls;                 // 图片列表
    private UserModel userModel;
    private UserBean user;
    private CommunityBean community;

    /**
     * Holds the chosen specs. selectSpec keeps at most one entry, so the comma-joined id strings
     * built below hold a single id.
     */
    private Set<ShopPropertyBean.SpecsListBean> selectedSpecs;    // 被选中的商品规格
    private String propertyId;                      // 被选中规格所在的分组id
    private int buyCount;                           // 购买数量 - 默认1
    private long lastCollectTime;                   // 最近一次点击收藏的时间
    /**
     * Collection flag copied from the goods detail; toggleCollect only ever writes 0 or 1.
     */
    private int collectStatus;

    public GoodsDetailPresenter(GoodsDetailContract.View view) {
        this.view = view;
        userModel = new UserModel();
        community = userModel.loadCommunity();
        user = userModel.loadUserBean();
        selectedSpecs = new HashSet<>();
        propertyId = "";
        buyCount = 1;                               // 默认购买1件
        imageUrls = new ArrayList<>();
    }

    @Override
    public void loadData(Intent intent) {
        // The key is the literal TYPE_ID, and its value is used as the goods id.
        goodsId = intent.getStringExtra("TYPE_ID");
        if (EmptyUtils.isEmpty(goodsId) || null == community || null == user) {
            view.showMsg("参数错误");
            view.exit();
            return;
        }
        // 初始化view的所有组件
        view.initTitleBar();
        view.initBanner();
        view.initListener();
        view.initRecyclerView();
        view.initShopPopView();
        // 开启获取商品详情
        loadGoodsDetail();
    }

    @Override
    public void loadGoodsDetail() {
        view.getGoodsDetail(goodsId, user.getId());         // 加载商品详情
        // Page 1 with page size 2, so only the two newest reviews are requested for the preview.
        view.getGoodEvaluationList(goodsId, 1, 2);              // 加载对此商品最新两个评价列表
        view.getShopCartCount(user != null ? user.getId() : "");                // 加载购物车中的商品数量
    }

    @Override
    public void previewImage(int position) {
        if (!EmptyUtils.isEmpty(imageUrls)) {
            // position must be a valid index into imageUrls, the same list that was passed to
            // setBannerList.
            view.showImageList(position, imageUrls.get(position), imageUrls);
        }
    }

    @Override
    public void showEvaluations(List<ShopEvaluationBean> list) {
        List<ShopEvaluationBean> shopEvaluationBeans = list;
        if (EmptyUtils.isEmpty(shopEvaluationBeans)) {
            shopEvaluationBeans = new ArrayList<>();
        }
        view.setEvaluationList(shopEvaluationBeans);
    }

    @Override
    public void showGoodsDetail(ShopGoodsBean goods) {
        if (goods == null) {
            view.showMsg("参数错误");
            view.exit();
            return;
        }
        this.goods = goods;
        // 显示商品的详情
        view.setDetailData(goods);
        // 组装banner的图片
        imageUrls = new ArrayList<>();
        if (!EmptyUtils.isEmpty(goods.getImg())) {
            // Comma-separated URLs are split, so a.jpg,b.jpg gives two banner entries, while a
            // single URL gives one.
            if (goods.getImg().contains(",")) {
                String[] images = goods.getImg().split(",");
                imageUrls.addAll(Arrays.asList(images));
            } else {
                imageUrls.add(goods.getImg());
            }
        } else {
            // With no image, a bundled default banner is turned into a string by
            // ImageUtils.bitmapToString, so the banner still gets one entry.
            Bitmap bitmap = BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.banner_default_changcheng);
            imageUrls.add(ImageUtils.bitmapToString(bitmap));
        }
        view.setBannerList(imageUrls);
        collectStatus = goods.getIsCollection();
    }

    @Override
    public void toShopCart() {
        view.toShopCart();
    }

    // 显示“购买商品”的pop
    @Override
    public void showBuyPop(int buyType) {
        if (null == goods) {
            view.showMsg("操作失败,请重试");
            view.getGoodsDetail(goodsId, user.getId());
            return;
        }
        // The user is loaded again here instead of using the field, so a login made after the
        // screen opened is picked up.
        if (null == userModel.loadUserBean()) {
            view.toLogin();
            return;
        }
        List<ShopPropertyBean> propertyList = goods.getPropertysList();
        // Starts as one empty string so images[0] is always valid; with a.jpg,b.jpg the pop-up
        // gets a.jpg.
        String[] images = {""};
        if (!EmptyUtils.isEmpty(goods.getImg())){
            images = goods.getImg().split(",");
        }
        view.showPop(images[0], goods, propertyList, buyType, selectedSpecs, buyCount);
    }

    // 加入购物车
    @Override
    public void addToCart(boolean hasChoosedAttr, boolean changeAttr) {
        if (null == goods) {
            view.showMsg("加入购物车失败,请重试");
            view.getGoodsDetail(goodsId, user.getId());
            return;
        }
        // The login check runs on every call, but the cart request is only sent when
        // hasChoosedAttr is true; otherwise the method ends after these checks.
        UserBean userinfo = userModel.loadUserBean();       // 获取用户信息
        if (null == userinfo) {
            view.toLogin();
            return;
        }
        // 商品属性列表
        List<ShopPropertyBean> propertyList = goods.getPropertysList();
        // 在点击“确定”按钮的时候，获取已经选择“属性规格”的ids和购买数量
        if (hasChoosedAttr) {
            // Ids are joined with commas and the last comma is cut off, so specs 12 and 15 give
            // 12,15; with no spec chosen the string stays empty.
            String specIds = "";
            if (null != selectedSpecs && selectedSpecs.size() > 0) {           // 获取所有选择的规格的ID
                for (ShopPropertyBean.SpecsListBean specsListBean : selectedSpecs) {
                    specIds += specsListBean.getSpecId() + ",";
                }
                specIds = specIds.substring(0, specIds.length() - 1);
            }
            // Goods with properties need a chosen spec; goods without properties can be added with
            // no spec ids.
            if (EmptyUtils.isEmpty(specIds) && !EmptyUtils.isEmpty(propertyList)) {          // 如果规格为空并且有属性,检验规格是否选择
                view.showMsg("请选择商品属性");
                return;
            }
            // Stock check against the detail's resource count: buying 6 when 5 remain is refused.
            if (buyCount > goods.getResourcesCount()){
                view.showMsg("库存不足,请重选数量");
                return;
            }
            // The pop-up is hidden only after every check passes, so a refused add leaves it open
            // for correction.
            view.hiddenPop();
            view.addToShopCart(userinfo.getId(), goodsId, goods.getBussId(), Integer.parseInt(community.getCorpID()), propertyId, specIds, buyCount, changeAttr);
        }
    }

    // 《详情页-立即购买》获取购物车需要结算的商品信息
    @Override
    public void buyNow() {
        if (null == goods) {
            view.showMsg("购买失败,请重试");
            view.getGoodsDetail(goodsId, user.getId());
            return;
        }
        if (null == userModel.loadUserBean()) {
            view.toLogin();
            return;
        }
        // 商品属性列表
        List<ShopPropertyBean> propertyList = goods.getPropertysList();
        // Each chosen spec becomes a PropertyDetailBean with its price, name and the recorded
        // propertyId; the order line built below reads these back for its memo and price.
        List<PropertyDetailBean> detailBeanList = new ArrayList<>();
        String specIds = "";
        if (null != selectedSpecs && selectedSpecs.size() > 0) {           // 获取所有选择的规格的ID
            for (ShopPropertyBean.SpecsListBean specsListBean : selectedSpecs) {
                specIds += specsListBean.getSpecId() + ",";
                PropertyDetailBean propertyDetailBean = new PropertyDetailBean();
                propertyDetailBean.setPrice(specsListBean.getSpecPrice());
                propertyDetailBean.setPropertyId(propertyId);
                propertyDetailBean.setSpecName(specsListBean.getSpecName());
                propertyDetailBean.setSpecId(specsListBean.getSpecId());
                detailBeanList.add(propertyDetailBean);
            }
            specIds = specIds.substring(0, specIds.length() - 1);
        }
        if (EmptyUtils.isEmpty(specIds) && !EmptyUtils.isEmpty(propertyList)) {          // 如果规格为空并且有属性,检验规格是否选择
            view.showMsg("请选择商品属性");
            return;
        }
        // The goods is wrapped as a one-item ShopCartInfoBean list with an empty id, the form
        // toMakeOrderActivity takes.
        List<ShopCartInfoBean> goodList = new ArrayList<>();               // 需要结算的商品列表
        ShopCartInfoBean shopCartInfoBean = new ShopCartInfoBean();
        shopCartInfoBean.setId("");
        shopCartInfoBean.setResourcesID(goods.getResourcesID());
        shopCartInfoBean.setNumber(buyCount);
        shopCartInfoBean.setResourcesName(goods.getResourcesName());
        shopCartInfoBean.setResourcesSalePrice(goods.getResourcesSalePrice());
        shopCartInfoBean.setResourcesDisCountPrice(goods.getResourcesDisCountPrice());
        shopCartInfoBean.setImg(goods.getImg());
        shopCartInfoBean.setResourcesCount(String.valueOf(goods.getResourcesCount()));
        shopCartInfoBean.setBussId(goods.getBussId());
        shopCartInfoBean.setBussName(goods.getBussName());
        shopCartInfoBean.setProperty(detailBeanList);
        goodList.add(shopCartInfoBean);

        StringBuilder goodsSpecs = new StringBuilder("");                 // 结算的商品信息(xml)
        StringBuilder goodsNames = new StringBuilder("");                 // 结算的商品名称集合
        // This local hides the buyCount field; it adds up line quantities, which here equal the
        // field because the list has one line.
        int buyCount = 0;                               // 购买数量
        String bussId = "";
        double totalPrice = 0;                          // 商品总价

        for (ShopCartInfoBean shop : goodList) {
            // Each line becomes a Product element holding Id, Quantity, ShoppingId and RpdMemo;
            // ShoppingId is empty here because the id was set to an empty string.
            goodsSpecs.append("<Product>");
            goodsSpecs.append("<Id>");
            goodsSpecs.append(shop.getResourcesID());
            goodsSpecs.append("</Id>");
            goodsSpecs.append("<Quantity>");
            goodsSpecs.append(shop.getNumber());
            goodsSpecs.append("</Quantity>");
            goodsSpecs.append("<ShoppingId>");
            goodsSpecs.append(shop.getId());
            goodsSpecs.append("</ShoppingId>");
            goodsSpecs.append("<RpdMemo>");
            List<PropertyDetailBean> tempList = shop.getProperty();
            double addPrice = 0;
            if (null != tempList && tempList.size() > 0) {
                String tempSpecs = "";
                for (PropertyDetailBean propertyDetailBean : tempList) {
                    tempSpecs += propertyDetailBean.getSpecName() + ",";
                    addPrice += propertyDetailBean.getPrice();
                }
                tempSpecs = tempSpecs.substring(0, tempSpecs.length() - 1);
                Log.e("repmemo", "rep:" + tempSpecs);
                // Plus signs are removed from the joined spec names before they go into RpdMemo.
                tempSpecs = tempSpecs.replace("+", "");
                Log.e("repmemo", "rep111:" + tempSpecs);
                goodsSpecs.append(tempSpecs);
            } else {
                goodsSpecs.append("");
            }
            goodsSpecs.append("</RpdMemo>");
            goodsSpecs.append("</Product>");
            buyCount += shop.getNumber();
            // Line price is quantity times (sale price minus discount plus spec prices): sale 20,
            // discount 5, spec 3 and quantity 2 give 2 * (20 - 5 + 3) = 36.
            totalPrice += shop.getNumber() * (shop.getResourcesSalePrice()
                    - shop.getResourcesDisCountPrice() + addPrice);
            goodsNames.append(shop.getResourcesName());
            bussId = shop.getBussId();
        }

        // Rounds to two decimals. Locale.US keeps a dot as the decimal separator, so parseDouble
        // accepts the text; for example 35.996 becomes 36.0.
        double countPrice = Double.parseDouble(String.format(Locale.US, "%.2f", totalPrice));
        view.hiddenPop();
        view.toMakeOrderActivity(goodsSpecs.toString(), countPrice, goodsNames.toString(), bussId, 0, false, false, goodList, buyCount);
    }

    @Override
    public void onBuyCountChanged(int count) {
        if (null == goods) {
            return;
        }
        // Above stock, the field stays unchanged and the view goes back one step: a count of 6
        // with stock 5 shows 5, and a result below 0 is raised to 0.
        if (count > goods.getResourcesCount()){
            view.showMsg("库存不足");
            int previousCount = count - 1;
            view.setViewBuyCount(previousCount < 0 ? 0 : previousCount);
            return;
        }
        this.buyCount = count;
        double totalprice = 0;
        // With a spec chosen, its price takes the place of the sale price; either way the discount
        // is subtracted and the unit price cannot go below 0. Spec 30, discount 5 and count 3 give
        // 75; with discount 40 the total is 0.
        if (null != selectedSpecs && selectedSpecs.size() > 0) {
            for (ShopPropertyBean.SpecsListBean specsListBean : selectedSpecs) {
                totalprice += specsListBean.getSpecPrice();
            }
            totalprice = totalprice - goods.getResourcesDisCountPrice() < 0 ? 0 : totalprice - goods.getResourcesDisCountPrice();
        } else {
            totalprice = goods.getResourcesSalePrice() - goods.getResourcesDisCountPrice() < 0 ? 0 : goods.getResourcesSalePrice() - goods.getResourcesDisCountPrice();
        }
        view.setPopAmount(totalprice * buyCount);
    }

    @Override
    public void showCartCount(String data) {
        // Null, empty or non-numeric text leaves the count at 0, because the parse error is caught
        // and ignored.
        int shopCount = 0;
        if (!EmptyUtils.isEmpty(data)) {
            try {
                shopCount = Integer.parseInt(data);
            } catch (Exception e) {
            }
        }
        view.setShopCartCount(shopCount);
    }

    @Override
    public void selectSpec(ShopPropertyBean.SpecsListBean specsListBean, String propertyId) {
        if (null == specsListBean) {
            return;
        }
        if (null == goods) {
            return;
        }
        // Single choice: the set is cleared before adding, so a new spec replaces the old one, and
        // propertyId follows the group of the latest choice.
        this.propertyId = propertyId;
        selectedSpecs.clear();
        selectedSpecs.add(specsListBean);
        double totalPrice = 0;
        for (ShopPropertyBean.SpecsListBean specsListBeanTemp : selectedSpecs) {
            totalPrice += specsListBeanTemp.getSpecPrice();
        }
        if (totalPrice - goods.getResourcesDisCountPrice() < 0) {
            totalPrice = 0;
        } else {
            totalPrice = totalPrice - goods.getResourcesDisCountPrice();
        }
        // Uses the current buyCount, so the pop-up total follows both spec and quantity changes.
        view.setPopAmount(totalPrice * buyCount);
    }

    @Override
    public void clearSpecs() {
        // Only the set is emptied; propertyId and buyCount keep their values.
        if (null == selectedSpecs) {
            selectedSpecs = new HashSet<>();
        }
        selectedSpecs.clear();
    }

    // 《详情页-收藏商品》
    @Override
    public void collectGoods() {
        if (null == goods) {
            view.showMsg("获取商家信息失败,请重试");
            view.getGoodsDetail(goodsId, user.getId());
            return;
        }
        UserBean userinfo = userModel.loadUserBean();       // 获取用户信息
        if (null != userinfo) {
            // A 1.5 s throttle. Every click updates lastCollectTime, even a blocked one, so clicks
            // at 0, 1000 and 2000 ms send only the first request: the gap from 1000 to 2000 is
            // 1000 ms, which is not over 1500.
            if (System.currentTimeMillis() - lastCollectTime > 1500) {
                lastCollectTime = System.currentTimeMillis();              // 确保不会频繁的请求
                view.getStoreUp(userinfo.getId(), goods.getResourcesID(), goods.getBussId());
            } else {
                lastCollectTime = System.currentTimeMillis();
            }
        } else {
            view.showMsg("登录账号后才能收藏");
        }
    }

    @Override
    public void callStore() {
        if (null == goods) {
            view.showMsg("暂时无法拨打商家电话");
            view.getGoodsDetail(goodsId, user.getId());
            return;
        }
        // When the goods has no mobile number, a notice is shown and no call is made.
        if (EmptyUtils.isEmpty(goods.getBussMobileTel())){
            view.showMsg("商家没有留下联系方式");
            return;
        }
        view.callStore(goods.getBussMobileTel());
    }

    // 到商家的主页
    @Override
    public void toStoreHome() {
        if (null == goods) {
            view.showMsg("获取商家信息失败,请重试");
            view.getGoodsDetail(goodsId, user.getId());
            return;
        }
        view.toStoreHome(goods.getBussId());
    }

    // 查看该商品的所有评论
    @Override
    public void toAllEvaluations() {
        view.toAllEvaluationActivity(goodsId);
    }

    // 收藏或者取消收藏
    @Override
    public void toggleCollect() {
        // Only flips the local flag and refreshes the icon; this method sends no request.
        if (collectStatus == 0) {
            collectStatus = 1;
        } else {
            collectStatus = 0;
        }
        view.refreshCollectStatus(collectStatus);
    }
}
