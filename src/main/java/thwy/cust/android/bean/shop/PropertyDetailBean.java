/*
 * Holds a chosen spec and its price. Serializable, so it can travel in a Bundle or Intent.
 */
package thwy.cust.android.bean.shop;

import java.io.Serializable;

/**
 * A chosen spec of a goods item and its price.
 */
public class PropertyDetailBean implements Serializable {
    private double Price;
    /**
     * PropertyId and SpecId have setters but no getters, so here they are only written.
     */
    private String PropertyId;
    private String SpecName;
    private String SpecId;

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        this.Price = price;
    }

    public void setPropertyId(String propertyId) {
        this.PropertyId = propertyId;
    }

    public String getSpecName() {
        return SpecName;
    }

    public void setSpecName(String specName) {
        this.SpecName = specName;
    }

    public void setSpecId(String specId) {
        this.SpecId = specId;
    }
}
