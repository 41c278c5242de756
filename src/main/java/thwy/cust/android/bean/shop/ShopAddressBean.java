/*
 * A read-only holder of one delivery address. It has no setters, so its values come from JSON
 * parsing that matches each key to a field of exactly the same name.
 */
package thwy.cust.android.bean.shop;

import java.io.Serializable;

/**
 * A delivery address; handed back by the address picker as an intent extra.
 */
public class ShopAddressBean implements Serializable {
    private String UserName;
    private String Mobile;
    private String Province;
    private String Address;

    public String getUserName() {
        return UserName;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getProvince() {
        return Province;
    }

    public String getAddress() {
        return Address;
    }
}
