/*
 * Lists the logged-in user's delivery addresses and returns the chosen one to the caller. onCreate
 * fetches the list and fills two lists in the same order: addresses holds the beans and the
 * ArrayAdapter holds their display text, so a tapped row's position indexes its bean. The add
 * button posts the form's trimmed fields; the reply is decoded as the new address and returned the
 * same way. Both paths end in pick, which sets RESULT_OK with the extra ShopAddressBean and closes
 * the screen.
 */
package thwy.cust.android.ui.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopAddressBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.EmptyUtils;

/**
 * The user's delivery addresses: a tap picks one, the form adds one; either answers RESULT_OK with
 * "ShopAddressBean".
 */
public class ShopAddressActivity extends BaseActivity {
    /**
     * Kept in step with adapter: beans are appended here in the same order their texts are added,
     * so index i of both refers to the same address.
     */
    private final List<ShopAddressBean> addresses = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        setContentView(R.layout.activity_shop_address);
        ((TextView) findViewById(R.id.tv_title)).setText("收货地址");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        UserBean user = new UserModel().loadUserBean();
        // Empty when no user is stored; the requests still go out with it.
        userId = user == null ? "" : user.getId();
        ListView lvAddress = findViewById(R.id.lv_address);
        lvAddress.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener((parent, view, position, id) -> pick(addresses.get(position)));
        findViewById(R.id.btn_add).setOnClickListener(v -> addAddress());
        addRequest(ApiService.getShopAddressList(userId), new ShopCallback(this) {
            @Override
            protected void onSuccess(String data) {
                List<ShopAddressBean> list = new Gson().fromJson(data, new TypeToken<List<ShopAddressBean>>() {}.getType());
                // The beans are added before the texts, so any row that is already shown can find
                // its bean on a tap.
                addresses.addAll(list);
                for (ShopAddressBean address : list) {
                    // Row text is the name and mobile on the first line, then the province (left
                    // out when empty) joined directly to the address, e.g. province P and address
                    // A give PA.
                    adapter.add(address.getUserName() + "  " + address.getMobile() + "\n"
                            + (EmptyUtils.isEmpty(address.getProvince()) ? "" : address.getProvince()) + address.getAddress());
                }
            }
        });
    }

    private String text(int id) {
        // Reads a form field by id, trimmed of surrounding blanks.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void addAddress() {
        addRequest(ApiService.addShopAddress(userId, text(R.id.et_user_name), text(R.id.et_mobile), text(R.id.et_province),
                text(R.id.et_address)), new ShopCallback(this) {
            @Override
            protected void onSuccess(String data) {
                // The reply is read as the saved address in JSON and returned at once, without
                // being added to the list.
                pick(new Gson().fromJson(data, ShopAddressBean.class));
            }
        });
    }

    private void pick(ShopAddressBean address) {
        setResult(RESULT_OK, new Intent().putExtra("ShopAddressBean", address));
        finish();
    }
}
