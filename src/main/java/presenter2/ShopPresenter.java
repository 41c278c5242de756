/*
 * Drives a shop tab whose category row starts with a local "首页" placeholder. init asks the view to
 * set up its widgets. loadData reads the stored community and user, then requests either the
 * home-page data or the second-level categories of the selected tab. The view runs those requests
 * and hands results back through the on...Loaded callbacks, which turn null or empty lists into
 * empty ones before display. classifies, selectedIndex and selectedClassify are shared by
 * selectCategory, loadData and onSecondCategoryClicked, so onClassifiesLoaded must fill classifies
 * before a tab above 0 is selected or reloaded.
 */
package presenter2;

import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import contract.ShopContract;
import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.shop.ClassifyBean;
import thwy.cust.android.bean.shop.SecondCategoriesGoodsBean;
import thwy.cust.android.bean.shop.ShopBannerBean;
import thwy.cust.android.bean.shop.ShopChannelBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.utils.ImageUtils;

public class ShopPresenter implements ShopContract.Presenter {
    private ShopContract.View view;
    private UserModel userModel;
    private CommunityBean community;
    private UserBean user;

    private List<ClassifyBean> classifies;
    /**
     * Index into classifies of the current tab, where 0 is the home placeholder; starting at 0
     * makes the first loadData fetch home data.
     */
    private int selectedIndex;
    /**
     * Set only for tabs above 0, and left at the last such tab when the user goes back to tab 0.
     */
    private ClassifyBean selectedClassify;

    public ShopPresenter(ShopContract.View view) {
        this.view = view;
        this.userModel = new UserModel();

        classifies = new ArrayList<>();
        selectedIndex = 0;
    }

    @Override
    public void init() {
        view.initRefresh();
        view.initBanner();
        view.initLists();
        view.bindListeners();
        view.initCategories();
    }

    @Override
    public void loadData() {
        // Community and user are read again on every load, so a change stored elsewhere takes
        // effect on the next refresh.
        community = userModel.loadCommunity();
        user = userModel.loadUserBean();

        if (community != null) {
            // 仅在"首页"分类加载公共数据
            if (selectedIndex == 0) {
                view.loadClassifies(community.getId());
                view.loadGoods(community.getId(), 1, 6);
                view.loadBanners(community.getId());
                // With no stored user, the channel and index requests still go out, with an empty
                // id.
                view.loadChannels(user != null ? user.getId() : "");
                view.loadIndex(user != null ? user.getId() : "");
                // loadGoods and loadMoreGoods both ask for page 1 with 6 items for the same
                // community; their results come back through onGoodsLoaded and onMoreGoodsLoaded.
                view.loadMoreGoods(community.getId(), 1, 6);
            } else {
                // 二级分类节点加载二级分类及商品数据
                selectedClassify = classifies.get(selectedIndex);
                // The tab's classify is looked up by position in classifies, which
                // onClassifiesLoaded shifted by one for the home entry, so position 1 is the first
                // server classify.
                view.loadSecondCategories(community.getId(),
                        selectedClassify.getResourcesTypeID());
            }
        } else {
            view.showMsg("请先在首页选择小区");
        }
    }

    @Override
    public void selectCategory(int position) {
        selectedIndex = position;

        // Tab 0 makes no request here and only calls hideGoods(true); other tabs call
        // hideGoods(false) and fetch their second-level categories at once.
        if (position == 0) {
            view.hideGoods(true);
        } else {
            selectedClassify = classifies.get(position);
            view.hideGoods(false);
            view.loadSecondCategories(community.getId(),
                    selectedClassify.getResourcesTypeID());
        }
    }

    @Override
    public void onGoodsLoaded(List<ShopGoodsBean> goodsBeanList) {
        if (EmptyUtils.isEmpty(goodsBeanList)) goodsBeanList = new ArrayList<>();
        view.showGoods(goodsBeanList);
    }

    @Override
    public void onMoreGoodsLoaded(List<ShopGoodsBean> goodsBeanList) {
        if (EmptyUtils.isEmpty(goodsBeanList)) goodsBeanList = new ArrayList<>();
        view.showMoreGoods(goodsBeanList);
    }

    @Override
    public void onBannersLoaded(List<ShopBannerBean> banners) {
        List<String> bannerList = new ArrayList<>();
        // Each banner adds its image URL in order; with none, one entry is built from a bundled
        // image converted to a string, so showBanners always gets at least one item.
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
    public void onChannelsLoaded(List<ShopChannelBean> channelBeanList) {
        if (EmptyUtils.isEmpty(channelBeanList)) channelBeanList = new ArrayList<>();

        view.showChannels(channelBeanList);
    }

    @Override
    public void onChannelClicked(ShopChannelBean channelBean) {
        // A null click is ignored; otherwise the channel id and name go to the channel goods
        // screen.
        if(channelBean != null){
            view.openChannelGoods(channelBean.getID()
                    , channelBean.getName());
        }
    }

    @Override
    public void onIndexReceived(String rob) {
        // A null, empty or non-numeric value falls back to 0; for example "2" gives 2 and "abc"
        // gives 0.
        int robIndex = 0;
        if (!EmptyUtils.isEmpty(rob)) {
            try {
                robIndex = Integer.parseInt(rob);
            } catch (Exception e) {
                robIndex = 0;
            }
        }

        view.initIndex(robIndex);
    }

    @Override
    public void onClassifiesLoaded(List<ClassifyBean> result) {
        if (EmptyUtils.isEmpty(result)) result = new ArrayList<>();

        // Replacing the contents rather than appending keeps positions aligned with the newest
        // server list.
        classifies.clear();
        classifies.addAll(result);

        // 第一项为首页
        ClassifyBean first = new ClassifyBean();
        first.setResourcesTypeName("首页");
        // Inserting the placeholder at index 0 shifts server classifies to 1..n, which lets tab
        // positions be used directly as indexes; the placeholder carries no type id.
        classifies.add(0, first);

        // classifies always holds at least the placeholder at this point, so this branch always
        // runs.
        if (!EmptyUtils.isEmpty(classifies)) { // 绘制分类视图
            for (ClassifyBean bean : classifies) {
                view.addCategory(bean.getResourcesTypeName());
            }

            // Padding drops to 0 once there are more than 4 tabs, that is the placeholder plus at
            // least 4 server classifies.
            if (classifies.size() > 4) {
                view.setTabPadding(0);
            }
        }
    }

    @Override
    public void onSecondCategoryClicked(SecondCategoriesGoodsBean secondCategoryBean) {
        // Uses the top-level id of the last selected non-home tab together with the clicked
        // second-level id and name; nothing opens if no such tab was ever selected.
        if (selectedClassify != null) {
            view.openSecondCategoriesGoods(selectedClassify.getResourcesTypeID(),
                    secondCategoryBean.getResourcesTypeID(),
                    secondCategoryBean.getResourcesTypeName());
        }
    }

    @Override
    public void onSecondCategoriesLoaded(List<SecondCategoriesGoodsBean> result) {
        if (EmptyUtils.isEmpty(result)) result = new ArrayList<>();
        view.showSecondCategories(result);
    }
}
