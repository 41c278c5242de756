/*
 * Supplies SimpleActivity with a title, a request for the users of the bound house, and the way
 * one JSON user item becomes one text line.
 */
package thwy.cust.android.ui.User;

import com.google.gson.JsonObject;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.service.ApiService;

/** The people recorded for the bound house, each with their identity. */
public class UserListActivity extends SimpleActivity {

    @Override
    protected String title() {
        return "用户列表";
    }

    @Override
    protected ApiService.Request request(String[] values) {
        HousesBean house = house();
        // With no bound house no request is built, and null is returned as is.
        return house == null ? null : ApiService.getHouseUsers(house.getRoomID());
    }

    @Override
    protected String line(JsonObject item) {
        return item.get("Mobile").getAsString() + "  " + item.get("Role").getAsString();
    }
}
