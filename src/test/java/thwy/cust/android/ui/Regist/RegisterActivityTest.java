/*
 * Drives RegisterActivity end to end against the test server: enter a mobile, request a code, read
 * back the code the server recorded, set a password and submit, then check the toast and the
 * stored password. Both tests share submit and differ only in the page extra, the mobile and the
 * expected toast.
 */
package thwy.cust.android.ui.Regist;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendServer;
import thwy.cust.android.R;
import thwy.cust.android.ServerTestBase;

import static org.junit.Assert.assertEquals;
import static thwy.cust.android.Ui.*;

public class RegisterActivityTest extends ServerTestBase {

    /** Registers (1) or resets (2) as LoginActivity's links open it; the password is then the login's. */
    private void submit(int fromPage, String mobile, String answer) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("param_forget_password", fromPage)).setup().get();
        type(activity, R.id.et_phone, mobile);
        click(activity, R.id.btn_verify_code);
        // The code arrives asynchronously, and reading it before the server has recorded it would
        // type null into the field.
        waitFor(() -> server.sentCode(mobile) != null);
        type(activity, R.id.et_verify_code, server.sentCode(mobile));
        type(activity, R.id.et_password, "pw");
        click(activity, R.id.btn_submit);
        waitFor(activity::isFinishing);
        assertEquals(answer, toast());
        assertEquals("pw", BackendServer.str(server.find("Accounts", "Mobile", mobile), "Pwd"));
    }

    @Test
    public void registerCreatesTheAccount() {
        submit(1, "13700000009", "注册成功");
    }

    @Test
    public void resetChangesThePassword() {
        submit(2, "13900000000", "密码修改成功");
    }
}
