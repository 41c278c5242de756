/*
 * A read-only goods line of an order, set from JSON, with its quantity, several price figures and
 * the chosen properties.
 */
package thwy.cust.android.bean.shop;

import java.io.Serializable;
import java.util.List;

/**
 * One goods line of an order.
 */
public class ShopOrderItemBean implements Serializable {
    private String RpdCode;
    private String ResourcesID;
    private String ResourcesName;
    private String Img;
    private int Quantity;
    /**
     * Five money figures sit side by side: sale, discount, group price and two offset amounts.
     * This class combines none of them, so any total is worked out by the caller.
     */
    private double ResourcesSalePrice;
    private double ResourcesDisCountPrice;
    private double GroupPrice;
    private double OffsetMoney;
    private double OffsetMoney2;
    /**
     * A String flag rather than a boolean, so it is compared as text.
     */
    private String IsSupportCoupon;
    /**
     * Serializing the line needs each PropertyDetailBean to be serializable too, or writing it
     * throws NotSerializableException.
     */
    private List<PropertyDetailBean> Property;

    public String getRpdCode() {
        return RpdCode;
    }

    public String getResourcesID() {
        return ResourcesID;
    }

    public String getResourcesName() {
        return ResourcesName;
    }

    public String getImg() {
        return Img;
    }

    public int getQuantity() {
        return Quantity;
    }

    public double getResourcesSalePrice() {
        return ResourcesSalePrice;
    }

    public double getResourcesDisCountPrice() {
        return ResourcesDisCountPrice;
    }

    public double getGroupPrice() {
        return GroupPrice;
    }

    public double getOffsetMoney() {
        return OffsetMoney;
    }

    public double getOffsetMoney2() {
        return OffsetMoney2;
    }

    public String getIsSupportCoupon() {
        return IsSupportCoupon;
    }

    public List<PropertyDetailBean> getProperty() {
        return Property;
    }
}
