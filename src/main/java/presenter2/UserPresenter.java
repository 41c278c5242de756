/*
 * Presents the user tab: profile, role badge, order counts and the house and community actions.
 * Stored state is read from UserModel on each call, while network loads are handed to view methods
 * whose JSON results return through the on...Parsed callbacks and are decoded with Gson.
 * onCommunityBound records communityId, clears saved houses and asks for buildings; onHousesParsed
 * then uses that id to choose the house to save, so the two must run in that order. Several click
 * handlers check login, then community, then house, in that order, before navigating.
 */
package presenter2;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import contract.UserContract;
import com.google.gson.reflect.TypeToken;
import thwy.cust.android.R;
import thwy.cust.android.app.AccountStore;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.User.HouseUserBean;
import thwy.cust.android.bean.User.UserDetailBean;
import thwy.cust.android.bean.shop.OrderCountBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.EmptyUtils;

/**
 * Presenter for the user tab. identity holds the last resolved role. It starts as "游客" and goes
 * back to it when nobody is logged in.
 */
public class UserPresenter implements UserContract.Presenter{
    private UserContract.View view;
    private UserModel userModel;

    /**
     * Community id from the last onCommunityBound; onHousesParsed keeps only houses of this
     * community, and saves nothing while it is null.
     */
    private String communityId;
    private String identity;

    @Inject
    public UserPresenter(UserContract.View view) {
        this.view = view;
        this.userModel = new UserModel();

        identity = "游客";
    }

    @Override
    public void onStart() {
        view.initRefresh();
    }

    @Override
    public void loadUserInfo() {
        // With no stored user, only an empty community, the visitor identity and a zero badge are
        // shown. Phone, id and details stay untouched.
        UserBean userBean = userModel.loadUserBean();
        if (userBean == null) {
            identity = "游客";
            view.showCommunity("");
            view.showIdentity(identity);
            view.showBadgeValue("0");
            return;
        }
        // Phone and id are shown before the community check, so a logged-in user without a
        // community still sees them.
        view.showPhone(userBean.getMobile());
        view.showUserId(userBean.getId());

        CommunityBean communityBean = userModel.loadCommunity();
        HousesBean housesBean = userModel.loadHousesBean();

        view.showCommunity(communityBean == null ? "" : communityBean.getCommName());


        // If either the community or the house is missing, the visitor role and a zero badge are
        // shown without a request, and the identity field is left as it was.
        if (communityBean == null || housesBean == null) {
            view.showIdentity("游客");
            view.showBadgeValue("0");
        } else {
            // 刷新用户身份
            view.loadUserDetail(userBean.getMobile(), communityBean.getId(),housesBean.getRoomID());
        }
    }

    @Override
    public void refresh() {
        // Both loads go through the view, which performs the requests and later calls back into
        // this presenter.
        view.loadUserInfo();
        view.loadOrdersCount();
    }

    @Override
    public void checkOwnerRole(String roomRole) {
        // Only an exact match with "业主" opens the complaint list; any other role shows a message.
        if (!roomRole.equals("业主")) {
            view.showMsg("你不是此房屋业主");
            return;
        }

        view.openComplaintList();
    }

    @Override
    public void onHouseUserParsed(Object result) {
        Gson gson = new Gson();
        Type type = new TypeToken<HouseUserBean>() {}.getType();
        // The result is turned into a string before parsing, so any object whose string form is
        // the JSON of one HouseUserBean works.
        HouseUserBean houseUser = gson.fromJson(result.toString(), type);

        if (houseUser != null) {
            // Flags are checked in a fixed priority of owner, family member, then tenant; for
            // example IsCust 0, IsHousehold 1 and IsTenant 1 resolve to "家属", and values of 0 or
            // less everywhere give "游客".
            if (houseUser.getIsCust() > 0) {
                identity = "业主";
            } else if (houseUser.getIsHousehold() > 0) {
                identity = "家属";
            } else if (houseUser.getIsTenant() > 0) {
                identity = "租户";
            } else {
                identity = "游客";
            }

            view.showIdentity(identity);
            // The badge shows the binding count taken from the same record.
            view.showBadgeValue(houseUser.getBindingCount());
        } else {
            // Gson returns null for empty input; the visitor role is shown, but the identity field
            // keeps its previous value.
            view.showIdentity("游客");
            view.showBadgeValue("0");
        }
    }

    @Override
    public void onUserDetailParsed(String result) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<UserDetailBean>>() {}.getType();
        // Only the first element is used; an empty or null result leaves the head picture and
        // nickname unchanged.
        List<UserDetailBean> userDetailBeans = gson.fromJson(result, type);
        if (userDetailBeans == null)
            userDetailBeans = new ArrayList<>();

        if (userDetailBeans.size() > 0) {
            UserDetailBean user = userDetailBeans.get(0);
            // A missing or empty picture falls back to the bundled default head resource.
            if (!EmptyUtils.isEmpty(user.getUserPic())) {
                view.showHead(user.getUserPic());
            } else {
                view.showDefaultHead(R.mipmap.default_head_user);
            }
            view.showNickname(user.getNickName());
        }
    }

    @Override
    public void onOrderCountParsed(String result) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<OrderCountBean>>() {}.getType();
        List<OrderCountBean> ordersBeanList = gson.fromJson(result, type);
        // Only the first element counts; a null or empty list gives null, which sets all four
        // counts to zero.
        OrderCountBean orderBean = ordersBeanList != null && ordersBeanList.size() > 0
                ? ordersBeanList.get(0) : null;

        if (orderBean != null) {
            view.showPendingPayCount(orderBean.getIsPay());
            view.showPendingReceiptCount(orderBean.getIsReceive());
            view.showPendingEvaluationCount(orderBean.getEvaluation());
            // The all-orders figure is the sum of the three counts; for example 2 to pay, 1 to
            // receive and 3 to evaluate shows 6.
            view.showAllOrdersCount(orderBean.getIsPay() + orderBean.getIsReceive()
                    + orderBean.getEvaluation());
        } else {
            view.showPendingPayCount(0);
            view.showPendingReceiptCount(0);
            view.showPendingEvaluationCount(0);
            view.showAllOrdersCount(0);
        }
    }

    @Override
    public void openUserProfile() {
        view.openProfile();
    }

    @Override
    public void openOrderList() {
        view.openOrders();
    }

    @Override
    public void openRepairList() {
        view.openRepairs();
    }

    @Override
    public void onHouseManagementClick() {
        // 前置条件：已登录、已选择小区，才允许管理房屋
        UserBean user = userModel.loadUserBean();
        HousesBean houses = userModel.loadHousesBean();
        CommunityBean community = userModel.loadCommunity();

        // The first missing prerequisite decides: no user asks for login even if the community is
        // also missing, and a user with a community but no house goes to the binding screen
        // instead of seeing a message.
        if (user == null) {
            view.showMsg("请先登录");
        } else if (community == null) {
            view.showMsg("请先选择小区");
        } else if (houses == null) {
            // 前往绑定房屋
            view.openBindHousesActivity();
        } else {
            view.openHousesActivity();
        }
    }

    @Override
    public void onSettingsClick() {
        view.openSettings();
    }

    @Override
    public void onBindHouseClick() {
        // 前置条件：已登录、已选择小区且已绑定房屋
        UserBean user = userModel.loadUserBean();
        HousesBean houses = userModel.loadHousesBean();
        CommunityBean community = userModel.loadCommunity();

        // Same order of checks as onHouseManagementClick, but a missing house only shows a message
        // here.
        if (user == null) {
            view.showMsg("请先登录");
        } else if (community == null) {
            view.showMsg("请先选择小区");
        } else if (houses == null) {
            view.showMsg("请先绑定房屋!");
        } else {
            view.openHouseUserActivity();
        }
    }

    @Override
    public void onAboutClick() {
        view.openAbout();
    }

    @Override
    public void onTabSelected(int index) {
        // 登录检查
        if (userModel.loadUserBean() == null) {
            view.openLogin();
            return;
        }

        view.jumpTabPage(index);
    }

    @Override
    public void onServiceClick() {
        // 前置条件：已登录且已选择小区
        if (userModel.loadUserBean() == null) {
            view.openLogin();
        } else if (userModel.loadCommunity() == null) {
            view.showMsg("请先在首页选择小区");
        } else {
            view.openRepairActivity();
        }
    }

    @Override
    public void onCommunityBound(String communityId) {
        // Stored before the login check, so a later onHousesParsed filters by this id even when no
        // request was sent here.
        this.communityId = communityId;
        UserBean user = userModel.loadUserBean();

        if (user == null) return;

        // Saved houses are cleared first, so until onHousesParsed saves a match, the
        // house-dependent actions treat the user as having no house.
        userModel.deleteAllHousesBean();
        view.loadBuildings(communityId, user.getId(), user.getMobile());
    }

    @Override
    public void onHousesParsed(String result) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<HousesBean>>() {}.getType();
        List<HousesBean> housesBeanList = gson.fromJson(result, type);
        if (housesBeanList == null)
            housesBeanList = new ArrayList<>();

        // Nothing is saved without a list or a communityId; houses from other communities are
        // skipped, and the first match is saved and shown as community name followed by room sign.
        if (housesBeanList.size() > 0 && !EmptyUtils.isEmpty(communityId)) {
            for (HousesBean housesBean : housesBeanList) {
                if (communityId.equals(housesBean.getCommunityID())) {
                    // 保存该房屋并更新用户界面
                    userModel.saveHousesBean(housesBean);
                    view.showHouseInfo(housesBean.getCommName() + housesBean.getRoomSign());
                    // 仅取用第一个匹配的房屋，停止循环
                    break;
                }
            }
        }
    }

    @Override
    public void openContact() {
        view.openCall();
    }

    @Override
    public void openHouseList() {
        view.openBindCommunityActivity();
    }

    @Override
    public void openUserList() {
        view.openUserListActivity();
    }

    @Override
    public void logout() {
        // 删除用户信息
        UserBean user = userModel.loadUserBean();
        // The user is read first because its mobile is the key removed from AccountStore; with no
        // stored user, only deleteAllUser runs before the login screen opens.
        if (user != null) {
            AccountStore.getInstance().remove(user.getMobile());
        }
        userModel.deleteAllUser();
        // 跳转登录页面
        view.openLogin();
    }
}
