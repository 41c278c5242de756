/*
 * Tests MainActivity's user tab and the screens it opens, against the test server. Each test seeds
 * local UserModel state with store, opens the tab and waits for the asynchronous fill. It then
 * checks texts, counts and the intents that clicks start. List and form screens are also built on
 * their own to check what they read from and write to the server.
 */
package thwy.cust.android.ui.User;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.R;
import thwy.cust.android.ServerTestBase;
import thwy.cust.android.app.AccountStore;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.About.AgreementActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.ui.business.MyOrderActivity;
import thwy.cust.android.ui.business.StoreupActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserFragmentTest extends ServerTestBase {
    /**
     * Kept from open so that a test can drive lifecycle changes after setup.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The tab's content root; text and click look up views under it, so they work only after open.
     */
    private View root;

    /** Stores the seeded user 1001, community 1 and, when asked, room 101. */
    private static void store(boolean user, boolean house) {
        UserModel model = new UserModel();
        Gson gson = new Gson();
        // Only user and house are optional; a community is always saved, so every test has one
        // chosen.
        if (user) model.saveUserBean(gson.fromJson("{Id:'1001',Mobile:'13800000000'}", UserBean.class));
        model.saveCommunityBean(gson.fromJson("{Id:'1',CommName:'阳光花园'}", CommunityBean.class));
        if (house) model.saveHousesBean(gson.fromJson("{RoomID:'101',CommunityID:'1',CommName:'阳光花园',RoomSign:'1栋1单元101'}", HousesBean.class));
    }

    /** Opens MainActivity on the "我的" tab, the last one. */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ViewGroup tabs = activity.findViewById(R.id.ll_tabs);
        // Takes the tab row's last child to be the user tab; if the tabs were reordered, open
        // would land on another tab.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        // Lets the work started by the tab click finish before the root is looked up.
        settle();
        root = activity.findViewById(R.id.ml_fresh);
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        root.findViewById(id).performClick();
        // Returns the next started intent, or null if the click started nothing, so callers that
        // use it fail at once.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpens(int id, Class<?> screen) {
        assertEquals(screen.getName(), click(id).getComponent().getClassName());
    }

    @Test
    public void showsWhoIAmAndRefreshesOnPull() {
        store(true, true);
        open();
        // Nickname and identity are not in the stored beans, so they are waited for; phone, id and
        // community are seeded by store.
        waitFor(() -> "王小明".equals(text(R.id.tv_nickname)) && "业主".equals(text(R.id.tv_identity)));
        assertEquals("13800000000", text(R.id.tv_phone));
        assertEquals("1001", text(R.id.tv_user_id));
        assertEquals("阳光花园", text(R.id.tv_community));
        assertEquals("1", text(R.id.tv_badge));
        assertEquals("阳光花园1栋1单元101", text(R.id.tv_house));

        server.find("Accounts", "Id", "1001").addProperty("NickName", "小明");
        long t = SystemClock.uptimeMillis();
        // A down at y 10, two moves to y 600 and an up there form a long downward drag, enough to
        // start the pull refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        waitFor(() -> "小明".equals(text(R.id.tv_nickname)));
    }

    @Test
    public void guestSeesVisitorAndZeros() {
        store(false, true);
        open();
        assertEquals("游客", text(R.id.tv_identity));
        assertEquals("0", text(R.id.tv_badge));
        assertEquals("0", text(R.id.tv_pay_count));
        assertEquals("全部订单(0)", text(R.id.tv_all_orders));
    }

    @Test
    public void orderCountsOpenTheirTabs() {
        store(true, false);
        open();
        // All counts arrive together: 9 orders in all, split 3, 4 and 2 across the tabs below.
        waitFor(() -> "全部订单(9)".equals(text(R.id.tv_all_orders)));
        assertEquals("3", text(R.id.tv_pay_count));
        assertEquals("4", text(R.id.tv_receive_count));
        assertEquals("2", text(R.id.tv_evaluate_count));
        // Each entry passes its order tab as MyOrderType, 3 for receive and 1 for all orders.
        assertEquals(3, click(R.id.ll_receive).getIntExtra("MyOrderType", 0));
        Intent all = click(R.id.tv_all_orders);
        assertEquals(MyOrderActivity.class.getName(), all.getComponent().getClassName());
        assertEquals(1, all.getIntExtra("MyOrderType", 0));
        assertOpens(R.id.tv_storeup, StoreupActivity.class);
    }

    @Test
    public void bindingAHouseSavesTheMatchAndShowsIt() {
        store(true, false);
        open();
        Intent select = click(R.id.tv_house);
        assertEquals(SelectCityActivity.class.getName(), select.getComponent().getClassName());
        assertTrue(select.getBooleanExtra(SelectCityActivity.IsSelectHouse, false));
        // Answering community 1 makes the tab find the user's house there, store room 101 and show
        // the owner identity.
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("CommunityId", "1"));
        waitFor(() -> "阳光花园1栋1单元101".equals(text(R.id.tv_house)) && "业主".equals(text(R.id.tv_identity)));
        assertEquals("101", new UserModel().loadHousesBean().getRoomID());
        assertOpens(R.id.tv_houses, HousesActivity.class);
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        store(true, true);
        // Set before open so that the dial intent carries this number.
        AccountStore.getInstance().setServiceTel("028-85551234");
        open();
        waitFor(() -> "业主".equals(text(R.id.tv_identity)));
        assertOpens(R.id.ll_header, ProfileActivity.class);
        assertOpens(R.id.tv_settings, SettingsActivity.class);
        assertOpens(R.id.tv_repair, RepairActivity.class);
        assertOpens(R.id.tv_repairs, RepairListActivity.class);
        assertOpens(R.id.tv_complaints, ComplaintListActivity.class);
        assertOpens(R.id.tv_house_user, HouseUserActivity.class);
        assertOpens(R.id.tv_user_list, UserListActivity.class);
        Intent about = click(R.id.tv_about);
        assertEquals(AgreementActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们 file:///android_asset/about.html", about.getStringExtra("title") + " " + about.getStringExtra("url"));
        // Opening the asset shows the about URL names a file that exists; a missing asset would
        // throw.
        activity.getAssets().open("about.html").close();
        Intent call = click(R.id.tv_call);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:028-85551234", call.getDataString());
        // Shopping switches MainActivity to another tab instead of starting a screen, so the
        // activity title is checked.
        root.findViewById(R.id.tv_shopping).performClick();
        assertEquals("服务", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void listScreensShowWhatTheBackendKeeps() {
        store(true, true);
        assertLines(HousesActivity.class, "阳光花园1栋1单元101");
        assertLines(UserListActivity.class, "13800000000  业主", "13700000000  家属");
        assertLines(ComplaintListActivity.class, "2019-06-25 22:10  处理中\n楼下夜间施工噪音扰民");
        assertLines(RepairListActivity.class, "2019-06-20 09:30  已完成\n厨房水龙头漏水");
    }

    /**
     * Builds the screen on its own, waits until its adapter holds exactly as many items as
     * expected, then compares each item in order.
     */
    private void assertLines(Class<? extends Activity> screen, String... lines) {
        ListView list = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter().getCount() == lines.length);
        for (int i = 0; i < lines.length; i++) {
            assertEquals(lines[i], list.getAdapter().getItem(i));
        }
    }

    @Test
    public void formsSubmitToTheBackend() {
        store(true, true);
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The profile's first field is the nickname, matching how submit fills fields by child
        // index.
        EditText nickname = (EditText) ((ViewGroup) profile.findViewById(R.id.ll_fields)).getChildAt(0);
        waitFor(() -> "王小明".equals(nickname.getText().toString()));
        submit(profile, "小明");
        waitFor(profile::isFinishing);
        assertEquals("小明", server.find("Accounts", "Id", "1001").get("NickName").getAsString());

        // A wrong old password keeps the screen open with a toast; the seeded 123456 then lets the
        // new password save.
        Activity settings = submit(Robolectric.buildActivity(SettingsActivity.class).setup().get(), "000000", "654321");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(settings.isFinishing());
        submit(settings, "123456", "654321");
        waitFor(settings::isFinishing);
        assertEquals("654321", server.find("Accounts", "Id", "1001").get("Pwd").getAsString());

        Activity repair = submit(Robolectric.buildActivity(RepairActivity.class).setup().get(), "楼道灯坏了");
        waitFor(repair::isFinishing);
        // The new repair gets id 2, after the repair already on the server.
        assertEquals("楼道灯坏了", server.find("Repairs", "Id", "2").get("Content").getAsString());

        Activity houseUser = submit(Robolectric.buildActivity(HouseUserActivity.class).setup().get(), "13600000000", "租户");
        waitFor(houseUser::isFinishing);
        assertEquals("101", server.find("HouseUsers", "Mobile", "13600000000").get("RoomID").getAsString());
    }

    /**
     * Fills the first children of ll_fields in order, so each form's field order matters; later
     * fields keep their text.
     */
    private static Activity submit(Activity form, String... values) {
        ViewGroup fields = form.findViewById(R.id.ll_fields);
        for (int i = 0; i < values.length; i++) {
            ((EditText) fields.getChildAt(i)).setText(values[i]);
        }
        form.findViewById(R.id.btn_submit).performClick();
        return form;
    }

    @Test
    public void logoutRemovesAccountAndUserAndOpensLogin() {
        store(true, true);
        AccountStore.getInstance().saveUsername("13800000000");
        open();
        waitFor(() -> "业主".equals(text(R.id.tv_identity)));
        // Logout starts LoginActivity and also clears the stored user and the saved username.
        assertOpens(R.id.btn_logout, LoginActivity.class);
        assertNull(new UserModel().loadUserBean());
        assertEquals("", AccountStore.getInstance().getUsername());
        controller.pause().resume();          // back on the tab as a visitor
        // The resumed tab refreshes and now finds no user.
        settle();
        assertEquals("游客", text(R.id.tv_identity));
    }
}
