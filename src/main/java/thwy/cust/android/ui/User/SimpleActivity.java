/*
 * Base for the user-area screens, which supply only a title, optional field hints, a request
 * builder and, for lists, a row formatter. The presence of hints picks the mode in onCreate. With
 * hints it builds one text field per hint and sends a request on each submit tap; without them it
 * hides the form and sends the list request once. Both modes go through send, whose callback tells
 * them apart by whether the list adapter exists. The user, community and house helpers read stored
 * state and prompt when it is missing, so request builders can simply return null.
 */
package thwy.cust.android.ui.User;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import http.RequestCallback;
import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * A plain screen of the user area: a form when it has field hints (submitting sends the values and
 * closes on success), otherwise a list loaded once, one line per answered item.
 */
public abstract class SimpleActivity extends BaseActivity {
    /**
     * Shared with subclasses; each helper below reads from it afresh on every call.
     */
    protected final UserModel userModel = new UserModel();
    private final List<EditText> fields = new ArrayList<>();
    /**
     * Created only in list mode, so null marks form mode for the callback in send.
     */
    private ArrayAdapter<String> adapter;

    protected abstract String title();

    /** The list's request, or the form's with its values; null when a stored piece is missing. */
    protected abstract ApiService.Request request(String[] values);

    protected String[] hints() {
        return new String[0];
    }

    /**
     * The default gives an empty row per item, so list subclasses override it to show anything.
     */
    protected String line(JsonObject item) {
        return "";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        setContentView(R.layout.activity_simple);
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // Fields are added to the layout and to the list in hint order, so values[i] passed to
        // request belongs to hints()[i].
        for (String hint : hints()) {
            EditText field = new EditText(this);
            field.setHint(hint);
            ((ViewGroup) findViewById(R.id.ll_fields)).addView(field);
            fields.add(field);
        }
        ListView lvList = findViewById(R.id.lv_list);
        if (fields.isEmpty()) {
            findViewById(R.id.ll_fields).setVisibility(View.GONE);
            findViewById(R.id.btn_submit).setVisibility(View.GONE);
            adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
            lvList.setAdapter(adapter);
            lvList.setEmptyView(findViewById(R.id.tv_empty));
            // List mode passes null as the values, so list subclasses must not read them.
            send(request(null));
        } else {
            lvList.setVisibility(View.GONE);
            findViewById(R.id.btn_submit).setOnClickListener(v -> {
                String[] values = new String[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    // Values are trimmed, so whitespace-only input arrives as an empty string; no
                    // field is checked for emptiness here.
                    values[i] = fields.get(i).getText().toString().trim();
                }
                send(request(values));
            });
        }
    }

    /**
     * Valid only in form mode and after onCreate has run, since the list is empty until then.
     */
    protected EditText field(int index) {
        return fields.get(index);
    }

    protected UserBean user() {
        UserBean user = userModel.loadUserBean();
        if (user == null) showMsg("请先登录");
        return user;
    }

    protected CommunityBean community() {
        CommunityBean community = userModel.loadCommunity();
        if (community == null) showMsg("请先选择小区");
        return community;
    }

    protected HousesBean house() {
        HousesBean house = userModel.loadHousesBean();
        if (house == null) showMsg("请先绑定房屋!");
        return house;
    }

    private void send(ApiService.Request request) {
        // A null request means a helper already showed its prompt, so nothing more is done.
        if (request == null) return;
        addRequest(request, new RequestCallback() {
            @Override
            protected void onResult(boolean successful, String result) {
                // Form answers (adapter null) and failed list answers both show the server text;
                // only a successful form answer then closes the screen. For example, a failed list
                // load shows its message and keeps the old rows.
                if (!successful || adapter == null) {
                    showMsg(result);
                    if (successful) finish();
                    return;
                }
                adapter.clear();
                // A successful list answer is expected to be a JSON array of objects, each turned
                // into one row by line.
                for (JsonElement item : new JsonParser().parse(result).getAsJsonArray()) {
                    adapter.add(line(item.getAsJsonObject()));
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
