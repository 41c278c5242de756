/*
 * Holds a saved goods item as Gson reads it, field names being the JSON keys.
 */
package thwy.cust.android.bean.shop;

/**
 * A saved goods item; its prices come as text.
 */
public class MyStoreupBean {
    private String Img;
    private String ResourcesName;
    private String BussName;
    /**
     * An int flag that reads 0 when the answer lacks it.
     */
    private int IsSpecification;
    /**
     * This price arrives as a number, while the discount and sale prices below are text and need
     * parsing before any arithmetic.
     */
    private double SpecificationPrice;
    private String ResourcesDisCountPrice;
    private String ResourcesSalePrice;
    private String ReceiptDate;
    private String Id;
    private String Url;

    public String getImg() {
        return Img;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public String getBussName() {
        return BussName;
    }

    public int getIsSpecification() {
        return IsSpecification;
    }

    public double getSpecificationPrice() {
        return SpecificationPrice;
    }

    public String getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }

    public String getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public String getReceiptDate() {
        return ReceiptDate;
    }

    public String getId() {
        return Id;
    }

    public String getUrl() {
        return Url;
    }
}
