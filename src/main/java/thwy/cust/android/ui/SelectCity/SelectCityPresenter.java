/*
 * Holds the picker's state and decides each step: with no selected city it loads and shows cities,
 * and with one it loads and shows that city's communities. The view starts the requests and
 * returns raw JSON here, which is parsed with Gson into section lists and pushed back to the view.
 * selectedCity marks the step: a city tap sets it, back clears it, and loadData reads it to choose
 * what to load. Two flags from the intent decide whether a city tap returns at once and whether a
 * community tap opens the house picker.
 */
package thwy.cust.android.ui.SelectCity;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.app.AccountStore;
import thwy.cust.android.bean.Base.SectionBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.utils.EmptyUtils;

public class SelectCityPresenter implements SelectCityContract.Presenter {
    private SelectCityContract.View view;
    private String locationCity ;//定位到的城市
    private String selectedCity;//选中的城市
    private boolean houseMode;//是否需要去选择房子
    private boolean selectMode;

    @Inject
    public SelectCityPresenter(SelectCityContract.View view) {
        this.view = view;
        // Placeholder shown in the location row until a fix arrives, and onCitySelected ignores
        // taps on this exact text.
        this.locationCity = "定位中...";
    }

    @Override
    public void handleIntent(Intent intent) {
        // Both flags default to false when the extras are missing.
        houseMode = intent.getBooleanExtra(SelectCityActivity.IsSelectHouse, false);
        selectMode = intent.getBooleanExtra(SelectCityActivity.IsSelect, false);
        view.initTitleBar();
        view.initListener();
        view.initRecyclerView();
        view.initSideBar();
    }

    @Override
    public void loadData() {
        // A null or empty selectedCity means the city step; otherwise the community step runs for
        // that city.
        if (EmptyUtils.isEmpty(selectedCity)) {
            view.setTvTitleLeftText("返回");
            view.setTvTitleText("城市");
            view.initCity();
        } else {
            view.setTvTitleLeftText("城市");
            view.setTvTitleText("项目");
            view.initCommunity(selectedCity);
        }
    }

    /**
     * 展示城市列表
     */
    @Override
    public void showCityList(String json) {
        Type type = new TypeToken<List<CityBean>>() {}.getType();
        List<CityBean> localList = new Gson().fromJson(json, type);
        // Gson returns null for input such as an empty string, so the list falls back to an empty
        // one.
        if(localList ==null){
            localList = new ArrayList<>();
        }
        List<SectionBean<CityBean>> list = new ArrayList<>();

        // The first section always holds one row with the located city name or the placeholder,
        // and the second section holds the server's cities.
        CityBean cityBean = new CityBean();
        cityBean.setCity(locationCity);
        List<CityBean> cityBeans = new ArrayList<>();
        cityBeans.add(cityBean);

        SectionBean<CityBean> sectionBean = new SectionBean<>();
        sectionBean.setSection("定位城市");
        sectionBean.setList(cityBeans);
        list.add(sectionBean);

        sectionBean = new SectionBean<>();
        sectionBean.setSection("手动选择");
        sectionBean.setList(localList);
        list.add(sectionBean);

        view.setCityList(list);
    }

    @Override
    public void onCitySelected(CityBean cityBean) {
        if (cityBean == null) {
            return;
        }
        // Taps on the placeholder row, or on a row with an empty name, do nothing.
        if (EmptyUtils.isEmpty(cityBean.getCity()) || cityBean.getCity().equals("定位中...")) {
            return;
        }
        selectedCity = cityBean.getCity();
        // In select mode the city is returned at once. Otherwise loadData now sees selectedCity
        // and requests its communities.
        if(selectMode){
            view.setCityResult(cityBean);
        }else{
            loadData();
        }
    }

    @Override
    public void onLocationChanged(String location) {
      // Empty names are ignored, so a failed lookup does not replace a city found earlier.
      if(EmptyUtils.isEmpty(location)){
          return;
      }
        Log.e("定位城市",location);
        locationCity = location;
        view.setLocationCity(locationCity);
    }

    /**
     * 展示Community List
     */
    @Override
    public void showCommunityList(String json) {
        Type type = new TypeToken<List<CommunityBean>>() {}.getType();
        List<CommunityBean> localList = new Gson().fromJson(json, type);
        if(localList ==null){
            localList = new ArrayList<>();
        }

        List<SectionBean<CommunityBean>> list = new ArrayList<>();
        SectionBean<CommunityBean> sectionBean = new SectionBean<>();
        // The result is a single section titled with the selected city.
        sectionBean.setSection("当前城市:" + selectedCity);
        sectionBean.setList(localList);
        list.add(sectionBean);

        view.setCommunityList(list);
    }

    @Override
    public void onCommunitySelected(CommunityBean communityBean) {
        if (communityBean == null) { return; }
        if (houseMode) {
            Log.e("查看社区服务电话001", communityBean.getTel() + "");
            // Stores the community's phone number in AccountStore before opening the house picker.
            AccountStore.getInstance().setServiceTel(communityBean.getTel());
            Log.e("查看社区服务电话003", AccountStore.getInstance().getServiceTel() + "");
            view.toSelectActivity(communityBean.getId());
        } else {
            view.setResult(communityBean);
        }
    }

    @Override
    public void onBack() {
        if (EmptyUtils.isEmpty(selectedCity)) {
            view.exit();
        } else {
            // Clearing selectedCity makes loadData show the city step again. For example, on a
            // city's community list, back sets "" and the city list is requested, and a second
            // back exits.
            selectedCity = "";
            loadData();
        }
    }
}
