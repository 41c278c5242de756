/*
 * Lists the user's houses in the stored community, each row being the community name joined
 * directly to the room sign.
 */
package thwy.cust.android.ui.User;

import com.google.gson.JsonObject;

import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.service.ApiService;

/** The houses the user has bound in the chosen community. */
public class HousesActivity extends SimpleActivity {

    @Override
    protected String title() {
        return "我的房屋";
    }

    @Override
    protected ApiService.Request request(String[] values) {
        UserBean user = user();
        // community() is read only for a logged-in user, so at most one prompt shows, and a
        // non-null community guarantees user is non-null on the next line.
        CommunityBean community = user == null ? null : community();
        return community == null ? null : ApiService.getUserHouses(community.getId(), user.getId(), user.getMobile());
    }

    @Override
    protected String line(JsonObject item) {
        return item.get("CommName").getAsString() + item.get("RoomSign").getAsString();
    }
}
