/*
 * Login screen that offers password login and SMS-code login; the presenter picks the mode and
 * shows or hides the password, code and register views to match. Taps are passed to the presenter
 * with the field text, and the presenter checks the input and calls back login, getVerifyCode or
 * getVerityLogin. Those send requests through addRequest and hand successful response bodies back
 * to presenter.handleLoginResult or handleVerifyCodeSent. A handled login then opens the main
 * screen and sets the push alias.
 */
package thwy.cust.android.ui.Login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import app.databinding.ActivityLoginBinding;

import http.RequestCallback;

import thwy.cust.android.R;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.About.AgreementActivity;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.Regist.RegisterActivity;
import thwy.cust.android.utils.VerifyCodeTimer;
import thwy.cust.android.utils.ScreenUtils;

public class LoginActivity extends BaseActivity implements LoginContract.LoginView {
    private ActivityLoginBinding binding;
    private LoginContract.LoginPresenter presenter;
    /**
     * Countdown bound to the verify-code button, built with a 60000 ms total and a 1000 ms step;
     * it is cancelled in onDestroy.
     */
    private VerifyCodeTimer countDownTimer;
    /**
     * presenter.init registers the listeners, then loadSavedAccount fills the user name field with
     * the last stored account.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        presenter = new LoginPresenterImpl(this);
        countDownTimer = new VerifyCodeTimer(binding.btnVerifyCode, 60000L, 1000L);
        presenter.init();
        presenter.loadSavedAccount();
    }

    /**
     * The left and right register links pass 1 and 2, which reach RegisterActivity as the
     * "param_forget_password" extra.
     */
    @Override
    public void initListener() {
        binding.tvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvAgreement.setOnClickListener(view -> showAgreement());
        binding.tvLoginWay.setOnClickListener(view -> presenter.switchLoginWay());
        binding.btnVerifyCode.setOnClickListener(view -> presenter.requestVerifyCode(binding.etUserName.getText().toString()));
        binding.tvRegisterLeft.setOnClickListener(view -> presenter.openRegister(1));
        binding.tvRegisterRight.setOnClickListener(view -> presenter.openRegister(2));
        // The login button hides the keyboard and passes all three fields and the checkbox; which
        // fields count depends on the presenter's current mode.
        binding.btnLogin.setOnClickListener(view -> {
            ScreenUtils.hideKeyboard(this);
            presenter.login2(binding.etUserName.getText().toString(), binding.etPassword.getText().toString(),
                    binding.etVerifyCode.getText().toString(), binding.checkBox.isChecked());
        });
    }

    /**
     * Finishes after starting the main screen, so Back from there does not return to login.
     */
    @Override
    public void toMainActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void toRegisterActivity(int fromPage) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, RegisterActivity.class);
        intent.putExtra("param_forget_password", fromPage);
        startActivity(intent);
    }


    /**
     * Opens the privacy agreement page bundled in the app's assets.
     */
    private void showAgreement() {
        Intent intent = new Intent(this, AgreementActivity.class);
        intent.putExtra("title", "用户隐私协议");
        intent.putExtra("url", "file:///android_asset/protocol.html");
        startActivity(intent);
    }


    /**
     * A failure reported in onResult shows the returned message, a transport error shows the
     * callback's message, and the progress view stays visible from onStart to onFinish.
     */
    @Override
    public void login(String phone, String password) {
        this.addRequest(ApiService.login(phone, password), new RequestCallback() {
            @Override
            protected void onResult(boolean successful, Object result) {
                if (successful) {
                    LoginActivity.this.presenter.handleLoginResult(result.toString());
                } else {
                    LoginActivity.this.showMsg(result.toString());
                }
            }

            @Override
            protected void onError(Throwable throwable, boolean isOnCallback, String message) {
                LoginActivity.this.showMsg(message);
            }

            @Override
            protected void onStart() {
                LoginActivity.this.setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                LoginActivity.this.setProgressVisible(false);
            }

        });
    }

    @Override
    public void setEdUserNameText(String username) {
        binding.etUserName.setText(username);
    }

    /**
     * Returns the application context rather than the activity itself.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }


    /**
     * Registers the alias with JPush, using 0 as the sequence number.
     */
    @Override
    public void setAlias(String alias) {
        JPushInterface.setAlias(getApplicationContext(), 0, alias);
    }

    @Override
    public void setTvLoginWayText(String text) {
        binding.tvLoginWay.setText(text);
    }

    /**
     * Each visibility setter applies the same value to the view and its divider line.
     */
    @Override
    public void setLlPassWordVisible(int visible) {
        binding.etPassword.setVisibility(visible);
        binding.vPasswordLine.setVisibility(visible);
    }

    @Override
    public void setLlRegisterVisible(int visible) {
        binding.tvRegisterRight.setVisibility(visible);
        binding.vRegisterLine.setVisibility(visible);
    }

    @Override
    public void setLlVerityVisible(int visible) {
        binding.llVerity.setVisibility(visible);
        binding.vVerityLine.setVisibility(visible);
    }

    /**
     * The countdown starts before the request is sent, so the button counts down even if the
     * request then fails.
     */
    @Override
    public void getVerifyCode(String mobile) {
        countDownTimer.start();
        addRequest(ApiService.sendVerifyCode(mobile, ""), new RequestCallback() {
            @Override
            protected void onResult(boolean successful, Object result) {
                if (successful) {
                    presenter.handleVerifyCodeSent(result.toString());
                } else {
                    showMsg(result.toString());
                }
            }

            @Override
            protected void onError(Throwable throwable, boolean isOnCallback, String message) {
                showMsg(message);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });

    }

    /**
     * Same callback shape as login but against the code-login endpoint; a successful body goes to
     * the same handleLoginResult.
     */
    @Override
    public void getVerityLogin(String mobile, String code) {
        this.addRequest(ApiService.loginByVerifyCode(mobile, code), new RequestCallback() {
            @Override
            protected void onResult(boolean successful, Object result) {
                if (successful) {
                    presenter.handleLoginResult(result.toString());
                } else {
                    showMsg(result.toString());
                }
            }

            @Override
            protected void onError(Throwable throwable, boolean isOnCallback, String message) {
                showMsg(message);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * Back sends the whole task to the background instead of finishing, so the login screen stays
     * on top when the app returns.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancels the countdown before destruction so it stops updating the button once the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }


}
