/*
 * Contract for the two-level category screen. The View fetches top-level ClassifyBean entries for
 * a community. Once the presenter picks one, the View fetches that entry's second-level entries by
 * typeId and shows their image and list. Picking a second-level entry opens a goods list by both
 * type ids and the entry's name.
 */
package contract;

import java.util.List;

import thwy.cust.android.bean.shop.ClassifyBean;
import thwy.cust.android.bean.shop.SecondCategoriesGoodsBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 商品分类的契约: 左侧一级分类, 右侧二级分类
 */
public interface ClassifyGoodsContract {
    interface View extends BaseView {
        void initTitleBar();

        void initRecyclerView();

        void initListener();

        /** 获取左侧的商品分类 */
        void getShopClassify(String communityId);

        void setClassifyList(List<ClassifyBean> list);

        /** 获取指定分类的二级分类 */
        void getSecondCategoriesGoodsList(String communityId, String typeId);

        void setTypeImage(String imageUrl);

        void setSecondCategoriesGoodsList(List<SecondCategoriesGoodsBean> list);

        void toMoreGoodsActivity(String typeId, String secondTypeId, String secondTypeName);
    }

    interface Presenter {
        void init();

        void loadClassifies();

        void showClassifies(List<ClassifyBean> list);

        void selectClassify(ClassifyBean classifyBean);

        void showCategoryGoods(List<SecondCategoriesGoodsBean> list);

        void openMoreGoods(SecondCategoriesGoodsBean categoriesGoodsBean);
    }
}
