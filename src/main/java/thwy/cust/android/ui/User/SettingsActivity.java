/*
 * A form with the old and new password, sent in that order together with the stored user's id to
 * change the login password.
 */
package thwy.cust.android.ui.User;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;

import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.service.ApiService;

/** Settings: changing the login password. */
public class SettingsActivity extends SimpleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Masking both inputs has to follow super.onCreate, which creates the fields from hints().
        // Indexes 0 and 1 match the two hints in order.
        field(0).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        field(1).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected String title() {
        return "设置";
    }

    @Override
    protected String[] hints() {
        return new String[]{"原密码", "新密码"};
    }

    @Override
    protected ApiService.Request request(String[] values) {
        UserBean user = user();
        return user == null ? null : ApiService.changePassword(user.getId(), values[0], values[1]);
    }
}
