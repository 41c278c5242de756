/*
 * Groups the view and presenter interfaces of the city picker. The presenter holds the state and
 * makes the decisions. The view offers setup hooks, request triggers, list setters and three
 * exits: return a community, open the house picker, or return a city.
 */
package thwy.cust.android.ui.SelectCity;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Base.SectionBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 契约接口类,用于统一管理view 和 presenter
 */
public interface SelectCityContract {
    /**
     * Empty interface, implemented by SelectCityModule.
     */
    interface Model {}

    interface View extends BaseView {
        void initTitleBar();
        void initListener();
        void initRecyclerView();
        void initSideBar();
        /**
         * These start the requests whose JSON results the view passes back to showCityList and
         * showCommunityList.
         */
        void initCity();
        void initCommunity(String city);
        void getMyLocation();
        void setLocationCity(String city);

        void setTvTitleText(String text);
        void setTvTitleLeftText(String text);

        void setCityList(List<SectionBean<CityBean>> list);
        void setCommunityList(List<SectionBean<CommunityBean>> list);

        void setResult(CommunityBean community);
        void toSelectActivity(String myCommunityId);
        void setCityResult(CityBean city);

        void exit();
    }

    interface Presenter {
        void handleIntent(Intent intent);

        void loadData();

        /**
         * Each takes a JSON array of city or community objects, and the view passes "[]" on
         * failure.
         */
        void showCityList(String json);
        void onCitySelected(CityBean cityBean);
        void onLocationChanged(String city);
        void showCommunityList(String json);
        void onCommunitySelected(CommunityBean community);

        void onBack();
    }
}
