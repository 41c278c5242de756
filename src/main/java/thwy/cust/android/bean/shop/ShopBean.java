/*
 * A read-only row of a goods list. Each field is set from the JSON key that has exactly its name;
 * keys differ in case from field names elsewhere.
 */
package thwy.cust.android.bean.shop;

/**
 * A goods item shown in a shop list.
 */
public class ShopBean {
    private String ResourcesID;
    private String Img;
    private String ResourcesName;
    private double ResourcesSalePrice;
    /**
     * Kept apart from ResourcesSalePrice; nothing in this class works out one price from the
     * other.
     */
    private double ResourcesDisCountPrice;

    public String getResourcesID() {
        return ResourcesID;
    }

    public String getImg() {
        return Img;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public double getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }
}
