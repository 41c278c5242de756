/*
 * Main screen with a row of bottom tabs, each paired with one fragment that is swapped into
 * fl_content one at a time, and with the chosen tab's name as the title. The current community's
 * name sits in the title bar; tapping it opens SelectCityActivity, and the answer is saved in
 * UserModel and shown. On a fresh start it first sends a logged-out user to LoginActivity, or asks
 * a logged-in user without a community to choose one.
 */
package thwy.cust.android.ui.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import service.ServiceFragment;
import shop.ui.ShopFragment;
import thwy.cust.android.R;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Lease.LeaseFragment;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.ui.User.UserFragment;
import thwy.cust.android.utils.EmptyUtils;

/**
 * The start: tabs at the bottom, one fragment shown at a time, and the current community in the
 * title bar.
 */
public class MainActivity extends BaseActivity {
    /**
     * Request code that tells onActivityResult the community picker answered.
     */
    private static final int REQUEST_COMMUNITY = 0xF001;

    /**
     * Indexed the same way as the tab views in llTabs; addTab keeps the two in step.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private LinearLayout llTabs;
    private TextView tvTitle;
    private TextView tvCommunity;
    private UserModel userModel;
    /**
     * -1 means no tab is shown yet, so the first showTab(0) is not skipped.
     */
    private int current = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        setContentView(R.layout.activity_main);
        userModel = new UserModel();
        llTabs = findViewById(R.id.ll_tabs);
        tvTitle = findViewById(R.id.tv_title);
        tvCommunity = findViewById(R.id.tv_community);
        tvCommunity.setOnClickListener(v -> selectCommunity());

        // 底部标签，每个标签一行
        addTab("服务", new ServiceFragment());
        addTab("商城", new ShopFragment());
        addTab("租售", new LeaseFragment());
        addTab("我的", new UserFragment());

        // Tab 0 is shown before any prompt, so the screen behind the login or the picker is
        // already filled.
        showTab(0);
        // 未登录时先登录; 还没有选择小区时，先选一次
        if (savedInstanceState == null && userModel.loadUserBean() == null) {
            // savedInstanceState is null only on a fresh start, so a rotation or restore does not
            // prompt again.
            startActivity(new Intent(this, LoginActivity.class));
        } else if (savedInstanceState == null && userModel.loadCommunity() == null) {
            selectCommunity();
        }
    }

    private void addTab(String name, Fragment fragment) {
        // The index is taken before the add, so the first tab gets 0 and each click lambda keeps
        // its own index.
        int index = fragments.size();
        fragments.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> showTab(index));
        // A width of 0 with weight 1 gives every tab an equal share of the row.
        llTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    public void showTab(int index) {
        // Tapping the tab already shown does nothing, so its fragment is not replaced and rebuilt.
        if (index == current) {
            return;
        }
        current = index;
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            ((TextView) llTabs.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.main_selected_color : R.color.text_color_9a));
        }
        tvTitle.setText(((TextView) llTabs.getChildAt(index)).getText());
        // replace drops the previous fragment from the container, so only one fragment is attached
        // at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragments.get(index)).commit();
    }

    private void selectCommunity() {
        startActivityForResult(new Intent(this, SelectCityActivity.class), REQUEST_COMMUNITY);
    }

    private void showCommunity() {
        CommunityBean community = userModel.loadCommunity();
        // Falls back to 选择小区 when nothing is saved or the saved community has no name.
        tvCommunity.setText(community == null || EmptyUtils.isEmpty(community.getCommName()) ? "选择小区" : community.getCommName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMUNITY && resultCode == RESULT_OK && data != null) {
            CommunityBean community = (CommunityBean) data.getSerializableExtra(SelectCityActivity.result_community_bean);
            if (community != null) {
                // Saved only when a community came back; a cancelled or empty answer keeps the old
                // one.
                userModel.saveCommunityBean(community);
                showCommunity();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the community may have changed elsewhere, e.g. at login
        showCommunity();
    }
}
