/*
 * A mutable holder of one goods line to settle. JSON parsing fills it from cart data, and the
 * setters let code build the same shape by hand, so both sources reach the order screen as one
 * type. No setter checks its value, so Number keeps whatever it is given, zero or negative
 * included.
 */
package thwy.cust.android.bean.shop;

import java.io.Serializable;
import java.util.List;

/**
 * A goods item to settle, from the cart or bought at once; travels to the order screen.
 */
public class ShopCartInfoBean implements Serializable {
    private String Id;
    private String ResourcesID;
    private int Number;
    private String ResourcesName;
    /**
     * Both prices are doubles, so summing many lines can carry binary rounding; for example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double ResourcesSalePrice;
    private double ResourcesDisCountPrice;
    private String Img;
    /**
     * Text here, while ShopGoodsBean keeps ResourcesCount as a long, so copying stock between the
     * two needs a conversion.
     */
    private String ResourcesCount;
    private String BussId;
    private String BussName;
    /**
     * Serializing this object needs every PropertyDetailBean in the list to be serializable too,
     * or writing it throws NotSerializableException.
     */
    private List<PropertyDetailBean> Property;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getResourcesID() {
        return ResourcesID;
    }

    public void setResourcesID(String resourcesID) {
        this.ResourcesID = resourcesID;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        this.Number = number;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public void setResourcesName(String resourcesName) {
        this.ResourcesName = resourcesName;
    }

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public void setResourcesSalePrice(double resourcesSalePrice) {
        this.ResourcesSalePrice = resourcesSalePrice;
    }

    public double getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }

    public void setResourcesDisCountPrice(double resourcesDisCountPrice) {
        this.ResourcesDisCountPrice = resourcesDisCountPrice;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        this.Img = img;
    }

    public String getResourcesCount() {
        return ResourcesCount;
    }

    public void setResourcesCount(String resourcesCount) {
        this.ResourcesCount = resourcesCount;
    }

    public String getBussId() {
        return BussId;
    }

    public void setBussId(String bussId) {
        this.BussId = bussId;
    }

    public String getBussName() {
        return BussName;
    }

    public void setBussName(String bussName) {
        this.BussName = bussName;
    }

    public List<PropertyDetailBean> getProperty() {
        return Property;
    }

    public void setProperty(List<PropertyDetailBean> property) {
        this.Property = property;
    }
}
