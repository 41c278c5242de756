/*
 * Drives one screen that either registers a new account or resets a forgotten password, chosen
 * once from the launching intent. The phone field feeds both the verification-code request and the
 * final submit. The code and password fields are read only on submit. A 60-second countdown on the
 * code button runs from the first send until it ends or the screen is destroyed, and a successful
 * register or reset closes the screen.
 */
package thwy.cust.android.ui.Regist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import http.RequestCallback;
import thwy.cust.android.R;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.utils.ScreenUtils;
import thwy.cust.android.utils.VerifyCodeTimer;

/**
 * Register, or reset a forgotten password: extra "param_forget_password" 1 register, 2 reset.
 */
public class RegisterActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etVerifyCode;
    private EditText etPassword;
    private VerifyCodeTimer countDownTimer;
    private boolean forgetPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        setContentView(R.layout.activity_register);
        // Only an extra equal to 2 selects reset. A missing extra defaults to 1, so the screen
        // registers, as it does for any other value.
        forgetPassword = getIntent().getIntExtra("param_forget_password", 1) == 2;
        etPhone = findViewById(R.id.et_phone);
        etVerifyCode = findViewById(R.id.et_verify_code);
        etPassword = findViewById(R.id.et_password);
        Button btnVerifyCode = findViewById(R.id.btn_verify_code);
        Button btnSubmit = findViewById(R.id.btn_submit);

        ((TextView) findViewById(R.id.tv_title)).setText(forgetPassword ? "忘记密码" : "注册");
        etPassword.setHint(forgetPassword ? "请输入新密码" : "请输入密码");
        btnSubmit.setText(forgetPassword ? "重置密码" : "注册");
        // Counts 60000 ms in 1000 ms ticks, so the code button gets 60 ticks before it ends.
        countDownTimer = new VerifyCodeTimer(btnVerifyCode, 60000L, 1000L);

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        btnVerifyCode.setOnClickListener(v -> sendVerifyCode());
        btnSubmit.setOnClickListener(v -> submit());
    }

    private void sendVerifyCode() {
        String mobile = etPhone.getText().toString();
        if (EmptyUtils.isEmpty(mobile)) {
            showMsg("请输入手机号");
            return;
        }
        // The countdown starts as soon as the phone is non-empty, before any answer arrives, and
        // neither callback stops it. An empty phone returns earlier without starting it.
        countDownTimer.start();
        addRequest(ApiService.sendVerifyCode(mobile, ""), new RequestCallback() {
            @Override
            protected void onResult(boolean successful, String result) {
                showMsg(successful ? "验证码已发送至手机，请注意查收" : result);
            }

            @Override
            protected void onError(Throwable throwable, boolean isOnCallback, String message) {
                showMsg(message);
            }
        });
    }

    private void submit() {
        String mobile = etPhone.getText().toString();
        String code = etVerifyCode.getText().toString();
        String password = etPassword.getText().toString();
        // The checks run phone, code, password in that order, and the first empty one stops with
        // its own prompt, so nothing is sent until all three are filled.
        if (EmptyUtils.isEmpty(mobile)) {
            showMsg("请输入手机号");
            return;
        }
        if (EmptyUtils.isEmpty(code)) {
            showMsg("请输入验证码");
            return;
        }
        if (EmptyUtils.isEmpty(password)) {
            showMsg("请输入密码");
            return;
        }
        ScreenUtils.hideKeyboard(this);
        // Both endpoints take the same three values; only the flag read in onCreate picks which
        // one is called.
        ApiService.Request request = forgetPassword ? ApiService.resetPassword(mobile, code, password)
                : ApiService.register(mobile, code, password);
        addRequest(request, new RequestCallback() {
            @Override
            protected void onResult(boolean successful, String result) {
                // The server's text is shown for both outcomes; only success closes the screen,
                // returning to whatever launched it.
                showMsg(result);
                // 成功后回到登录
                if (successful) {
                    finish();
                }
            }

            @Override
            protected void onError(Throwable throwable, boolean isOnCallback, String message) {
                showMsg(message);
            }

            @Override
            protected void onStart() {
                // The progress overlay covers only the submit request; the code send shows none.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown before the base teardown keeps it from ticking against the button
        // of a finished screen.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
