/*
 * Holds the login mode and decides what the login screen shows and sends. Mode 1 is password login
 * and mode 2 is SMS-code login; switchLoginWay flips the mode and updates the views, and login2
 * checks the input for the current mode before asking the view to send the matching request. The
 * view hands the response body back to handleLoginResult, which parses and stores the user, then
 * navigates and sets the push alias.
 */
package thwy.cust.android.ui.Login;

import android.view.View;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import thwy.cust.android.app.AccountStore;
import thwy.cust.android.bean.NotifyBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.EmptyUtils;

public class LoginPresenterImpl implements LoginContract.LoginPresenter {
    /**
     * Starts in password mode, loginType 1.
     */
    public LoginPresenterImpl(LoginContract.LoginView view) {
        this.view = view;
        userModel = new UserModel();
        loginType = 1;
    }

    @Override
    public void init() {
        this.view.initListener();
    }

    /**
     * Checks run in order: agreement, user name, then the password in mode 1 or the code in mode
     * 2; the first failure shows its message and stops. The user name is stored before the
     * request, so it is remembered even if the login fails.
     */
    @Override
    public void login2(String mobile, String password, String verifyCode, boolean agreementChecked) {
        if (!agreementChecked) {
            this.view.showMsg("请先阅读并同意用户隐私协议");
            return;
        }
        if (EmptyUtils.isEmpty(mobile)) {
            this.view.showMsg("用户名不能为空");
            return;
        }
        if (1 == loginType && EmptyUtils.isEmpty(password)) {
            this.view.showMsg("密码不能为空");
            return;
        }
        if (2 == loginType && EmptyUtils.isEmpty(verifyCode)) {
            this.view.showMsg("验证码不能为空");
            return;
        }

        AccountStore.getInstance().saveUsername(mobile);
        if (1 == loginType) {
            this.view.login(mobile, password);
        } else {
            this.view.getVerityLogin(mobile, verifyCode);
        }
    }

    @Override
    public void openRegister(int fromPage) {
        view.toRegisterActivity(fromPage);
    }

    /**
     * An empty body parses to null through Gson and takes the first exit, and nothing is navigated
     * unless the user bean is stored. A default NotifyBean is saved only when none exists, and the
     * alias is the user's mobile.
     */
    @Override
    public void handleLoginResult(String result) {
        UserBean userBean = new Gson().fromJson(result, new TypeToken<UserBean>() {
        }.getType());
        if (userBean == null) {
            view.showMsg("");
            return;
        }
        if (!userModel.saveUserBean(userBean)) {
            view.showMsg("");
            return;
        }

        CommunityBean communityBean = userBean.getCommunity();
        if (communityBean != null) {
            userModel.saveCommunityBean(communityBean);
        }

        view.showMsg("");

        NotifyBean notifyBean = userModel.loadNotifyBean();
        if (notifyBean == null) {
            userModel.saveNotifyBean(new NotifyBean());
        }

        this.view.toMainActivity();
        this.view.setAlias(userBean.getMobile());
    }

    @Override
    public void loadSavedAccount() {
        view.setEdUserNameText(AccountStore.getInstance().getUsername());
    }


    private LoginContract.LoginView view;

    private UserModel userModel;

    /**
     * 1 for password login, 2 for SMS-code login; only switchLoginWay changes it.
     */
    private int loginType;

    /**
     * Example: from mode 1 the mode becomes 2, the password field and register link hide and the
     * code row shows; the label names the mode the next tap switches to. The register link is set
     * INVISIBLE rather than GONE, so it keeps its space.
     */
    @Override
    public void switchLoginWay() {
        loginType = (1 == loginType) ? 2 : 1;
        if (1 == loginType) {
            view.setTvLoginWayText("手机验证码登录");
            view.setLlPassWordVisible(View.VISIBLE);//密码布局可见
            view.setLlRegisterVisible(View.VISIBLE);//注册登录可见
            view.setLlVerityVisible(View.GONE);//验证码布局隐藏
        } else {
            view.setTvLoginWayText("手机密码登录");
            view.setLlPassWordVisible(View.GONE);//密码布局隐藏
            view.setLlRegisterVisible(View.INVISIBLE);//注册登录隐藏
            view.setLlVerityVisible(View.VISIBLE);//验证码布局可见
        }
    }

    /**
     * An empty phone number stops with a prompt; otherwise the view starts the countdown and sends
     * the request.
     */
    @Override
    public void requestVerifyCode(String phone) {
        if (EmptyUtils.isEmpty(phone)) {
            view.showMsg("请输入手机号");
            return;
        }
        view.getVerifyCode(phone);
    }

    @Override
    public void handleVerifyCodeSent(String verifyCode) {
        // The server checks the code at login; the answer only tells that it was sent.
        if (EmptyUtils.isEmpty(verifyCode)) {
            return;
        }
        this.view.showMsg("验证码已发送至手机，请注意查收");
    }
}
