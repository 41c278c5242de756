/*
 * Hosts a two-step picker: first a list of cities, then the communities of the chosen city, both
 * shown in one RecyclerView whose adapter content is swapped between the steps. onCreate builds
 * the Dagger component, injects the ApiService, gets the presenter and lets it drive setup through
 * handleIntent. onResume asks the presenter to load data and starts location updates, and onStop
 * stops them. Server responses arrive as raw JSON strings that are handed to the presenter, which
 * parses them and calls back into the list setters here. Row taps and both back paths go to the
 * presenter, which decides whether to return a result, open the house picker or step back to the
 * city list.
 */
package thwy.cust.android.ui.SelectCity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.List;

import javax.inject.Inject;

import adapter.CityListAdapter;
import app.databinding.ActivitySelectCityBinding;
import http.RequestCallback;

import thwy.cust.android.R;
import thwy.cust.android.bean.Base.SectionBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.SelectHouse.SelectHouseActivity;
import thwy.cust.android.utils.LocationHelper;

public class SelectCityActivity extends BaseActivity implements CityListAdapter.CitySelectListener, SelectCityContract.View {
    /**
     * Intent extra keys read by the presenter in handleIntent: IsSelect makes a city tap return
     * that city at once, and IsSelectHouse makes a community tap open the house picker instead of
     * returning the community.
     */
    public static final String IsSelect = "IsSelect";
    public static final String IsSelectHouse = "isHouse";
    /**
     * Extra key under which setResult(CommunityBean) returns the chosen community to the caller.
     */
    public static final String result_community_bean = " result_community_bean";

    /**
     * Set by SelectCityComponentImpl.inject from the app component, and used by initCity and
     * initCommunity for their requests.
     */
    @Inject
    protected ApiService service;

    private ActivitySelectCityBinding binding;
    private CityListAdapter adapter;
    private LocationHelper locationHelper;
    private SelectCityContract.Presenter presenter;

    //百度定位监听器
    private class PostLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is logged and dropped, so the presenter keeps its previous city.
            if (location == null) {
                Log.e("sssss", "location  Null");
                return;
            }
            // The presenter update is deferred through post instead of running inside the location
            // callback.
            post(new Runnable() {
                @Override
                public void run() {
                    Log.e("sssss", "" + location.getCity());
                    presenter.onLocationChanged(location.getCity());
                }
            });

        }
    }

    /**
     * This is the listener registered with LocationHelper in onCreate and in startLocation. It
     * passes the fix's city name straight to the presenter, which ignores empty names.
     */
    public class CityLocationListener extends BDAbstractLocationListener {

        /**
         * 接收异步返回的定位结果，参数是BDLocation类型参数。
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                Log.e("sssss", "location  Null");
            } else {
                Log.e("sssss", "city:" + location.getCity());
                presenter.onLocationChanged(location.getCity());
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_city);
        //IOC注入
        SelectCityComponent component = SelectCityComponentImpl.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(new ActivityModule(this))
                .setSelectCityModule(new SelectCityModule(this))
                .build();
        // Injection must run before any request, because initCity and initCommunity read the
        // injected service.
        component.inject(this);
        // getPresenter builds a new presenter on every call, so it is fetched once here and kept
        // in the field.
        presenter = component.getPresenter();
        // handleIntent reads the mode flags and then calls initTitleBar, initListener,
        // initRecyclerView and initSideBar, so the adapter exists before onResume loads data.
        presenter.handleIntent(getIntent());

        //定位
        locationHelper = LocationHelper.getInstance();
        // startLocation reuses this helper while the field is non-null, so it does not register a
        // second listener.
        locationHelper.registerListener(new CityLocationListener());
    }


    @Override
    public void initTitleBar() {

    }

    @Override
    public void initListener() {
        // The title-bar back button and the hardware back key both go through presenter.onBack,
        // which either steps back from the community list or exits.
        binding.titleBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onBack();
            }
        });
    }

    @Override
    public void initRecyclerView() {
        adapter = new CityListAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_recyclerview_divider_eeeeee));
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initSideBar() {

    }

    @Override
    public void initCity() {
        // Requests the city list keyed by the app package name. On failure or error the presenter
        // still gets an empty JSON array, so the list shows the location section with no manual
        // entries.
        addRequest(service.getCityList(getPackageName()), new RequestCallback() {
            @Override
            protected void onResult(boolean isSucceed, Object result) {
                if (isSucceed) {
                    presenter.showCityList(result.toString());
                } else {
                    showMsg(result.toString());
                    presenter.showCityList("[]");

                }
            }

            @Override
            protected void onError(Throwable t, boolean isOnCallback, String message) {
                showMsg(message);
                presenter.showCityList("[]");
            }

            @Override
            protected void onStart() {
                // The progress indicator is shown when the request starts and hidden when it
                // finishes.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void initCommunity(String city) {
        // Follows the same pattern as initCity, but for the selected city's communities. Failure
        // paths pass "[]", so the list becomes an empty community section.
        addRequest(service.getCommunityList(city), new RequestCallback() {
            @Override
            protected void onResult(boolean isSucceed, Object result) {
                if (isSucceed) {
                    presenter.showCommunityList(result.toString());
                } else {
                    presenter.showCommunityList("[]");
                    showMsg(result.toString());
                }
            }

            @Override
            protected void onError(Throwable t, boolean isOnCallback, String message) {
                showMsg(message);
                presenter.showCommunityList("[]");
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

    /**
     * Called from onStop. It stops and releases the helper but leaves the field set, so the next
     * startLocation calls start on the same instance.
     */
    private void stopLocation() {
        if (locationHelper != null) {
            locationHelper.stop();
            locationHelper.release();
        }
    }

    @Override
    public void getMyLocation() {
        Log.e("sssss", "ssssssssssssssss");
    }

    @Override
    public void setTvTitleText(String text) {
        binding.titleBar.tvTitle.setText(text);
    }

    @Override
    public void setLocationCity(String city) {
        // Only the adapter's location row is updated here. The presenter also keeps the name, so
        // the next showCityList rebuilds that row with it.
        adapter.setLocationCity(city);
    }

    @Override
    public void setTvTitleLeftText(String text) {

    }

    @Override
    public void setResult(CommunityBean community) {
        Intent intent = new Intent();
        intent.putExtra(result_community_bean, community);
        setResult(RESULT_OK, intent);
        exit();
    }

    @Override
    public void toSelectActivity(String communityId) {
        Intent intent = new Intent();
        // Opens the house picker for this community. 0xF004 is the request code that
        // onActivityResult checks.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(SelectCityActivity.this, SelectHouseActivity.class);
        intent.putExtra("communityId", communityId);
        startActivityForResult(intent, 0xF004);
    }

    @Override
    public void setCityResult(CityBean city) {
        Intent intent = new Intent();
        // Only the city name is returned, under the key "City".
        intent.putExtra("City", city.getCity());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful house pick is passed up: the CommunityId extra from the house picker is
        // copied into this activity's own result, and the activity finishes. Any other result code
        // leaves this screen open.
        if (requestCode == 0xF004) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("CommunityId", data.getStringExtra("CommunityId"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void setCityList(List<SectionBean<CityBean>> list) {
        // City and community lists share one adapter, so each call replaces whatever the other
        // step was showing.
        adapter.setList(list);
    }

    @Override
    public void setCommunityList(List<SectionBean<CommunityBean>> list) {
        adapter.setList(list);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void onSelectCity(CityBean city) {
        presenter.onCitySelected(city);
    }

    @Override
    public void onSelectCommunity(CommunityBean community) {
        presenter.onCommunitySelected(community);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to the presenter, so leaving the community list
        // returns to the city list instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            presenter.onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the house picker, so the current step's
        // list is requested from the server again each time.
        presenter.loadData();
        startLocation();
    }


    @Override
    protected void onStop() {
        super.onStop();
        stopLocation();
    }

    private void startLocation() {

        // The permission callback only reports a denial, and the start call below does not wait
        // for it.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, granted -> {
            if (!granted) {
                showMsg("APP未授权定位权限,请到设置中打开授权");
            }
        });

        // The helper is re-created and its listener registered only when the field is null.
        if (locationHelper == null) {
            locationHelper = LocationHelper.getInstance();
            locationHelper.registerListener(new CityLocationListener());
        }
        //开始定位
        locationHelper.start();
    }

}
