/*
 * Contract for the "me" page. The presenter loads user info, order counts, identity and houses
 * through the View, then gets each answer back as a String or Object to parse. It pushes the parts
 * to the show setters, such as phone, community, identity, avatar and the four order counts. Taps
 * on the page route through Presenter methods to the View's open navigation: login, profile,
 * orders, repairs, houses and settings, plus logout.
 */
package contract;

import thwy.cust.android.ui.Base.BaseView;

/**
 * "我的"页的契约
 */
public interface UserContract {
    interface View extends BaseView {
        void initRefresh();

        void loadUserInfo();

        void loadOrdersCount();

        /** 获取用户身份 */
        void loadUserDetail(String mobile, String communityId, String roomId);

        /** 获取用户在该小区的房屋 */
        void loadBuildings(String communityId, String userId, String mobile);

        void showPhone(String phone);

        void showUserId(String userId);

        void showCommunity(String commName);

        void showIdentity(String identity);

        void showBadgeValue(String value);

        void showHead(String url);

        /**
         * Takes a resource id, where showHead takes a url.
         */
        void showDefaultHead(int resId);

        void showNickname(String nickname);

        void showHouseInfo(String info);

        void showPendingPayCount(int count);

        void showPendingReceiptCount(int count);

        void showPendingEvaluationCount(int count);

        void showAllOrdersCount(int count);

        void jumpTabPage(int index);

        void openLogin();

        void openProfile();

        void openOrders();

        void openRepairs();

        void openRepairActivity();

        void openComplaintList();

        void openSettings();

        void openAbout();

        void openCall();

        void openHousesActivity();

        void openBindHousesActivity();

        void openHouseUserActivity();

        void openBindCommunityActivity();

        void openUserListActivity();
    }

    interface Presenter {
        void onStart();

        void loadUserInfo();

        void refresh();

        void checkOwnerRole(String roomRole);

        /**
         * Unlike the other parsed callbacks, this takes an Object rather than a String.
         */
        void onHouseUserParsed(Object result);

        void onUserDetailParsed(String result);

        void onOrderCountParsed(String result);

        void openUserProfile();

        void openOrderList();

        void openRepairList();

        void onHouseManagementClick();

        void onSettingsClick();

        void onBindHouseClick();

        void onAboutClick();

        void onTabSelected(int index);

        void onServiceClick();

        void onCommunityBound(String communityId);

        void onHousesParsed(String result);

        void openContact();

        void openHouseList();

        void openUserList();

        void logout();
    }
}
