/*
 * A read-only holder whose single field is set from the JSON key ImageURL.
 */
package thwy.cust.android.bean.shop;

/**
 * A banner image of the shop.
 */
public class ShopBannerBean {
    private String ImageURL;

    public String getImageURL() {
        return ImageURL;
    }
}
