/*
 * A read-only detail of one goods item as parsed from JSON: prices, stock and sale counts, its
 * store, and its property groups with specs through ShopPropertyBean. Flags such as
 * IsSpecification and IsCollection come as ints rather than booleans, so callers compare numbers.
 */
package thwy.cust.android.bean.shop;

import java.util.List;

/**
 * A goods item; Img holds comma-separated image addresses.
 */
public class ShopGoodsBean {
    private String ResourcesID;
    private String ResourcesName;
    private String ResourcesSimple;
    private String Img;
    /**
     * The sale and discount prices are separate doubles; nothing in this class picks one over the
     * other.
     */
    private double ResourcesSalePrice;
    private double ResourcesDisCountPrice;
    private int IsSpecification;
    private double SpecificationPrice;
    /**
     * A long here, while ShopCartInfoBean keeps ResourcesCount as a String, so moving stock
     * between the two needs a conversion.
     */
    private long ResourcesCount;
    private int SaleCount;
    private int EvaluationCount;
    private int IsCollection;
    private String Express;
    private String ReleaseAdContent;
    private String BussId;
    private String BussName;
    private String BussMobileTel;
    /**
     * Null when the JSON has no PropertysList key, so check before looping over the groups.
     */
    private List<ShopPropertyBean> PropertysList;

    public String getResourcesID() {
        return ResourcesID;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public String getResourcesSimple() {
        return ResourcesSimple;
    }

    public String getImg() {
        return Img;
    }

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public double getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }

    public int getIsSpecification() {
        return IsSpecification;
    }

    public double getSpecificationPrice() {
        return SpecificationPrice;
    }

    public long getResourcesCount() {
        return ResourcesCount;
    }

    public int getSaleCount() {
        return SaleCount;
    }

    public int getEvaluationCount() {
        return EvaluationCount;
    }

    public int getIsCollection() {
        return IsCollection;
    }

    public String getExpress() {
        return Express;
    }

    public String getReleaseAdContent() {
        return ReleaseAdContent;
    }

    public String getBussId() {
        return BussId;
    }

    public String getBussName() {
        return BussName;
    }

    public String getBussMobileTel() {
        return BussMobileTel;
    }

    public List<ShopPropertyBean> getPropertysList() {
        return PropertysList;
    }
}
