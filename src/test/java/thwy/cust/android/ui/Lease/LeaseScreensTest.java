/*
 * Drives the lease screens through Robolectric against the test server. It covers the lease tab of
 * the main screen, the filtered list, a listing's detail, publishing with a chosen community and
 * picture, the camera and image-editing steps, and the owner's history and recommended rooms.
 * Helpers build activities through setup, take the next started intent while checking its target
 * class, and wait on lists until the rows drawn match the adapter. Tests that need a user first
 * store one with login, and later screens are opened from intents captured off earlier ones.
 */
package thwy.cust.android.ui.Lease;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import thwy.cust.android.R;
import thwy.cust.android.ServerTestBase;
import thwy.cust.android.bean.Lease.LeaseHouseDetailBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.utils.BitmapFileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lease area, each task through its screen against the backend stand-in. */
public class LeaseScreensTest extends ServerTestBase {

    /**
     * Builds the bean through Gson from its two JSON fields, leaving every other field at its
     * default.
     */
    private static CommunityBean community(String id, String name) {
        return new Gson().fromJson("{\"Id\":\"" + id + "\",\"CommName\":\"" + name + "\"}", CommunityBean.class);
    }

    private static void login() {
        // Stores user 1001 and community 1 through UserModel; the publish test later expects 1001
        // as the listing's UserId.
        new UserModel().saveUserBean(new Gson().fromJson("{\"Id\":\"1001\"}", UserBean.class));
        new UserModel().saveCommunityBean(community("1", "阳光花园"));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, post-create and resume before it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Each call takes the next intent off the shadow's queue, so two calls in a row read two
        // different starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for that many rows; clicks the first and gives its title. */
    private static String rows(RecyclerView list, int count) {
        // Both counts must match: the adapter can hold the data before the RecyclerView has laid
        // out its children, and the click below needs a laid-out row.
        waitFor(() -> list.getChildCount() == count && list.getAdapter().getItemCount() == count);
        // An empty list has no row to click, so the title is empty and no screen is started.
        if (count == 0) return "";
        list.getChildAt(0).performClick();
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    private static ListView menu(int id) {
        // Popup menus are not in the activity's view tree; they are found in the latest popup
        // window the application shadow saw.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void leaseTabShowsRoomsAndOpensListsAndOwnerActions() {
        login();
        MainActivity main = open(MainActivity.class, new Intent());
        ViewGroup tabs = main.findViewById(R.id.ll_tabs);
        // Finds the tab by its label rather than by position, clicking every child whose text
        // matches.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("租售".equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
        // The lease page's list is looked up only once it appears in the main screen's view tree.
        waitFor(() -> main.findViewById(R.id.nominate_view) != null);
        // Two recommended rows; the click on the first starts the detail checked next.
        assertEquals("合租 | 主卧带阳台", rows(main.findViewById(R.id.nominate_view), 2));
        assertEquals("2", next(main, LeaseHouseDetailActivity.class).getStringExtra("Lease_ID"));

        main.findViewById(R.id.ll_sell).performClick();
        assertEquals("房屋出售", next(main, LeaseListActivity.class).getStringExtra("LEASE_TYPE"));
        main.findViewById(R.id.ll_owner).performClick();
        // Picks the third entry of the owner dialog, which must open the submit form with
        // IS_PARKING set.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertTrue(next(main, LeaseSubmitActivity.class).getBooleanExtra("IS_PARKING", false));
        main.findViewById(R.id.iv_fine_more).performClick();
        // With a default of true, the assertion fails if the extra is missing, so false must be
        // sent explicitly.
        assertFalse(next(main, RecommendRoomsActivity.class).getBooleanExtra("IS_RECOMMEND", true));
    }

    @Test
    public void leaseListFiltersByCityCommunityAndPrice() {
        // No login here: the list loads with only its LEASE_TYPE extra.
        LeaseListActivity activity = open(LeaseListActivity.class, new Intent().putExtra("LEASE_TYPE", "房屋整租"));
        RecyclerView list = activity.findViewById(R.id.rv_view);
        assertEquals("整租 | 江景大四居", rows(list, 3));
        assertEquals("6", next(activity, LeaseHouseDetailActivity.class).getStringExtra("Lease_ID"));

        activity.findViewById(R.id.tv_city).performClick();
        // The city menu fills in from the server, so the test waits for more than one entry before
        // picking index 1.
        waitFor(() -> menu(R.id.lv_menu).getCount() > 1);
        menu(R.id.lv_menu).performItemClick(null, 1, 0);
        // Picking a city loads its communities into a second list, and the third of three is
        // chosen.
        waitFor(() -> menu(R.id.lv_community).getCount() == 3);
        menu(R.id.lv_community).performItemClick(null, 2, 0);
        // Choosing a community narrows the list to one row, and the community's name replaces the
        // city label.
        assertEquals("整租 | 精装一居室", rows(list, 1));
        assertEquals("锦江名苑", text(activity, R.id.tv_city));

        activity.findViewById(R.id.tv_amount).performClick();
        // No wait comes before this pick, so the price ranges must be in the menu as soon as it
        // shows; the sixth range leaves no rows.
        menu(R.id.lv_menu).performItemClick(null, 5, 0);
        rows(list, 0);
        // An empty result shows rl_no_content, and the chosen range becomes the label.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_content).getVisibility());
        assertEquals("2000-3000元", text(activity, R.id.tv_amount));
    }

    @Test
    public void detailShowsSaleListingCallsAndOffersModify() {
        // Opened as the owner's own listing with IS_AUDIT false; tv_setting then leads to the
        // modify form below.
        LeaseHouseDetailActivity activity = open(LeaseHouseDetailActivity.class, new Intent()
                .putExtra("Lease_ID", "3").putExtra("IS_MY_LEASE", true).putExtra("IS_AUDIT", false));
        // The content line joins type and title with " | "; once it matches, the detail request
        // has answered.
        waitFor(() -> "出售 | 满五唯一三居".equals(text(activity, R.id.tv_content)));
        // Amount and unit are separate views, joined here as 128 and 万元.
        assertEquals("128万元", text(activity, R.id.tv_amount) + text(activity, R.id.tv_amount_unit));
        assertEquals("交房时间：2015-06-30", text(activity, R.id.tv_tranroom_time));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_room_tag)).getAdapter().getItemCount());

        activity.findViewById(R.id.tv_setting).performClick();
        // The whole detail bean travels as a Serializable extra, and the form opened from that
        // same intent fills its fields from it.
        Intent modify = next(activity, LeaseSubmitActivity.class);
        assertEquals("3", ((LeaseHouseDetailBean) modify.getSerializableExtra("LEASE_DETAIL")).getId());
        LeaseSubmitActivity form = open(LeaseSubmitActivity.class, modify);
        // The floor field holds only the number; the test adds 楼 itself to build one string to
        // compare.
        assertEquals("12楼 2015-06-30 true", text(form, R.id.et_floor) + "楼 " + text(form, R.id.et_tran_time) + " "
                + ((CheckBox) form.findViewById(R.id.cb_elevator)).isChecked());

        activity.findViewById(R.id.tv_mobile).performClick();
        // The phone list is inside the dialog rather than the activity, so it is looked up there.
        RecyclerView phones = ShadowDialog.getLatestDialog().findViewById(R.id.rv_phone);
        waitFor(() -> phones.getChildCount() == 2);
        // The second of two numbers is tapped, and the started intent's data must be its tel: URI.
        phones.getChildAt(1).performClick();
        assertEquals("tel:028-85551234", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void publishSendsFormImageAndChosenCommunity() {
        login();
        LeaseSubmitActivity activity = open(LeaseSubmitActivity.class, new Intent().putExtra("LEASE_TYPE", "出售"));
        // The 出售 type labels the price as a sale price counted in 万元.
        assertEquals("售价万元", text(activity, R.id.tv_amount_title) + text(activity, R.id.tv_amount_unit));
        ((EditText) activity.findViewById(R.id.et_title)).setText("湖景三居");
        ((EditText) activity.findViewById(R.id.et_amount)).setText("95");
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13800000000");
        int[] fields = {R.id.et_orientation, R.id.et_floor, R.id.et_floor_count, R.id.et_renovation, R.id.et_building_type,
                R.id.et_tran_time, R.id.et_building_age};
        String[] values = {"南", "5", "18", "精装", "住宅", "2020-06-30", "2018年"};
        // Fills the remaining fields pairwise, so fields and values must keep the same length and
        // order.
        for (int i = 0; i < fields.length; i++) ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        ((CheckBox) activity.findViewById(R.id.cb_elevator)).setChecked(true);

        activity.findViewById(R.id.tv_community).performClick();
        // The community pick is answered directly with an OK result carrying community 2, without
        // running the selection screen.
        shadowOf(activity).receiveResult(next(activity, SelectCityActivity.class), Activity.RESULT_OK,
                new Intent().putExtra(SelectCityActivity.result_community_bean, community("2", "锦江名苑")));
        assertEquals("锦江名苑", text(activity, R.id.tv_community));

        String image = RuntimeEnvironment.getApplication().getCacheDir() + "/room.jpg";
        // A real file is written first, since the selection result carries only its path.
        BitmapFileUtils.saveBitmap(image, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        activity.findViewById(R.id.btn_to_select).performClick();
        Intent select = next(activity, MultiImageSelectorActivity.class);
        // At most nine pictures may be chosen while the form holds none.
        assertEquals(9, select.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(image))));

        activity.findViewById(R.id.btn_submit).performClick();
        // The form closes itself after the server accepts the listing.
        waitFor(activity::isFinishing);
        JsonObject house = server.find("LeaseHouses", "Title", "湖景三居");
        // 95 typed in 万元 is stored as 95 × 10000 = 950000.0. CommunityId is the chosen 2 rather
        // than the stored community 1, and IsAudit is printed as its JSON text.
        assertEquals("出售 950000.0 2 1001 true", house.get("BussType").getAsString() + " " + house.get("Amount").getAsDouble()
                + " " + house.get("CommunityId").getAsString() + " " + house.get("UserId").getAsString() + " " + house.get("IsAudit"));
        // The picture sent with the form leaves a non-empty Img value.
        assertFalse(house.get("Img").getAsString().isEmpty());

        // The new listing is reopened by the Id the server gave it, to check that each field comes
        // back under its label.
        LeaseHouseDetailActivity detail = open(LeaseHouseDetailActivity.class, new Intent().putExtra("Lease_ID", house.get("Id").getAsString()));
        waitFor(() -> "出售 | 湖景三居".equals(text(detail, R.id.tv_content)));
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.tv_orientation, R.id.tv_floors, R.id.tv_renovation, R.id.tv_lift, R.id.tv_use, R.id.tv_tranroom_time, R.id.tv_build_age}) {
            shown.append(text(detail, id)).append(' ');
        }
        // 楼层 joins floor 5 with floor count 18, and the checked elevator box reads back as 有电梯.
        assertEquals("朝向：南 楼层：5楼共18楼 装修：精装 电梯：有电梯 使用性质：住宅 交房时间：2020-06-30 建筑年代：2018年 ", shown.toString());
    }

    @Test
    public void cameraPhotoIsAddedAndEditingAsksToWriteStorage() {
        login();
        LeaseSubmitActivity activity = open(LeaseSubmitActivity.class, new Intent().putExtra("LEASE_TYPE", "出租"));
        // The camera permission is granted up front so the click starts the capture at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.btn_to_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No camera runs, so the test writes the picture to the EXTRA_OUTPUT path itself before
        // answering.
        BitmapFileUtils.saveBitmap(photo.getPath(), Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // The capture result carries no data; the picture is known only by the output path.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

        // ModifyImageActivity's camera needs to write: asked first, opened whatever the answer
        activity.findViewById(R.id.tv_modify_image).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Even when the permission is denied, the editing screen must open with the one photo.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Collections.singletonList(photo.getPath()),
                next(activity, ModifyImageActivity.class).getStringArrayListExtra(ModifyImageActivity.IMAGE_LIST));
    }

    @Test
    public void publishHistoryOpensOwnListingsAsOwn() {
        login();
        PublishHistoryActivity activity = open(PublishHistoryActivity.class, new Intent());
        // Three own listings are shown, and the first is opened.
        assertEquals("出售 | 曲江两居", rows(activity.findViewById(R.id.rl_history), 3));
        Intent detail = next(activity, LeaseHouseDetailActivity.class);
        assertEquals("8", detail.getStringExtra("Lease_ID"));
        // Both flags default to false, so this holds only if both extras are sent as true.
        assertTrue(detail.getBooleanExtra("IS_MY_LEASE", false) && detail.getBooleanExtra("IS_AUDIT", false));
    }

    @Test
    public void qualityRoomsOfTheCommunity() {
        login();
        // Opened with IS_RECOMMEND false, as the lease tab's more link sends it; two rooms are
        // listed, and the first opens listing 3.
        RecommendRoomsActivity activity = open(RecommendRoomsActivity.class, new Intent().putExtra("IS_RECOMMEND", false));
        assertEquals("出售 | 满五唯一三居", rows(activity.findViewById(R.id.rl_history), 2));
        assertEquals("3", next(activity, LeaseHouseDetailActivity.class).getStringExtra("Lease_ID"));
    }
}
