/*
 * Lists the complaints recorded against the stored bound house, one row per item: the date and
 * state on the first line and the content below. With no bound house it sends nothing and shows a
 * prompt instead.
 */
package thwy.cust.android.ui.User;

import com.google.gson.JsonObject;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.service.ApiService;

/** The complaints made about the bound house, for its owner. */
public class ComplaintListActivity extends SimpleActivity {

    @Override
    protected String title() {
        return "投诉记录";
    }

    @Override
    protected ApiService.Request request(String[] values) {
        HousesBean house = house();
        return house == null ? null : ApiService.getComplaintList(house.getRoomID());
    }

    @Override
    protected String line(JsonObject item) {
        return item.get("Date").getAsString() + "  " + item.get("State").getAsString() + "\n" + item.get("Content").getAsString();
    }
}
