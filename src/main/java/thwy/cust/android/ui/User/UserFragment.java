/*
 * Builds the user tab and serves as the view side of UserContract. Every click goes to the
 * presenter, which calls back into the load, show and open methods here. The load methods read the
 * stored user and house from UserModel, send requests, and pass successful answers to the
 * presenter's parse methods through one shared callback that also ends the pull-to-refresh
 * spinner. The presenter is created in onActivityCreated and refreshed on every resume and pull.
 * The house-binding flow returns its community id through onActivityResult.
 */
package thwy.cust.android.ui.User;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.squareup.picasso.Picasso;

import app.shop.presenter.OrderListPresenter;
import contract.UserContract;
import http.RequestCallback;
import presenter2.UserPresenterFactory;
import thwy.cust.android.R;
import thwy.cust.android.app.AccountStore;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.About.AgreementActivity;
import thwy.cust.android.ui.Base.BaseFragment;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.ui.business.MyOrderActivity;
import thwy.cust.android.ui.business.StoreupActivity;

/**
 * The user tab ("我的"). It sends the requests and opens the screens; UserPresenter decides what is
 * shown and where each entry leads.
 */
public class UserFragment extends BaseFragment implements UserContract.View {
    /**
     * The request code matched in onActivityResult for the bind flow started by
     * openBindHousesActivity; results with other codes are ignored.
     */
    private static final int REQUEST_HOUSE = 0xF010;

    /**
     * Read afresh on each load, so a user or house stored by other screens shows on the next
     * refresh.
     */
    private final UserModel userModel = new UserModel();
    private UserContract.Presenter presenter;
    private View root;
    private MaterialRefreshLayout mlFresh;
    private ImageView ivHead;

    /**
     * Receives the text of a successful answer; the presenter's parse methods fit it by method
     * reference.
     */
    private interface OnAnswer {
        void on(String result);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All lookups in click and text go through root, so it must be set before either is
        // called.
        root = inflater.inflate(R.layout.fragment_user, container, false);
        mlFresh = root.findViewById(R.id.ml_fresh);
        ivHead = root.findViewById(R.id.iv_head);
        // The listeners reach the presenter only when tapped. It is assigned in onActivityCreated,
        // which runs after this method and before any tap can arrive.
        click(R.id.ll_header, v -> presenter.openUserProfile());
        click(R.id.tv_house, v -> presenter.openHouseList());
        click(R.id.tv_all_orders, v -> presenter.openOrderList());
        // These three open the order screen directly with a fixed filter, without going through
        // the presenter.
        click(R.id.ll_pay, v -> openOrders(OrderListPresenter.OrderType.WAIT_PAY));
        click(R.id.ll_receive, v -> openOrders(OrderListPresenter.OrderType.WAIT_RECEIVE));
        click(R.id.ll_evaluate, v -> openOrders(OrderListPresenter.OrderType.WAIT_EVALUATE));
        click(R.id.tv_storeup, v -> open(StoreupActivity.class));
        // 去逛逛：第一个标签（服务）
        click(R.id.tv_shopping, v -> presenter.onTabSelected(0));
        click(R.id.tv_houses, v -> presenter.onHouseManagementClick());
        click(R.id.tv_house_user, v -> presenter.onBindHouseClick());
        click(R.id.tv_user_list, v -> presenter.openUserList());
        click(R.id.tv_repair, v -> presenter.onServiceClick());
        click(R.id.tv_repairs, v -> presenter.openRepairList());
        // The identity currently displayed is passed as text, so the owner check depends on what
        // showIdentity last set.
        click(R.id.tv_complaints, v -> presenter.checkOwnerRole(text(R.id.tv_identity).getText().toString()));
        click(R.id.tv_call, v -> presenter.openContact());
        click(R.id.tv_settings, v -> presenter.onSettingsClick());
        click(R.id.tv_about, v -> presenter.onAboutClick());
        click(R.id.btn_logout, v -> presenter.logout());
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before onResume calls refresh, which the fragment lifecycle
        // order guarantees.
        presenter = UserPresenterFactory.create(() -> this).get();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every return to the tab makes changes made in the profile, house or
        // settings screens appear.
        presenter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled bind, a result for another request code, or a result with no data is
        // ignored.
        if (requestCode == REQUEST_HOUSE && resultCode == Activity.RESULT_OK && data != null) {
            presenter.onCommunityBound(data.getStringExtra("CommunityId"));
        }
    }

    private void click(int id, View.OnClickListener listener) {
        root.findViewById(id).setOnClickListener(listener);
    }

    private TextView text(int id) {
        return root.findViewById(id);
    }

    private void open(Class<? extends Activity> screen) {
        startActivity(new Intent(getActivity(), screen));
    }

    private void openOrders(int orderType) {
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        intent.putExtra("MyOrderType", orderType);
        startActivity(intent);
    }

    /** Hands a successful answer to the presenter, shows a failed one's message, ends the pull. */
    private RequestCallback answer(OnAnswer onAnswer) {
        // There is no onStart override, so these loads show no progress overlay, only the pull
        // spinner when the user pulls.
        return new RequestCallback() {
            @Override
            protected void onResult(boolean successful, String result) {
                if (successful) {
                    onAnswer.on(result);
                } else {
                    showMsg(result);
                }
            }

            @Override
            protected void onError(Throwable throwable, boolean isOnCallback, String message) {
                showMsg(message);
            }

            @Override
            protected void onFinish() {
                mlFresh.finishRefresh();
            }
        };
    }

    @Override
    public void initRefresh() {
        mlFresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull runs the same refresh as onResume.
                presenter.refresh();
            }
        });
    }

    @Override
    public void loadUserInfo() {
        presenter.loadUserInfo();
        // The house line comes from storage before any request and is empty text when no house is
        // bound.
        HousesBean house = userModel.loadHousesBean();
        showHouseInfo(house == null ? "" : house.getCommName() + house.getRoomSign());
        UserBean user = userModel.loadUserBean();
        // With no user no request is sent, so the spinner is stopped here; otherwise a pull on a
        // guest tab would not end.
        if (user == null) {
            mlFresh.finishRefresh();
            return;
        }
        addRequest(ApiService.getUserDetail(user.getId()), answer(presenter::onUserDetailParsed));
    }

    @Override
    public void loadOrdersCount() {
        UserBean user = userModel.loadUserBean();
        if (user == null) {
            // 游客没有订单
            presenter.onOrderCountParsed("[]");
            return;
        }
        addRequest(ApiService.getOrderCount(user.getId()), answer(presenter::onOrderCountParsed));
    }

    @Override
    public void loadUserDetail(String mobile, String communityId, String roomId) {
        addRequest(ApiService.getHouseUser(mobile, communityId, roomId), answer(presenter::onHouseUserParsed));
    }

    @Override
    public void loadBuildings(String communityId, String userId, String mobile) {
        // the identity follows the house just stored
        addRequest(ApiService.getUserHouses(communityId, userId, mobile), answer(result -> {
            presenter.onHousesParsed(result);
            // Runs only on success; a failed house list leaves the user info as it was.
            loadUserInfo();
        }));
    }

    @Override
    public void showPhone(String phone) {
        text(R.id.tv_phone).setText(phone);
    }

    @Override
    public void showUserId(String userId) {
        text(R.id.tv_user_id).setText(userId);
    }

    @Override
    public void showCommunity(String commName) {
        text(R.id.tv_community).setText(commName);
    }

    @Override
    public void showIdentity(String identity) {
        text(R.id.tv_identity).setText(identity);
    }

    @Override
    public void showBadgeValue(String value) {
        text(R.id.tv_badge).setText(value);
    }

    @Override
    public void showHead(String url) {
        // Picasso shows the bundled default head while loading. showDefaultHead sets a resource
        // directly with no network load.
        Picasso.with(getContext()).load(url).placeholder(R.mipmap.default_head_user).into(ivHead);
    }

    @Override
    public void showDefaultHead(int resId) {
        ivHead.setImageResource(resId);
    }

    @Override
    public void showNickname(String nickname) {
        text(R.id.tv_nickname).setText(nickname);
    }

    @Override
    public void showHouseInfo(String info) {
        text(R.id.tv_house).setText(info);
    }

    @Override
    public void showPendingPayCount(int count) {
        text(R.id.tv_pay_count).setText(String.valueOf(count));
    }

    @Override
    public void showPendingReceiptCount(int count) {
        text(R.id.tv_receive_count).setText(String.valueOf(count));
    }

    @Override
    public void showPendingEvaluationCount(int count) {
        text(R.id.tv_evaluate_count).setText(String.valueOf(count));
    }

    @Override
    public void showAllOrdersCount(int count) {
        // For example, a count of 3 reads 全部订单(3).
        text(R.id.tv_all_orders).setText("全部订单(" + count + ")");
    }

    /**
     * The cast requires this fragment to be hosted by MainActivity; any other host throws
     * ClassCastException.
     */
    @Override
    public void jumpTabPage(int index) {
        ((MainActivity) getActivity()).showTab(index);
    }

    @Override
    public void openLogin() {
        open(LoginActivity.class);
    }

    @Override
    public void openProfile() {
        open(ProfileActivity.class);
    }

    @Override
    public void openOrders() {
        // Uses the same order screen as the three filtered entries, with the ALL_ORDERS filter.
        openOrders(OrderListPresenter.OrderType.ALL_ORDERS);
    }

    @Override
    public void openRepairs() {
        open(RepairListActivity.class);
    }

    @Override
    public void openRepairActivity() {
        open(RepairActivity.class);
    }

    @Override
    public void openComplaintList() {
        open(ComplaintListActivity.class);
    }

    @Override
    public void openSettings() {
        open(SettingsActivity.class);
    }

    @Override
    public void openAbout() {
        Intent intent = new Intent(getActivity(), AgreementActivity.class);
        intent.putExtra("title", "关于我们");
        // A local asset page shown in the agreement screen under a fixed title.
        intent.putExtra("url", "file:///android_asset/about.html");
        startActivity(intent);
    }

    @Override
    public void openCall() {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call. The number is read from AccountStore at tap time.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AccountStore.getInstance().getServiceTel())));
    }

    @Override
    public void openHousesActivity() {
        open(HousesActivity.class);
    }

    @Override
    public void openBindHousesActivity() {
        // 选小区后选房屋，返回 CommunityId
        Intent intent = new Intent(getActivity(), SelectCityActivity.class);
        intent.putExtra(SelectCityActivity.IsSelectHouse, true);
        // The chosen house comes back under REQUEST_HOUSE to onActivityResult.
        startActivityForResult(intent, REQUEST_HOUSE);
    }

    @Override
    public void openBindCommunityActivity() {
        // Binding a community uses the same flow as binding a house, so both end in
        // onCommunityBound.
        openBindHousesActivity();
    }

    @Override
    public void openHouseUserActivity() {
        open(HouseUserActivity.class);
    }

    @Override
    public void openUserListActivity() {
        open(UserListActivity.class);
    }
}
