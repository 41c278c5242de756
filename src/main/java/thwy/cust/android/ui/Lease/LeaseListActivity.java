/*
 * Lease list screen in which LeaseListPresenter holds the filter and page state, while this class
 * only shows views and sends requests. onCreate looks up the views and hands the launch Intent to
 * the presenter. The city, community and list requests report back through
 * presenter.onCitiesLoaded, onCommunitiesLoaded and onLeaseListLoaded. What should be shown comes
 * in through setCityList, setCommunityList, setLeaseHouseList and addLeaseHouseList. Menu taps,
 * search and pull gestures are all forwarded to the presenter, and the remaining setters only
 * change label text, colours, icons and popups.
 */
package thwy.cust.android.ui.Lease;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contract.LeaseListContract;
import http.RequestCallback;
import presenter.LeaseListPresenter;
import thwy.cust.android.R;
import thwy.cust.android.bean.Lease.QualityRoomsBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.view.CitySortModel;

/**
 * 房源列表: 关键字搜索, 城市/小区、户型、价格三个下拉菜单, 分页加载
 */
public class LeaseListActivity extends BaseActivity implements LeaseListContract.View, LeaseRoomAdapter.OnRoomClickListener {
    /**
     * Extra key whose value is the list type, such as "房屋整租" sent by LeaseFragment.
     */
    public static final String LEASE_TYPE = "LEASE_TYPE";
    /**
     * Menu labels; the tapped label itself, not its index, is what the presenter receives.
     */
    private static final String[] SIZES = {"全部", "一室", "二室", "三室", "四室", "五室及以上"};
    private static final String[] RENTS = {"全部", "500元以下", "500-1000元", "1000-1500元", "1500-2000元",
            "2000-3000元", "3000-4500元", "4500-5500元", "5500元以上"};
    /**
     * Sale price brackets, used when the list type has no 租; types containing 租 use RENTS.
     */
    private static final String[] PRICES = {"全部", "50万元以下", "50-80万元", "80-130万元", "130-200万元",
            "200-300万元", "300-400万元", "400-500万元", "500万元以上"};

    private LeaseListContract.Presenter presenter;
    private LeaseRoomAdapter adapter;
    private MaterialRefreshLayout refresh;
    private RecyclerView rvLease;
    private TextView tvCity, tvSize, tvAmount;
    private PopupWindow cityPopup, sizePopup, amountPopup;
    private ListView lvCity, lvCommunity, lvSize, lvAmount;
    /**
     * Kept in the same order as the names shown in lvCity and lvCommunity, so a tapped position
     * indexes straight into them; empty until the first set call.
     */
    private List<CitySortModel> cities = new ArrayList<>();
    private List<CommunityBean> communities = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        setContentView(R.layout.activity_lease_list);
        // Views are looked up before the presenter is created, since the View methods read these
        // fields.
        refresh = findViewById(R.id.refresh);
        rvLease = findViewById(R.id.rv_view);
        tvCity = findViewById(R.id.tv_city);
        tvSize = findViewById(R.id.tv_size);
        tvAmount = findViewById(R.id.tv_amount);
        presenter = new LeaseListPresenter(this);
        presenter.initFromIntent(getIntent());
    }

    @Override
    public void initTitleBar(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        EditText etSearch = findViewById(R.id.et_search);
        // The keyword is trimmed first, so a box holding only spaces sends an empty string.
        findViewById(R.id.tv_submit).setOnClickListener(v -> presenter.setKeyword(etSearch.getText().toString().trim()));
        tvCity.setOnClickListener(v -> presenter.openCityMenu());
        tvSize.setOnClickListener(v -> presenter.openSizeMenu());
        tvAmount.setOnClickListener(v -> presenter.openAmountMenu());
    }

    @Override
    public void initLvLease() {
        rvLease.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initMaterialRefresh() {
        // Pulling down reloads through loadList and pulling up asks for nextPage; enableLoadMore
        // decides whether pulling up is offered at all.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.nextPage();
            }
        });
    }

    @Override
    public void enableLoadMore(boolean enable) {
        refresh.setLoadMore(enable);
    }

    /**
     * Must run before initLvCity, initLvCommunity, initSizeData and initAmountData, which read the
     * list views found here.
     */
    @Override
    public void initPopupView() {
        // The same pop_lease_menu layout is inflated three times; only the city copy makes its
        // second list, lv_community, visible.
        View cityView = LayoutInflater.from(this).inflate(R.layout.pop_lease_menu, null);
        lvCity = cityView.findViewById(R.id.lv_menu);
        lvCommunity = cityView.findViewById(R.id.lv_community);
        lvCommunity.setVisibility(View.VISIBLE);
        cityPopup = popup(cityView, presenter::closeCityMenu);
        View sizeView = LayoutInflater.from(this).inflate(R.layout.pop_lease_menu, null);
        lvSize = sizeView.findViewById(R.id.lv_menu);
        sizePopup = popup(sizeView, presenter::closeSizeMenu);
        View amountView = LayoutInflater.from(this).inflate(R.layout.pop_lease_menu, null);
        lvAmount = amountView.findViewById(R.id.lv_menu);
        amountPopup = popup(amountView, presenter::closeAmountMenu);
    }

    private PopupWindow popup(View content, PopupWindow.OnDismissListener onDismiss) {
        // Focusable (last argument true), so the popup takes key events and back closes it;
        // outsideTouchable lets a tap outside close it too. Every way of closing reaches
        // onDismiss, so the presenter always hears of it.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(onDismiss);
        return popup;
    }

    private void fill(ListView listView, List<String> items) {
        // Each call replaces the adapter, so the list shows just the names given.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }

    @Override
    public void initSizeData() {
        fill(lvSize, Arrays.asList(SIZES));
        // Example: tapping position 2 sends "二室".
        lvSize.setOnItemClickListener((parent, view, position, id) -> presenter.onRoomSizeSelected(SIZES[position]));
    }

    @Override
    public void initAmountData(String leaseType) {
        // Example: "房屋合租" contains 租 and gets RENTS, while "房屋出售" gets PRICES. The lambda keeps
        // the chosen array, so a position maps to the label shown.
        String[] amounts = leaseType.contains("租") ? RENTS : PRICES;
        fill(lvAmount, Arrays.asList(amounts));
        lvAmount.setOnItemClickListener((parent, view, position, id) -> presenter.onAmountSelected(amounts[position]));
    }

    @Override
    public void initLvAdapter() {
        adapter = new LeaseRoomAdapter(this, this);
        rvLease.setAdapter(adapter);
    }

    @Override
    public void initLvCity() {
        // Passes the city's name, not the model.
        lvCity.setOnItemClickListener((parent, view, position, id) -> presenter.onCitySelected(cities.get(position).getName()));
    }

    @Override
    public void initLvCommunity() {
        lvCommunity.setOnItemClickListener((parent, view, position, id) -> presenter.onCommunitySelected(communities.get(position)));
    }

    @Override
    public void getCity() {
        // The app's package name goes with the city request. Gson needs the TypeToken to keep the
        // List<CityBean> element type, which erasure would otherwise lose.
        addRequest(ApiService.getCityList(getPackageName()), new Callback() {
            @Override
            protected void onResult(boolean successful, String result) {
                if (successful) {
                    presenter.onCitiesLoaded(new Gson().<List<CityBean>>fromJson(result, new TypeToken<List<CityBean>>() {}.getType()));
                } else {
                    showMsg(result);
                }
            }
        });
    }

    @Override
    public void getCommunityList(String cityName) {
        addRequest(ApiService.getCommunityList(cityName), new Callback() {
            @Override
            protected void onResult(boolean successful, String result) {
                if (successful) {
                    presenter.onCommunitiesLoaded(new Gson().<List<CommunityBean>>fromJson(result, new TypeToken<List<CommunityBean>>() {}.getType()));
                } else {
                    showMsg(result);
                }
            }
        });
    }

    @Override
    public void getLeaseHouseList(String leaseType, String keyword, String cityName, String communityId,
                                  String roomSize, String amountRange, int pageIndex, int pageSize) {
        // All filters are passed to ApiService.getLeaseList as given; only a success reaches
        // onLeaseListLoaded, as the rooms parsed by LeaseRoomAdapter.parse.
        addRequest(ApiService.getLeaseList(leaseType, keyword, cityName, communityId, roomSize, amountRange, pageIndex, pageSize), new Callback() {
            @Override
            protected void onResult(boolean successful, String result) {
                if (successful) {
                    presenter.onLeaseListLoaded(LeaseRoomAdapter.parse(result));
                } else {
                    showMsg(result);
                }
            }

            @Override
            protected void onFinish() {
                // Both indicators are stopped, whichever gesture started the request.
                refresh.finishRefresh();
                refresh.finishRefreshLoadMore();
            }
        });
    }

    /** Shows a failed connection. */
    private abstract class Callback extends RequestCallback {
        /**
         * Subclasses supply only onResult; of the three, only the list request also overrides
         * onFinish.
         */
        @Override
        protected void onError(Throwable throwable, boolean isOnCallback, String message) {
            showMsg(message);
        }
    }

    @Override
    public void setCityList(List<CitySortModel> list) {
        // Names are added in list order, keeping cities and the lvCity positions in step.
        cities = list;
        List<String> names = new ArrayList<>();
        for (CitySortModel city : list) names.add(city.getName());
        fill(lvCity, names);
    }

    @Override
    public void setCommunityList(List<CommunityBean> list) {
        // Same pairing as setCityList: communities and the lvCommunity rows share positions.
        communities = list;
        List<String> names = new ArrayList<>();
        for (CommunityBean community : list) names.add(community.getCommName());
        fill(lvCommunity, names);
    }

    @Override
    public void setLeaseHouseList(List<QualityRoomsBean> list) {
        // setLeaseHouseList and addLeaseHouseList differ only in calling LeaseRoomAdapter's
        // setList versus its addList.
        adapter.setList(list);
    }

    @Override
    public void addLeaseHouseList(List<QualityRoomsBean> list) {
        adapter.addList(list);
    }

    @Override
    public void setNoContentVisible(int visible) {
        // Looked up on each call; takes a View visibility constant.
        findViewById(R.id.rl_no_content).setVisibility(visible);
    }

    @Override
    public void setTvCityText(String text) {
        tvCity.setText(text);
    }

    @Override
    public void setTvCityTextColor(int colorRes) {
        // Takes a colour resource id, resolved here with ContextCompat.getColor.
        tvCity.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    @Override
    public void setIvCityImage(int resId) {
        // The drawable goes to the right of the text; 0 in the other slots leaves them empty.
        tvCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    @Override
    public void showCityMenu() {
        // All three menus drop down under ll_menu.
        cityPopup.showAsDropDown(findViewById(R.id.ll_menu));
    }

    @Override
    public void DismissCityPopupWindow() {
        // Dismissing also runs the popup's onDismiss listener, so presenter.closeCityMenu is
        // called as well.
        cityPopup.dismiss();
    }

    @Override
    public void setTvSizeText(String text) {
        tvSize.setText(text);
    }

    @Override
    public void setTvSizeTextColor(int colorRes) {
        tvSize.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    @Override
    public void setIvSizeImage(int resId) {
        tvSize.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    @Override
    public void showSizeMenu() {
        // Like the city menu, this shows as a drop-down anchored under ll_menu.
        sizePopup.showAsDropDown(findViewById(R.id.ll_menu));
    }

    @Override
    public void DismissSizePopupWindow() {
        // Also triggers presenter.closeSizeMenu through the popup's dismiss listener.
        sizePopup.dismiss();
    }

    @Override
    public void setTvAmountText(String text) {
        tvAmount.setText(text);
    }

    @Override
    public void setTvAmountTextColor(int colorRes) {
        tvAmount.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    @Override
    public void setIvAmountImage(int resId) {
        tvAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    @Override
    public void showAmountMenu() {
        amountPopup.showAsDropDown(findViewById(R.id.ll_menu));
    }

    @Override
    public void DismissAmountPopupWindow() {
        // Also triggers presenter.closeAmountMenu through the popup's dismiss listener.
        amountPopup.dismiss();
    }

    @Override
    public void onRoomClick(QualityRoomsBean room) {
        // Same as in LeaseFragment: only the room id goes to the detail screen.
        startActivity(LeaseHouseDetailActivity.intent(this, room.getId()));
    }
}
