package thwy.cust.android.ui.Login;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.R;
import thwy.cust.android.ServerTestBase;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ServerTestBase {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void passwordLoginSavesUserAndOpensMain() {
        LoginActivity activity = open();
        type(activity, R.id.et_user_name, "13800000000");
        type(activity, R.id.et_password, "123456");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000000", new UserModel().loadUserBean().getMobile());
        assertEquals("阳光花园", new UserModel().loadCommunity().getCommName());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity activity = open();
        type(activity, R.id.et_user_name, "13800000000");
        type(activity, R.id.et_password, "000000");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(new UserModel().loadUserBean());
    }
}
