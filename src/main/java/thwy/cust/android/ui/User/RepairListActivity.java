/*
 * Lists the logged-in user's repair reports, one row per item: the date and state on the first
 * line, the content on the second. With no stored user nothing is requested.
 */
package thwy.cust.android.ui.User;

import com.google.gson.JsonObject;

import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.service.ApiService;

/** The user's repair reports with their state. */
public class RepairListActivity extends SimpleActivity {

    @Override
    protected String title() {
        return "报修记录";
    }

    @Override
    protected ApiService.Request request(String[] values) {
        UserBean user = user();
        return user == null ? null : ApiService.getRepairList(user.getId());
    }

    @Override
    protected String line(JsonObject item) {
        return item.get("Date").getAsString() + "  " + item.get("State").getAsString() + "\n" + item.get("Content").getAsString();
    }
}
