/*
 * Shared helpers for the business screen tests. login puts a user and a community into UserModel
 * before an activity is built, and the row and text helpers read views without drawing the screen.
 */
package thwy.cust.android.ui.business;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import thwy.cust.android.ServerTestBase;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

/** The seeded user 1001 of community 1, logged in as LoginActivity stores it. */
public abstract class BusinessTestBase extends ServerTestBase {

    protected static void login() {
        UserModel userModel = new UserModel();
        // Only Id is given in each bean, so the beans' other fields stay unset.
        userModel.saveUserBean(new Gson().fromJson("{\"Id\":\"1001\"}", UserBean.class));
        userModel.saveCommunityBean(new Gson().fromJson("{\"Id\":\"1\"}", CommunityBean.class));
    }

    protected static View row(ListView list, int position) {
        // Asks the adapter for a fresh view with no view to recycle, so the row shows the
        // adapter's current data rather than what the ListView last laid out.
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
