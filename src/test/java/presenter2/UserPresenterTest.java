/*
 * Checks UserPresenter's identity, badge, order-count and house rules against a proxy view and
 * data stored through UserModel. The store helper rewrites the saved user, community and house
 * before a presenter is built. presenter() clears the recorded calls, so each assertion sees only
 * the calls made after that point. The JSON uses unquoted names and single quotes, which Gson's
 * lenient fromJson accepts.
 */
package presenter2;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contract.UserContract;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UserPresenterTest {
    /**
     * Filled by the proxy view: each entry is the method name, followed by Arrays.toString of the
     * arguments when there are any.
     */
    private final List<String> calls = new ArrayList<>();
    private final UserModel model = new UserModel();
    private final Gson gson = new Gson();

    /** A view that records each call as name[args]. */
    private UserPresenter presenter() {
        calls.clear();
        UserContract.View view = (UserContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UserContract.View.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        // The factory receives a supplier of the proxy view, and get() yields the presenter under
        // test.
        return UserPresenterFactory.create(() -> view).get();
    }

    private void store(boolean user, boolean community, boolean house) {
        // Users and houses are deleted, but the community is overwritten instead, saved as parsed
        // or as null when community is false.
        model.deleteAllUser();
        model.deleteAllHousesBean();
        if (user) model.saveUserBean(gson.fromJson("{Id:'1001',Mobile:'13800000000'}", UserBean.class));
        model.saveCommunityBean(community ? gson.fromJson("{Id:'1',CommName:'阳光花园'}", CommunityBean.class) : null);
        if (house) model.saveHousesBean(gson.fromJson("{RoomID:'101',CommunityID:'1'}", HousesBean.class));
    }

    @Test
    public void identityFollowsTheFlagsInOrder() {
        UserPresenter presenter = presenter();
        // Flags are checked in the order IsCust, IsHousehold, IsTenant, so IsCust gives 业主 even
        // with the others set. With no flag, or a JSON null, the identity is 游客, and the badge
        // shows BindingCount or 0.
        presenter.onHouseUserParsed("{IsCust:1,IsHousehold:1,IsTenant:1,BindingCount:'3'}");
        presenter.onHouseUserParsed("{IsHousehold:1,IsTenant:1,BindingCount:'2'}");
        presenter.onHouseUserParsed("{IsTenant:1,BindingCount:'1'}");
        presenter.onHouseUserParsed("{BindingCount:'0'}");
        presenter.onHouseUserParsed("null");
        assertEquals(Arrays.asList("showIdentity[业主]", "showBadgeValue[3]", "showIdentity[家属]", "showBadgeValue[2]",
                "showIdentity[租户]", "showBadgeValue[1]", "showIdentity[游客]", "showBadgeValue[0]",
                "showIdentity[游客]", "showBadgeValue[0]"), calls);
    }

    @Test
    public void houseChecksRunLoginThenCommunityThenHouse() {
        // Row i lists the calls from onHouseManagementClick and then onBindHouseClick for
        // stored[i].
        String[][] expected = {
                {"showMsg[请先登录]", "showMsg[请先登录]"},
                {"showMsg[请先选择小区]", "showMsg[请先选择小区]"},
                {"openBindHousesActivity", "showMsg[请先绑定房屋!]"},
                {"openHousesActivity", "openHouseUserActivity"}};
        // Each row holds the user, community and house flags, with one item missing in turn. For
        // example, {true, true, false} opens the bind screen from house management but only warns
        // on bind.
        boolean[][] stored = {{false, true, true}, {true, false, true}, {true, true, false}, {true, true, true}};
        for (int i = 0; i < stored.length; i++) {
            store(stored[i][0], stored[i][1], stored[i][2]);
            UserPresenter presenter = presenter();
            presenter.onHouseManagementClick();
            presenter.onBindHouseClick();
            assertEquals(Arrays.asList(expected[i]), calls);
        }
    }

    @Test
    public void onlyTheOwnerOpensComplaints() {
        UserPresenter presenter = presenter();
        // Only 业主 opens the complaint list; any other role gets 你不是此房屋业主.
        presenter.checkOwnerRole("家属");
        presenter.checkOwnerRole("游客");
        presenter.checkOwnerRole("业主");
        assertEquals(Arrays.asList("showMsg[你不是此房屋业主]", "showMsg[你不是此房屋业主]", "openComplaintList"), calls);
    }

    @Test
    public void orderCountsAndTheirSum() {
        UserPresenter presenter = presenter();
        // Only the first element counts: 2 + 1 + 3 gives an all-orders total of 6, and the second
        // element's nines are ignored.
        presenter.onOrderCountParsed("[{IsPay:2,IsReceive:1,Evaluation:3},{IsPay:9,IsReceive:9,Evaluation:9}]");
        assertEquals(Arrays.asList("showPendingPayCount[2]", "showPendingReceiptCount[1]",
                "showPendingEvaluationCount[3]", "showAllOrdersCount[6]"), calls);
        // An empty array and a JSON null both report zero for all four counts.
        for (String empty : new String[]{"[]", "null"}) {
            calls.clear();
            presenter.onOrderCountParsed(empty);
            assertEquals(Arrays.asList("showPendingPayCount[0]", "showPendingReceiptCount[0]",
                    "showPendingEvaluationCount[0]", "showAllOrdersCount[0]"), calls);
        }
    }

    @Test
    public void housesAnswerIsMatchedAgainstTheBoundCommunity() {
        // Three houses, one in community 1 and two in community 2, where the first community-2
        // house is room 201 with RoomSign A座101.
        String houses = "[{RoomID:'101',CommunityID:'1',CommName:'阳光花园',RoomSign:'101'},"
                + "{RoomID:'201',CommunityID:'2',CommName:'锦江名苑',RoomSign:'A座101'},"
                + "{RoomID:'202',CommunityID:'2',CommName:'锦江名苑',RoomSign:'A座201'}]";
        store(true, true, true);
        UserPresenter presenter = presenter();
        // before any community is bound nothing is saved
        presenter.onHousesParsed(houses);
        // No community has been bound on this presenter yet, so the stored house 101 is left alone
        // and no view call is made.
        assertEquals("101", model.loadHousesBean().getRoomID());

        // Binding community 2 clears the stored house and, with a user stored, requests buildings
        // for community 2, user 1001 and mobile 13800000000. The parsed answer then saves the
        // first community-2 house and shows CommName followed by RoomSign.
        presenter.onCommunityBound("2");
        assertNull(model.loadHousesBean());
        presenter.onHousesParsed(houses);
        assertEquals("201", model.loadHousesBean().getRoomID());
        assertEquals(Arrays.asList("loadBuildings[2, 1001, 13800000000]", "showHouseInfo[锦江名苑A座101]"), calls);

        // Community 3 matches no house, so nothing is saved.
        presenter.onCommunityBound("3");
        presenter.onHousesParsed(houses);
        assertNull(model.loadHousesBean());

        // without a user nothing is reloaded, but the community is still matched
        store(false, true, false);
        presenter = presenter();
        presenter.onCommunityBound("1");
        presenter.onHousesParsed(houses);
        assertEquals(Arrays.asList("showHouseInfo[阳光花园101]"), calls);
        assertEquals("101", model.loadHousesBean().getRoomID());
    }
}
