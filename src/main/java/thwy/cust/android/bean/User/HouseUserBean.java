/*
 * Holds the user's roles in the bound house as Gson reads them.
 */
package thwy.cust.android.bean.User;

/**
 * The user's roles in the bound house, each a count, and the number of people bound to it.
 */
public class HouseUserBean {
    private int IsCust;
    private int IsHousehold;
    private int IsTenant;
    /**
     * The binding count comes as text, not a number, so it needs parsing before any arithmetic.
     */
    private String BindingCount;

    public int getIsCust() {
        return IsCust;
    }

    public int getIsHousehold() {
        return IsHousehold;
    }

    public int getIsTenant() {
        return IsTenant;
    }

    public String getBindingCount() {
        return BindingCount;
    }
}
