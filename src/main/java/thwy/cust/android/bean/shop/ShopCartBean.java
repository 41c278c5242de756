/*
 * Wraps one store's cart lines; Goods stays null when the JSON has no Goods key.
 */
package thwy.cust.android.bean.shop;

import java.util.List;

/**
 * The cart goods of one store, as the server groups them.
 */
public class ShopCartBean {
    private List<ShopCartInfoBean> Goods;

    public List<ShopCartInfoBean> getGoods() {
        return Goods;
    }
}
