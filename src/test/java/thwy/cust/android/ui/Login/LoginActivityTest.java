/*
 * Tests logging in, both through LoginActivity against the test server and through
 * LoginPresenterImpl with a recorded view. The screen tests type into fields and click, wait on a
 * toast or on the activity finishing, and then read what UserModel and shared preferences hold.
 * The presenter test checks the empty-field messages in order and the switch from password to
 * verification code. That switch changes which field is required and which view call a valid login
 * makes.
 */
package thwy.cust.android.ui.Login;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import thwy.cust.android.CallRecorder;
import thwy.cust.android.R;
import thwy.cust.android.ServerTestBase;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.About.AgreementActivity;
import thwy.cust.android.ui.Main.MainActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static thwy.cust.android.Ui.*;

public class LoginActivityTest extends ServerTestBase {

    private LoginActivity open() {
        // Builds a new LoginActivity each time, so the last one in a test sees all state stored
        // before it.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void passwordLoginSavesUserAndOpensMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no user stored, the main screen starts the login screen, and that very intent is
        // used to open it.
        Intent login = shadowOf(main).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        type(activity, R.id.et_user_name, "13800000000");
        type(activity, R.id.et_password, "123456");
        click(activity, R.id.btn_login);
        // The login screen finishes itself once the server accepts the password.
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), next(activity));
        assertEquals("13800000000", new UserModel().loadUserBean().getMobile());
        // The user's community is stored alongside the user.
        assertEquals("阳光花园", new UserModel().loadCommunity().getCommName());
        assertNotNull(new UserModel().loadNotifyBean());
        // The phone number is kept as the push alias under the key alias in the jpush preferences.
        assertEquals("13800000000", RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        // A fresh login screen fills in the last user name.
        assertEquals("13800000000", text(open(), R.id.et_user_name));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity activity = open();
        type(activity, R.id.et_user_name, "13800000000");
        type(activity, R.id.et_password, "000000");
        click(activity, R.id.btn_login);
        // The toast shows the server's message, and no user is stored.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertNull(new UserModel().loadUserBean());
    }

    @Test
    public void verifyCodeLoginAfterCountDown() {
        LoginActivity activity = open();
        click(activity, R.id.tv_login_way);
        type(activity, R.id.et_user_name, "13900000000");
        click(activity, R.id.btn_verify_code);
        waitFor(() -> "验证码已发送至手机，请注意查收".equals(toast()));
        // Once a code is sent, the button counts down from 60 seconds.
        assertEquals("60秒后重新获取", text(activity, R.id.btn_verify_code));
        type(activity, R.id.et_verify_code, "000000");       // the server checks the code
        click(activity, R.id.btn_login);
        waitFor(() -> "验证码错误".equals(toast()));
        // Types the code the server recorded as sent to that number.
        type(activity, R.id.et_verify_code, server.sentCode("13900000000"));
        click(activity, R.id.btn_login);
        waitFor(activity::isFinishing);
        // This number is tied to a different community than the password user's.
        assertEquals("锦江名苑", new UserModel().loadCommunity().getCommName());
    }

    @Test
    public void linksOpenRegisterForgetPasswordAndAgreement() {
        LoginActivity activity = open();
        click(activity, R.id.tv_register_left);
        // Both links open a screen told apart by param_forget_password 1 or 2; the default of 0
        // would fail either check.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("param_forget_password", 0));
        click(activity, R.id.tv_register_right);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("param_forget_password", 0));
        click(activity, R.id.tv_agreement);
        assertEquals(AgreementActivity.class.getName(), next(activity));
    }

    @Test
    public void presenterChecksAndVerifyCodeRule() {
        CallRecorder view = new CallRecorder();
        // The recorded view returns null from every method, so the presenter is checked only
        // through the calls it makes.
        LoginPresenterImpl presenter = new LoginPresenterImpl(view.as(LoginContract.LoginView.class));
        presenter.login2("", "1", "", true);
        assertEquals("showMsg[用户名不能为空]", view.last());
        // In password mode, a name without a password fails on the password.
        presenter.login2("1", "", "", true);
        assertEquals("showMsg[密码不能为空]", view.last());
        presenter.switchLoginWay();
        // After switching to the code way, the empty password is no longer checked, but the empty
        // code is.
        presenter.login2("1", "", "", true);
        assertEquals("showMsg[验证码不能为空]", view.last());
        presenter.requestVerifyCode("");
        assertEquals("showMsg[请输入手机号]", view.last());
        // The server's sent message is replaced by a fixed notice.
        presenter.handleVerifyCodeSent("验证码已发送");
        assertEquals("showMsg[验证码已发送至手机，请注意查收]", view.last());
        // A complete code login passes the user name and the code to getVerityLogin, in that
        // order.
        presenter.login2("1", "", "123456", true);
        assertEquals("getVerityLogin[1, 123456]", view.last());
        // The text null as a result makes the presenter show an empty message.
        presenter.handleLoginResult("null");
        assertEquals("showMsg[]", view.last());
    }
}
