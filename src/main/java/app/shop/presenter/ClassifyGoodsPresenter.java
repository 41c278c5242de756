/*
 * Presenter for a two-pane category screen. init sets up the view and asks for the top-level
 * categories of the saved community. showClassifies fills the left list and selects its first
 * entry, which requests that category's second-level groups and shows its image. selectedClassify
 * keeps the left-side choice, so openMoreGoods can pass both the parent and the child type id. A
 * null or empty category reply leaves the screen unchanged.
 */
package app.shop.presenter;

import java.util.ArrayList;
import java.util.List;

import contract.ClassifyGoodsContract;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.shop.ClassifyBean;
import thwy.cust.android.bean.shop.SecondCategoriesGoodsBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.EmptyUtils;

/**
 * 描述： 商品分类- Presenter
 */
public class ClassifyGoodsPresenter implements ClassifyGoodsContract.Presenter {
    private ClassifyGoodsContract.View view;
    private UserModel userModel;
    private UserBean user;
    private CommunityBean community;
    private ClassifyBean selectedClassify;          // 当前左边列表选中的分类

    public ClassifyGoodsPresenter(ClassifyGoodsContract.View view) {
        this.view = view;
        userModel = new UserModel();
        community = userModel.loadCommunity();
        user = userModel.loadUserBean();
    }

    @Override
    public void init() {
        // 初始化view的所有组件
        view.initTitleBar();
        view.initRecyclerView();
        view.initListener();
        // 加载左侧列表的商品分类
        loadClassifies();
    }

    // 获取左侧列表的商品分类
    @Override
    public void loadClassifies() {
        if (null != community) {
            view.getShopClassify(community.getId());
        } else {
            view.showMsg("请先选择小区");
        }
    }

    @Override
    public void showClassifies(List<ClassifyBean> list) {
        if (!EmptyUtils.isEmpty(list)) {
            view.setClassifyList(list);
            // Only a non-empty list reaches this line, so index 0 always exists.
            selectClassify(list.get(0));           // 加载第一项分类的右侧具体分类信息
        }
    }

    // 《点击左侧项目》获取指定分类的二级分类列表
    @Override
    public void selectClassify(ClassifyBean classifyBean) {
        // This is recorded before the request, so a later openMoreGoods pairs the child group with
        // this parent.
        selectedClassify = classifyBean;            // 记录当前选择的分类
        view.getSecondCategoriesGoodsList(community.getId(), classifyBean.getResourcesTypeID());
        view.setTypeImage(classifyBean.getResourcesTypeImgUrl());
    }

    @Override
    public void showCategoryGoods(List<SecondCategoriesGoodsBean> list) {
        List<SecondCategoriesGoodsBean> categoryGoods = list;
        // A null or empty reply becomes an empty list, so the right pane is cleared rather than
        // left showing the previous category's groups.
        if (EmptyUtils.isEmpty(categoryGoods)) {
            categoryGoods = new ArrayList<>();
        }
        view.setSecondCategoriesGoodsList(categoryGoods);
    }

    // 《打开更多商品列表》
    @Override
    public void openMoreGoods(SecondCategoriesGoodsBean categoriesGoodsBean) {
        // Does nothing until a category has been selected on the left.
        if (selectedClassify != null) {
            view.toMoreGoodsActivity(selectedClassify.getResourcesTypeID(), categoriesGoodsBean.getResourcesTypeID(), categoriesGoodsBean.getResourcesTypeName());
        }
    }
}
