/*
 * Static helpers for the screen tests: clicking, reading and typing into views by id, reading the
 * latest toast and the next started screen, and storing a logged-in user and community through
 * UserModel.
 */
package thwy.cust.android;

import android.app.Activity;
import android.widget.*;

import com.google.gson.Gson;

import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.*;

import static org.robolectric.Shadows.shadowOf;

/** Short hands of the screen tests. */
public class Ui {
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The class name of the next screen the activity started. */
    public static String next(Activity activity) {
        // Throws NullPointerException when the activity started nothing, since
        // getNextStartedActivity then returns null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Stored as a login stores them: the user, and the community when given. */
    public static void logIn(String userId, String communityId) {
        // The id is spliced into the JSON as given, so it must be a valid JSON value; Gson's
        // lenient parsing accepts the unquoted field name.
        new UserModel().saveUserBean(new Gson().fromJson("{Id:" + userId + "}", UserBean.class));
        if (communityId != null) {
            // The stored community always gets CorpID 1001, whatever its id.
            new UserModel().saveCommunityBean(new Gson().fromJson("{Id:" + communityId + ",CorpID:1001}", CommunityBean.class));
        }
    }
}
