/*
 * Drives a filtered, paged list of lease listings. The launching intent picks the lease type, and
 * each city, community, room-size, price or keyword choice updates a filter field and reloads.
 * Every request goes through loadList, which passes the lease type, all current filters and the
 * page to the view; the view fetches and returns results to onLeaseListLoaded. The loadingMore
 * flag links the paging steps: nextPage sets it, loadList keeps the advanced page while it is set,
 * and onLeaseListLoaded appends and clears it. City data is fetched once, on the first load.
 */
package presenter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import contract.LeaseListContract;
import thwy.cust.android.R;
import thwy.cust.android.bean.Lease.QualityRoomsBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.view.CharacterParser;
import thwy.cust.android.view.CitySortModel;
import thwy.cust.android.view.PinyinComparator;

public class LeaseListPresenter implements LeaseListContract.Presenter {

    /**
     * Sent as the first filter of every list request; the constructor defaults it to 整租 and
     * initFromIntent may override it.
     */
    private String leaseType = "";
    private LeaseListContract.View view;
    private boolean loadingMore;
    private int pageSize = 10;
    private int pageNo = 1;
    private String searchKeyword;
    private String cityName = "";
    private String communityId = "";
    private String roomSizeCode = "";
    private String amountRange;
    private int priceMin = 0;
    /**
     * priceMin and priceMax only serve to build amountRange, which is what the list request sends.
     */
    private int priceMax = 999999;
    /**
     * True until the first loadList call, which uses it to request the city list exactly once.
     */
    private boolean firstLoad;
    private UserModel userModel;
    private CharacterParser charParser;

    public LeaseListPresenter(LeaseListContract.View view) {
        this.view = view;
        this.userModel = new UserModel();
        charParser = CharacterParser.getInstance();
        this.firstLoad = true;
        leaseType = "整租";
    }

    @Override
    public void initFromIntent(Intent intent) {
        // The intent must carry LEASE_TYPE, since a switch on a null string throws; unknown values
        // keep the 整租 default.
        String roomType = intent.getStringExtra("LEASE_TYPE");
        switch (roomType){
            case "房屋整租":
                leaseType = "整租";
                break;
            case "房屋合租":
                leaseType = "合租";
                break;
            case "房屋出售":
                leaseType = "出售";
                break;
            default:
                break;
        }
        view.initTitleBar(roomType);
        view.initListener();
        view.initLvLease();
        view.initMaterialRefresh();
        view.enableLoadMore(true);
        view.initPopupView();
        view.initSizeData();
        // Price tiers depend on the lease type, so the type is resolved above before this call.
        view.initAmountData(leaseType);
        view.initLvAdapter();
        view.initLvCity();
        view.initLvCommunity();
        loadList();
    }

    @Override
    public void loadList() {
        if (firstLoad) {
            firstLoad = false;
            view.getCity();
        }
        // Any load that is not paging restarts at page one, so a filter or keyword change never
        // continues an earlier page count.
        if (!loadingMore) {
            pageNo = 1;
        }
        view.getLeaseHouseList(leaseType,searchKeyword,cityName,communityId,roomSizeCode,amountRange, pageNo, pageSize);
    }

    @Override
    public void nextPage() {
        // The page advances before loadList, and the set flag stops loadList from resetting it;
        // page 1 becomes page 2 and the results are appended.
        pageNo += 1;
        loadingMore = true;
        loadList();
    }

    @Override
    public void setKeyword(String keyword) {
        searchKeyword = keyword;
        loadList();
    }

    @Override
    public void onCitiesLoaded(List<CityBean> result) {
        List<CitySortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            String name = result.get(i).getCity();
            CitySortModel sortModel = new CitySortModel();
            sortModel.setName(name);
            // The first letter of the pinyin decides the index group; names whose first character
            // is not A to Z get no sort letter.
            String pinyin = charParser.getSelling(name);
            String sortString = pinyin.substring(0,1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Names whose pinyin starts with zhongqing are filed under C instead of Z.
                if (pinyin.startsWith("zhongqing")){
                    sortModel.setSortLetters("C");
                }else {
                    sortModel.setSortLetters(sortString.toUpperCase());
                }
            }
            mSortList.add(sortModel);
        }
        // The 全部 entry is inserted at index 0 after sorting, so it stays first regardless of where
        // the comparator would place #.
        Collections.sort(mSortList,new PinyinComparator());
        CitySortModel allCitiesModel = new CitySortModel();
        allCitiesModel.setName("全部");
        allCitiesModel.setSortLetters("#");
        mSortList.add(0,allCitiesModel);
        // A new city list resets the city filter, and the empty community call below clears the
        // community filter and list.
        cityName = "";
        view.setCityList(mSortList);
        onCommunitiesLoaded(null);
    }

    @Override
    public void onCitySelected(String cityName) {
        // Choosing 全部 clears both city and community filters and reloads at once; choosing a city
        // only asks for its communities, so the list reloads once a community is picked.
        if (cityName.equals("全部")){
            view.setTvCityText("城市");
            this.cityName = "";
            communityId = "";
            onCommunitiesLoaded(null);
            view.DismissCityPopupWindow();
            loadList();
        }else {
            view.setTvCityText(cityName);
            this.cityName = cityName;
            view.getCommunityList(cityName);
        }
    }

    @Override
    public void onCommunitiesLoaded(List<CommunityBean> result) {
        // The passed list is used directly, so the 全部小区 entry is inserted into the caller's list;
        // null becomes an empty list.
        List<CommunityBean> communityList = result;
        if (communityList == null){
            communityList = new ArrayList<>();
        }
        // The 全部小区 choice is only offered once a city is set.
        if (!EmptyUtils.isEmpty(cityName)){
            CommunityBean community = new CommunityBean();
            community.setCommName("全部小区");
            communityList.add(0, community);
        }
        // Any new community list drops the previously chosen community id.
        communityId = "";
        view.setCommunityList(communityList);
    }

    @Override
    public void onCommunitySelected(CommunityBean community){
        // A null community skips the filter change but still closes the popup and reloads.
        if (community != null){
            if (community.getCommName().equals("全部小区")) {
                communityId = "";
                view.setTvCityText(cityName);
            } else {
                view.setTvCityText(community.getCommName());
                communityId = community.getId();
            }
        }
        view.DismissCityPopupWindow();
        loadList();
    }

    @Override
    public void openCityMenu() {
        view.setTvCityTextColor(R.color.main_selected_color);
        view.setIvCityImage(R.mipmap.drop_up);
        view.showCityMenu();
    }

    @Override
    public void closeCityMenu() {
        view.setTvCityTextColor(R.color.black_00);
        view.setIvCityImage(R.mipmap.drop_down);
    }

    @Override
    public void onRoomSizeSelected(String roomSize) {
        // Room sizes map to codes 1 to 5, and 五室及以上 to 99; a label outside the switch is sent as
        // it is, because roomSizeCode is set to the label first.
        if (roomSize.equals("全部")) {
            roomSizeCode = "";
            view.setTvSizeText("户型");
        } else {
            view.setTvSizeText(roomSize);
            roomSizeCode = roomSize;
            switch (roomSize) {
                case "一室":
                    roomSizeCode = "1";
                    break;
                case "二室":
                    roomSizeCode = "2";
                    break;
                case "三室":
                    roomSizeCode = "3";
                    break;
                case "四室":
                    roomSizeCode = "4";
                    break;
                case "五室":
                    roomSizeCode = "5";
                    break;
                case "五室及以上":
                    roomSizeCode = "99";
                    break;
                default:
                    break;
            }
        }
        view.DismissSizePopupWindow();
        loadList();
    }

    @Override
    public void openSizeMenu() {
        view.setTvSizeTextColor(R.color.main_selected_color);
        view.setIvSizeImage(R.mipmap.drop_up);
        view.showSizeMenu();
    }

    @Override
    public void closeSizeMenu() {
        view.setTvSizeTextColor(R.color.black_00);
        view.setIvSizeImage(R.mipmap.drop_down);
    }

    @Override
    public void onAmountSelected(String amount){
        // Lease types containing 租 use monthly rent tiers; other types use sale tiers converted to
        // yuan, so 50-80万元 becomes 500000-800000.
        if (leaseType.contains("租")) {
            if (amount.equals("全部")){
                priceMin = 0;
                priceMax = 999999;
                view.setTvAmountText("价格");
                // An empty range means no price filter.
                amountRange = "";
            }else {
                view.setTvAmountText(amount);
                // Each known label sets both bounds and a label matching none keeps the previous
                // ones; for example 500-1000元 yields amountRange 500-1000.
                if (amount.equals("500元以下")) {
                    priceMin = 0;
                    priceMax = 500;
                }
                if (amount.equals("500-1000元")) {
                    priceMin = 500;
                    priceMax = 1000;
                }
                if (amount.equals("1000-1500元")) {
                    priceMin = 1000;
                    priceMax = 1500;
                }
                if (amount.equals("1500-2000元")) {
                    priceMin = 1500;
                    priceMax = 2000;
                }
                if (amount.equals("2000-3000元")) {
                    priceMin = 2000;
                    priceMax = 3000;
                }
                if (amount.equals("3000-4500元")) {
                    priceMin = 3000;
                    priceMax = 4500;
                }
                if (amount.equals("4500-5500元")) {
                    priceMin = 4500;
                    priceMax = 5500;
                }
                if (amount.equals("5500元以上")) {
                    priceMin = 5500;
                    priceMax = 999999;
                }
                amountRange = priceMin + "-" + priceMax;
            }
        }else {
            if (amount.equals("全部")){
                priceMin = 0;
                priceMax = 999999999;
                view.setTvAmountText("价格");
                amountRange = "";
            }else {
                view.setTvAmountText(amount);
                if (amount.equals("50万元以下")) {
                    priceMin = 0;
                    priceMax = 500000;
                }
                if (amount.equals("50-80万元")) {
                    priceMin = 500000;
                    priceMax = 800000;
                }
                if (amount.equals("80-130万元")) {
                    priceMin = 800000;
                    priceMax = 1300000;
                }
                if (amount.equals("130-200万元")) {
                    priceMin = 1300000;
                    priceMax = 2000000;
                }
                if (amount.equals("200-300万元")) {
                    priceMin = 2000000;
                    priceMax = 3000000;
                }
                if (amount.equals("300-400万元")) {
                    priceMin = 3000000;
                    priceMax = 4000000;
                }
                if (amount.equals("400-500万元")) {
                    priceMin = 4000000;
                    priceMax = 5000000;
                }
                if (amount.equals("500万元以上")) {
                    priceMin = 5000000;
                    priceMax = 999999999;
                }
                amountRange = priceMin + "-" + priceMax;
            }
        }
        view.DismissAmountPopupWindow();
        loadList();
    }
    @Override
    public void openAmountMenu() {
        view.setTvAmountTextColor(R.color.main_selected_color);
        view.setIvAmountImage(R.mipmap.drop_up);
        view.showAmountMenu();
    }

    @Override
    public void closeAmountMenu() {
        view.setTvAmountTextColor(R.color.black_00);
        view.setIvAmountImage(R.mipmap.drop_down);
    }

    @Override
    public void onLeaseListLoaded(List<QualityRoomsBean> response){
        List<QualityRoomsBean> leaseList = response;
        if (leaseList == null){
            leaseList = new ArrayList<>();
        }
        // An empty page gives a different message depending on whether it came from paging or from
        // a fresh load.
        if (leaseList.size() == 0){
            if (loadingMore){
                view.showMsg("没有更多数据了!");
            }else {
                view.showMsg("暂无数据!");
            }
        }
        // A page with fewer than 10 items is taken as the last, so load more is turned off; 10
        // matches pageSize.
        if (leaseList.size() < 10){
            view.enableLoadMore(false);
        }else {
            view.enableLoadMore(true);
        }
        // Paging results are appended and the flag cleared so the next filter change starts at
        // page one; fresh results replace the list and toggle the empty view.
        if (loadingMore){
            loadingMore = false;
            view.addLeaseHouseList(leaseList);
        }else {
            view.setNoContentVisible(leaseList.size()>0 ? View.GONE : View.VISIBLE);
            view.setLeaseHouseList(leaseList);
        }
    }
}
