/*
 * Checks LeaseListPresenter's city sorting, filters, price bands and paging via Calls, reading the
 * latest getLeaseHouseList call. As the expected strings show, the request arguments are the lease
 * type, keyword, city, community id, room count, price band, page and size 10. Every filter change
 * sends a new request from page 1.
 */
package presenter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import contract.LeaseListContract;
import thwy.cust.android.bean.Lease.QualityRoomsBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.view.CitySortModel;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LeaseListPresenterTest {
    private final Calls calls = new Calls();

    private LeaseListPresenter open(String type) {
        LeaseListPresenter presenter = new LeaseListPresenter(calls.view(LeaseListContract.View.class));
        // The lease type sent drops the 房屋 prefix, so 房屋合租 is requested as 合租.
        presenter.initFromIntent(new Intent().putExtra("LEASE_TYPE", type));
        return presenter;
    }

    private String request() {
        return calls.last("getLeaseHouseList");
    }

    @Test
    public void citiesSortByPinyinWithAllFirstAndChongqingUnderC() {
        LeaseListPresenter presenter = open("房屋合租");
        List<CityBean> cities = new ArrayList<>();
        for (String name : new String[]{"西安", "重庆", "北京", "成都"}) {
            CityBean city = new CityBean();
            city.setCity(name);
            cities.add(city);
        }
        presenter.onCitiesLoaded(cities);
        List<String> names = new ArrayList<>();
        for (Object city : (List<?>) calls.arg("setCityList", 0)) names.add(((CitySortModel) city).getName());
        // 全部 is put first and the cities follow by pinyin initial, 重庆 falling under C. Within C,
        // 重庆 stays ahead of 成都, as in the input.
        assertEquals(Arrays.asList("全部", "北京", "重庆", "成都", "西安"), names);
    }

    @Test
    public void filtersGoIntoTheRequestAndRestartAtPageOne() {
        LeaseListPresenter presenter = open("房屋合租");
        assertEquals("getLeaseHouseList(合租, null, , , , null, 1, 10)", request());
        presenter.setKeyword("花园");
        presenter.onCitySelected("成都");
        // Choosing a city loads that city's communities.
        assertEquals("getCommunityList(成都)", calls.last("getCommunityList"));
        // The list must be mutable because the presenter inserts 全部小区 at index 0, moving 锦江名苑 to
        // index 1.
        List<CommunityBean> communities = new ArrayList<>(Collections.singletonList(new Gson().fromJson("{\"Id\":\"2\",\"CommName\":\"锦江名苑\"}", CommunityBean.class)));
        presenter.onCommunitiesLoaded(communities);
        assertEquals("全部小区", communities.get(0).getCommName());
        presenter.onCommunitySelected(communities.get(1));
        // 五室及以上 is sent as the room count 99.
        presenter.onRoomSizeSelected("五室及以上");
        presenter.nextPage();
        // nextPage keeps every filter and asks for page 2, with the community id 2.
        assertEquals("getLeaseHouseList(合租, 花园, 成都, 2, 99, null, 2, 10)", request());
        presenter.onLeaseListLoaded(new ArrayList<>());
        presenter.onCommunitySelected(communities.get(0));
        // Choosing 全部小区 keeps the city name in the city label.
        assertEquals("setTvCityText(成都)", calls.last("setTvCityText"));
        presenter.onRoomSizeSelected("二室");
        // The community filter is now empty, 二室 becomes 2 and the page is back at 1.
        assertEquals("getLeaseHouseList(合租, 花园, 成都, , 2, null, 1, 10)", request());
        presenter.onCitySelected("全部");
        presenter.onRoomSizeSelected("全部");
        assertEquals("getLeaseHouseList(合租, 花园, , , , null, 1, 10)", request());
        // Setting city and size back to 全部 empties both filters and restores the placeholder
        // labels.
        assertEquals("setTvCityText(城市)setTvSizeText(户型)", calls.last("setTvCityText") + calls.last("setTvSizeText"));
    }

    @Test
    public void priceBandsOfRentAndSale() {
        LeaseListPresenter rent = open("房屋整租");
        rent.onAmountSelected("1000-1500元");
        // The 元 suffix is dropped from a range, so 1000-1500元 is sent as 1000-1500.
        assertEquals("getLeaseHouseList(整租, null, , , , 1000-1500, 1, 10)", request());
        rent.onAmountSelected("5500元以上");
        // An open upper band gets the ceiling 999999.
        assertEquals("getLeaseHouseList(整租, null, , , , 5500-999999, 1, 10)", request());
        rent.onAmountSelected("全部");
        assertEquals("getLeaseHouseList(整租, null, , , , , 1, 10)", request());
        // 全部 sends an empty price and restores the 价格 label.
        assertEquals("setTvAmountText(价格)", calls.last("setTvAmountText"));

        LeaseListPresenter sale = open("房屋出售");
        // Sale mode asks the view for the 出售 price options.
        assertEquals("initAmountData(出售)", calls.last("initAmountData"));
        sale.onAmountSelected("50-80万元");
        // Sale prices in 万 are multiplied by 10000: 50-80 becomes 500000-800000.
        assertEquals("getLeaseHouseList(出售, null, , , , 500000-800000, 1, 10)", request());
        sale.onAmountSelected("500万元以上");
        // The open sale band runs from 5000000 up to 999999999.
        assertEquals("getLeaseHouseList(出售, null, , , , 5000000-999999999, 1, 10)", request());
    }

    @Test
    public void pagesOfTenLoadMoreUntilShort() {
        LeaseListPresenter presenter = open("房屋整租");
        presenter.onLeaseListLoaded(Collections.nCopies(10, new QualityRoomsBean()));
        // A full page of 10 enables load more and hides the empty view.
        assertEquals("enableLoadMore(true)setNoContentVisible(" + View.GONE + ")", calls.last("enableLoadMore") + calls.last("setNoContentVisible"));
        presenter.nextPage();
        presenter.onLeaseListLoaded(null);
        assertEquals("showMsg(没有更多数据了!)enableLoadMore(false)addLeaseHouseList(())",
                calls.last("showMsg") + calls.last("enableLoadMore") + calls.last("addLeaseHouseList"));
        presenter.loadList();
        presenter.onLeaseListLoaded(new ArrayList<>());
        // A fresh load that returns nothing shows 暂无数据 and makes the empty view visible.
        assertEquals("showMsg(暂无数据!)setNoContentVisible(" + View.VISIBLE + ")", calls.last("showMsg") + calls.last("setNoContentVisible"));
    }
}
