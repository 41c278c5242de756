/*
 * Contract for the listing search screen. The presenter starts from an Intent and then runs
 * getLeaseHouseList one page at a time with the current type, keyword, city, community, room size
 * and price range. Three drop-down menus change those filters. A city choice leads to
 * getCommunityList and then a community choice; room size and price come from lists the View
 * prepares. Each menu has its own text, colour, arrow icon, show and Dismiss calls, so its header
 * can reflect open and selected state.
 */
package contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Lease.QualityRoomsBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.ui.Base.BaseView;
import thwy.cust.android.view.CitySortModel;

/**
 * 房源列表的契约: 城市/小区、户型、价格三个筛选菜单
 */
public interface LeaseListContract {
    interface View extends BaseView {
        void initTitleBar(String title);

        void initListener();

        void initLvLease();

        void initMaterialRefresh();

        void enableLoadMore(boolean enable);

        void initPopupView();

        void initSizeData();

        /** 按类型(整租/合租/出售)准备价格菜单 */
        void initAmountData(String leaseType);

        void initLvAdapter();

        void initLvCity();

        void initLvCommunity();

        /** 获取城市列表 */
        void getCity();

        void getCommunityList(String cityName);

        /**
         * Every filter travels as a String, next to the int page index and size.
         */
        void getLeaseHouseList(String leaseType, String keyword, String cityName, String communityId,
                               String roomSize, String amountRange, int pageIndex, int pageSize);

        void setCityList(List<CitySortModel> list);

        void setCommunityList(List<CommunityBean> list);

        void setLeaseHouseList(List<QualityRoomsBean> list);

        void addLeaseHouseList(List<QualityRoomsBean> list);

        void setNoContentVisible(int visible);

        void setTvCityText(String text);

        void setTvCityTextColor(int colorRes);

        void setIvCityImage(int resId);

        void showCityMenu();

        void DismissCityPopupWindow();

        void setTvSizeText(String text);

        void setTvSizeTextColor(int colorRes);

        void setIvSizeImage(int resId);

        void showSizeMenu();

        void DismissSizePopupWindow();

        void setTvAmountText(String text);

        void setTvAmountTextColor(int colorRes);

        void setIvAmountImage(int resId);

        void showAmountMenu();

        void DismissAmountPopupWindow();
    }

    interface Presenter {
        void initFromIntent(Intent intent);

        void loadList();

        void nextPage();

        void setKeyword(String keyword);

        /**
         * Cities arrive as CityBean, while the View's setCityList takes CitySortModel.
         */
        void onCitiesLoaded(List<CityBean> result);

        void onCitySelected(String cityName);

        void onCommunitiesLoaded(List<CommunityBean> result);

        void onCommunitySelected(CommunityBean community);

        void openCityMenu();

        void closeCityMenu();

        void onRoomSizeSelected(String roomSize);

        void openSizeMenu();

        void closeSizeMenu();

        void onAmountSelected(String amount);

        void openAmountMenu();

        void closeAmountMenu();

        /**
         * One page of results, for the View's setLeaseHouseList or addLeaseHouseList,
         * enableLoadMore and setNoContentVisible to show.
         */
        void onLeaseListLoaded(List<QualityRoomsBean> response);
    }
}
