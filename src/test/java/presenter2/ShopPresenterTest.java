/*
 * Checks ShopPresenter's load order and tab rules through a FakeView whose take() returns the
 * calls made since the previous take. Loading needs a chosen community, which
 * FakeView.chooseCommunity supplies before the second load.
 */
package presenter2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import contract.ShopContract;
import thwy.cust.android.FakeView;
import thwy.cust.android.bean.shop.ClassifyBean;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShopPresenterTest {
    private final FakeView fake = new FakeView();
    /**
     * JUnit builds a new test instance for each test, so every test starts with a fresh presenter
     * and an empty fake.
     */
    private final ShopPresenter presenter = new ShopPresenter(fake.of(ShopContract.View.class));

    /**
     * Builds JSON for ClassifyBean with ResourcesTypeID set to the id and ResourcesTypeName set to
     * 类 plus the id. The comma is added only once the builder holds more than its opening bracket.
     */
    private static List<ClassifyBean> classifies(String... ids) {
        StringBuilder json = new StringBuilder("[");
        for (String id : ids) json.append(json.length() > 1 ? "," : "").append("{\"ResourcesTypeID\":\"").append(id).append("\",\"ResourcesTypeName\":\"类").append(id).append("\"}");
        return new Gson().fromJson(json + "]", new TypeToken<List<ClassifyBean>>() {}.getType());
    }

    @Test
    public void homeTabLoadsAllAndOtherTabsTheirSecondCategories() {
        presenter.loadData();
        assertEquals(Arrays.asList("showMsg 请先在首页选择小区"), fake.take());

        FakeView.chooseCommunity();
        presenter.loadData();
        // Classifies, goods and banners are requested for community 1, and goods use 1 and 6 in
        // both goods calls. The channel and index requests carry an empty value.
        assertEquals(Arrays.asList("loadClassifies 1", "loadGoods 1 1 6", "loadBanners 1", "loadChannels ",
                "loadIndex ", "loadMoreGoods 1 1 6"), fake.take());

        // "首页" comes first; past four tabs the padding is 0
        presenter.onClassifiesLoaded(classifies("1", "2", "3", "4"));
        assertEquals(Arrays.asList("addCategory 首页", "addCategory 类1", "addCategory 类2", "addCategory 类3",
                "addCategory 类4", "setTabPadding 0"), fake.take());
        // With three classifies no setTabPadding call follows, unlike the four-item list.
        presenter.onClassifiesLoaded(classifies("7", "8", "9"));
        assertEquals(Arrays.asList("addCategory 首页", "addCategory 类7", "addCategory 类8", "addCategory 类9"), fake.take());

        // tab k shows server item k-1
        presenter.selectCategory(2);
        // Selecting tab 2 shows goods and loads second categories for item 1 of the last list, id
        // 8. loadData on that tab reloads only them, and returning to tab 0 hides the goods again.
        presenter.loadData();
        presenter.selectCategory(0);
        assertEquals(Arrays.asList("hideGoods false", "loadSecondCategories 1 8", "loadSecondCategories 1 8",
                "hideGoods true"), fake.take());
    }

    @Test
    public void indexIsTheNumberAnsweredOrZero() {
        // A numeric answer becomes the index, while text that is not a number and an empty string
        // both give 0.
        presenter.onIndexReceived("3");
        presenter.onIndexReceived("abc");
        presenter.onIndexReceived("");
        assertEquals(Arrays.asList("initIndex 3", "initIndex 0", "initIndex 0"), fake.take());
    }
}
