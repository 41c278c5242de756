/*
 * Lists the houses of the community passed in by the caller and binds the tapped one to the
 * logged-in user. The house beans and the adapter's display strings are kept as two lists, filled
 * together in the same order, so a tapped row's position indexes straight into the beans. A
 * successful bind stores the house through UserModel and ends the screen with RESULT_OK carrying
 * the same community id, which the caller reads back.
 */
package thwy.cust.android.ui.SelectHouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import http.RequestCallback;
import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * The houses of one community (extra "communityId"); a tap binds the house to the user and answers
 * RESULT_OK with "CommunityId".
 */
public class SelectHouseActivity extends BaseActivity {
    /**
     * Parallel to the adapter: entry i is the bean behind row i, which is why both are always
     * cleared and refilled together.
     */
    private final List<HousesBean> houses = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String communityId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        setContentView(R.layout.activity_select_house);
        // Read once here and used for both the house list and the bind request; a missing extra
        // leaves it null, and it is passed on as is.
        communityId = getIntent().getStringExtra("communityId");
        ((TextView) findViewById(R.id.tv_title)).setText("选择房屋");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        ListView lvHouse = findViewById(R.id.lv_house);
        // The empty view shows whenever the adapter has no rows, including before the first
        // answer.
        lvHouse.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvHouse.setAdapter(adapter);
        // The row position is used directly as the index into houses, relying on the two lists
        // staying in step.
        lvHouse.setOnItemClickListener((parent, view, position, id) -> bindHouse(houses.get(position)));
        loadHouses();
    }

    private void loadHouses() {
        addRequest(ApiService.getHouseList(communityId), new RequestCallback() {
            @Override
            protected void onResult(boolean successful, String result) {
                // A failure only shows the message and leaves the previous rows and beans
                // untouched.
                if (!successful) {
                    showMsg(result);
                    return;
                }
                // Parses the answer as a JSON array of house beans; a null result leaves both
                // lists cleared, so the empty view shows.
                List<HousesBean> list = new Gson().fromJson(result, new TypeToken<List<HousesBean>>() {}.getType());
                houses.clear();
                adapter.clear();
                if (list != null) {
                    houses.addAll(list);
                }
                for (HousesBean house : houses) {
                    // Rows show only the room sign text; the rest of the bean is kept for the
                    // bind.
                    adapter.add(house.getRoomSign());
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

    private void bindHouse(HousesBean house) {
        UserModel userModel = new UserModel();
        UserBean user = userModel.loadUserBean();
        // With no stored user, no bind request is sent.
        if (user == null) {
            showMsg("请先登录");
            return;
        }
        addRequest(ApiService.bindHouse(user.getId(), communityId, house.getRoomID()), new RequestCallback() {
            @Override
            protected void onResult(boolean successful, String result) {
                showMsg(result);
                if (successful) {
                    // The house is stored only after the server confirms it. On failure nothing is
                    // saved, and the screen stays open for another tap.
                    userModel.saveHousesBean(house);
                    Intent intent = new Intent();
                    // The key is "CommunityId", the name the caller's onActivityResult reads.
                    intent.putExtra("CommunityId", communityId);
                    setResult(RESULT_OK, intent);
                    finish();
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
}
