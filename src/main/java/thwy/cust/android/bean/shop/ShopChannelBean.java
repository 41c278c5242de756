/*
 * A read-only channel entry. The key ID is all capitals, unlike Id in other beans, and must match
 * the JSON case for case.
 */
package thwy.cust.android.bean.shop;

/**
 * A shop channel: a named, described set of goods with a cover.
 */
public class ShopChannelBean {
    private String ID;
    private String Name;
    private String Describe;
    private String CoverUrl;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getDescribe() {
        return Describe;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }
}
