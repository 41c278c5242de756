/*
 * A form with two fields whose trimmed values go, in hint order, as the mobile and identity of a
 * new user of the stored bound house. With no bound house nothing is sent.
 */
package thwy.cust.android.ui.User;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.service.ApiService;

/** Adds a household member or tenant, by mobile, to the bound house. */
public class HouseUserActivity extends SimpleActivity {

    @Override
    protected String title() {
        return "房屋用户";
    }

    @Override
    protected String[] hints() {
        return new String[]{"手机号", "身份（家属或租户）"};
    }

    @Override
    protected ApiService.Request request(String[] values) {
        HousesBean house = house();
        return house == null ? null : ApiService.addHouseUser(house.getRoomID(), values[0], values[1]);
    }
}
