/*
 * A form with one nickname field, prefilled from the server when the screen opens; submitting
 * sends the trimmed text as the new nickname.
 */
package thwy.cust.android.ui.User;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import http.RequestCallback;
import thwy.cust.android.bean.User.UserDetailBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.service.ApiService;

/** The user's profile: the nickname, shown as stored and saved. */
public class ProfileActivity extends SimpleActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserBean user = user();
        // With no stored user the prefill is skipped; user() has already shown the login prompt.
        if (user == null) return;
        addRequest(ApiService.getUserDetail(user.getId()), new RequestCallback() {
            @Override
            protected void onResult(boolean successful, String result) {
                // A failed fetch is silent here and leaves the field empty, unlike the submit
                // path, which shows the message.
                if (!successful) return;
                List<UserDetailBean> details = new Gson().fromJson(result, new TypeToken<List<UserDetailBean>>() {}.getType());
                // Only the first detail entry is used. field(0) exists because super.onCreate
                // built it from hints().
                if (details != null && details.size() > 0) field(0).setText(details.get(0).getNickName());
            }
        });
    }

    @Override
    protected String title() {
        return "个人资料";
    }

    @Override
    protected String[] hints() {
        return new String[]{"昵称"};
    }

    @Override
    protected ApiService.Request request(String[] values) {
        UserBean user = user();
        return user == null ? null : ApiService.updateNickName(user.getId(), values[0]);
    }
}
