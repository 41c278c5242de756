/*
 * Pairs the login screen's view and presenter: the presenter checks input and keeps the login
 * mode, calling the view to show fields, send requests and navigate, while the view forwards taps
 * and request results back.
 */
package thwy.cust.android.ui.Login;

import android.content.Context;

import thwy.cust.android.ui.Base.BaseView;

public interface LoginContract {
    interface LoginView extends BaseView {
        void initListener();

        void toMainActivity();

        void toRegisterActivity(int fromPage);

        void login(String phone, String password);

        Context getContext();

        void setAlias(String alias);


        //设置用户名/手机号
        void setEdUserNameText(String userName);

        //设置登录方式文本
        void setTvLoginWayText(String text);

        /**
         * These setters take a View visibility constant such as View.VISIBLE, View.INVISIBLE or
         * View.GONE.
         */
        void setLlPassWordVisible(int visible);

        void setLlRegisterVisible(int visible);

        void setLlVerityVisible(int visible);

        void getVerifyCode(String mobile);

        void getVerityLogin(String mobile, String code);
    }

    interface LoginPresenter {

        void init();

        void openRegister(int fromPage);

        void login2(String mobile, String password, String verificationCode, boolean agreementChecked);

        void handleLoginResult(String result);

        void loadSavedAccount();

        void switchLoginWay();

        void requestVerifyCode(String phone);

        void handleVerifyCodeSent(String code);
    }
}
