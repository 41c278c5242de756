/*
 * Presenter for the service screen. start asks the view to build its widgets. Given a stored
 * community, loadData requests classifies, recommended goods (page 1, 6 items) and banners.
 * Results come back through the three callbacks; classifies are split into pages of 8 for the
 * horizontal pager.
 */
package service;

import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.shop.ClassifyBean;
import thwy.cust.android.bean.shop.ShopBannerBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.utils.ImageUtils;

public class ServicePresenter implements ServiceContract.Presenter {
    private ServiceContract.View view;
    private UserModel userModel;

    private CommunityBean community;
    private UserBean user;

    public ServicePresenter(ServiceContract.View view) {
        this.view = view;
        this.userModel = new UserModel();
    }

    @Override
    public void start() {
        view.initBanner();
        view.initLists();
        view.bindListeners();
        view.initRefresh();
    }

    @Override
    public void loadData() {
        community = userModel.loadCommunity();
        user = userModel.loadUserBean();

        if (community != null) {
            view.loadClassifies(community.getId());
            view.loadGoods(community.getId(), 1, 6);
            view.loadBanners(community.getId());
        } else {
            // Without a stored community, no request is made and only a message is shown.
            view.showMsg("请先在首页选择小区");
        }
    }

    @Override
    public void onGoodsLoaded(List<ShopGoodsBean> goodsBeanList) {
        if (EmptyUtils.isEmpty(goodsBeanList)) goodsBeanList = new ArrayList<>();
        view.showGoods(goodsBeanList);
    }

    @Override
    public void onBannersLoaded(List<ShopBannerBean> banners) {
        List<String> bannerList = new ArrayList<>();
        // Each banner adds its image URL; with none, a single bundled default image, converted to
        // a string, takes their place.
        if (!EmptyUtils.isEmpty(banners)) {
            for (ShopBannerBean bannerBean : banners) {
                bannerList.add(bannerBean.getImageURL());
            }
        } else {
            bannerList.add(ImageUtils.bitmapToString(BitmapFactory.decodeResource(
                    App.getApplication().getResources(), R.mipmap.banner_default_changcheng)));
        }

        view.showBanners(bannerList);
    }

    @Override
    public void onClassifiesLoaded(List<ClassifyBean> result) {
        if (EmptyUtils.isEmpty(result)) result = new ArrayList<>();
        // Eight classifies per page; for example 17 classifies give pages of 8, 8 and 1.
        int classifiesPerPage = 8;

        view.showClassifies(groupIntoPages(result, classifiesPerPage));
    }

    // 将集合分组成若干页，每一页元素数量为numberOfChildren
    public List<List<ClassifyBean>> groupIntoPages(List<ClassifyBean> inputList, int numberOfChildren) {
        // Null or empty input and a non-positive page size return null rather than an empty list,
        // so an empty result reaches showClassifies as null.
        if (inputList == null || inputList.size() == 0 || numberOfChildren <= 0)
            return null;
        List<List<ClassifyBean>> resultList = new ArrayList<>();

        int listSize = inputList.size();
        // Page count is size / n rounded up. For example, 10 items with 8 per page give 2 pages
        // holding 8 and 2, and 16 items give exactly 2 full pages.
        int numberOfLists = (inputList.size() + numberOfChildren - 1) / numberOfChildren;

        for (int i = 0; i < numberOfLists; i++) {
            List<ClassifyBean> listItem = new ArrayList<>();
            // j walks page i's slice from i*n up to (i+1)*n, and the bound check trims the last
            // page; with 10 items and n 8, page 1 tries 8 to 15 and keeps only 8 and 9.
            for (int j = i * numberOfChildren; j < (i + 1) * numberOfChildren; j++) {
                if (j < listSize)
                    listItem.add(inputList.get(j));
            }
            resultList.add(listItem);
        }
        return resultList;
    }
}
