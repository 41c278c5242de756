/*
 * Holds a category with part of its goods, as Gson reads it.
 */
package thwy.cust.android.bean.shop;

import java.util.List;

/**
 * A second-level category with some of its goods.
 */
public class SecondCategoriesGoodsBean {
    private String ResourcesTypeID;
    private String ResourcesTypeName;
    /**
     * Null when the answer has no goods list, so callers must check before iterating.
     */
    private List<ShopGoodsBean> GoodsList;

    public String getResourcesTypeID() {
        return ResourcesTypeID;
    }

    public String getResourcesTypeName() {
        return ResourcesTypeName;
    }

    public List<ShopGoodsBean> getGoodsList() {
        return GoodsList;
    }
}
