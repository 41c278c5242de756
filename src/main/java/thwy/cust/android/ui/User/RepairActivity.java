/*
 * A form with one field whose trimmed text is sent as a repair report for the logged-in user in
 * the stored community. Nothing is sent without both. Only one prompt shows, because community()
 * is read only once a user exists.
 */
package thwy.cust.android.ui.User;

import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.service.ApiService;

/** The service entry: reporting a repair in the chosen community. */
public class RepairActivity extends SimpleActivity {

    @Override
    protected String title() {
        return "报事报修";
    }

    @Override
    protected String[] hints() {
        return new String[]{"报修内容"};
    }

    @Override
    protected ApiService.Request request(String[] values) {
        UserBean user = user();
        CommunityBean community = user == null ? null : community();
        return community == null ? null : ApiService.addRepair(user.getId(), community.getId(), values[0]);
    }
}
