/*
 * Drives the lease presenters (house detail, submit, publish history and recommended rooms)
 * through recording views and checks which view calls each input produces. Every presenter built
 * in a test reports into the one shared Calls log, so assertions read the latest call of a name
 * through calls.last. The expected strings show that result as name(args), or as an empty string
 * when that call never happened. Two tests save a user or a community through UserModel first, and
 * the presenters created or refreshed after that use the stored value.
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

import contract.LeaseHouseDetailContract;
import contract.LeaseSubmitContract;
import contract.PublishHistoryContract;
import contract.RecommendRoomsContract;
import thwy.cust.android.R;
import thwy.cust.android.bean.Lease.QualityRoomsBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LeasePresentersTest {
    /**
     * Shared by every presenter in a test, so calls from earlier steps stay in the log. A check
     * proves a new call only when its arguments differ from the previous call of that name, or
     * when the log size is compared.
     */
    private final Calls calls = new Calls();

    /**
     * Builds a detail presenter the way the screen would, from an Intent carrying the Lease_ID,
     * IS_MY_LEASE and IS_AUDIT extras.
     */
    private LeaseHouseDetailPresenter detail(String id, boolean mine, boolean audit) {
        LeaseHouseDetailPresenter presenter = new LeaseHouseDetailPresenter(calls.view(LeaseHouseDetailContract.View.class));
        presenter.initFromIntent(new Intent().putExtra("Lease_ID", id).putExtra("IS_MY_LEASE", mine).putExtra("IS_AUDIT", audit));
        return presenter;
    }

    @Test
    public void detailModifyOnlyForOwnListingNotUnderAudit() {
        // Only an own listing that is not under audit (mine true, audit false) shows the modify
        // text; a listing under audit or someone else's listing hides it.
        detail("1", true, false);
        assertEquals("setTvModifyTextVisible(" + View.VISIBLE + ")", calls.last("setTvModifyTextVisible"));
        detail("1", true, true);
        assertEquals("setTvModifyTextVisible(" + View.GONE + ")", calls.last("setTvModifyTextVisible"));
        detail("1", false, false);
        assertEquals("setTvModifyTextVisible(" + View.GONE + ")", calls.last("setTvModifyTextVisible"));
        // An empty id is rejected with 参数错误, and the presenter asks the view to exit.
        detail("", true, false);
        assertTrue(calls.log.contains("showMsg(参数错误)") && calls.log.contains("exit()"));
    }

    @Test
    public void detailSaleOnlyRowImagesAndCalls() {
        LeaseHouseDetailPresenter presenter = detail("3", true, false);
        // Before any detail has loaded, neither action reaches the view, so both lookups are empty
        // and their concatenation is "".
        presenter.toRentActivity();
        presenter.callLandlord();
        assertEquals("", calls.last("toLeaseRentActivity") + calls.last("showPhoneListDialog"));
        // For a sale answer, the title joins BussType and Title with " | ", and the false flag
        // goes with it. PubDate keeps its date part plus a trailing space, and TranRoomTime is cut
        // to its date, with its row shown.
        presenter.onDetailLoaded("{\"BussType\":\"出售\",\"Title\":\"三居\",\"Img\":\"a.png,b.png\",\"LinkmanTel\":\"1,2\","
                + "\"TranRoomTime\":\"2015-06-30 00:00:00\",\"PubDate\":\"2024-03-05 11:00:00\"}");
        assertEquals("setTitleText(出售 | 三居, false)setPubDateText(发布时间：2024-03-05 )",
                calls.last("setTitleText") + calls.last("setPubDateText"));
        assertEquals("setTranTimeText(交房时间：2015-06-30)setLLTranTimeVisible(" + View.VISIBLE + ")",
                calls.last("setTranTimeText") + calls.last("setLLTranTimeVisible"));
        // Img "a.png,b.png" is split on commas, so index 1 opens b.png inside the full list of
        // two.
        presenter.onImageClick(1);
        assertEquals("showImageList(1, b.png, (a.png, b.png))", calls.last("showImageList"));
        // Once the detail has loaded, the landlord call passes LinkmanTel "1,2" through unchanged.
        presenter.callLandlord();
        assertEquals("showPhoneListDialog(1,2)", calls.last("showPhoneListDialog"));

        // A rent answer hides the hand-over row, and with no Img the banner still receives a list
        // of one entry.
        presenter.onDetailLoaded("{\"BussType\":\"整租\"}");
        assertEquals("setLLTranTimeVisible(" + View.GONE + ")", calls.last("setLLTranTimeVisible"));
        assertEquals(1, ((List<?>) calls.arg("setBannerList", 0)).size());
        // An empty answer yields an empty title with the flag set to true.
        presenter.onDetailLoaded("");
        assertEquals("setTitleText(, true)", calls.last("setTitleText"));
    }

    @Test
    public void submitTypeGenderAndImageRules() {
        LeaseSubmitPresenter presenter = new LeaseSubmitPresenter(calls.view(LeaseSubmitContract.View.class));
        // 出售 switches the amount labels to 售价 and 万元, and 出租 switches them to 租金 and 元/月. Gender 0
        // sets the lady background to the dark gray button and the sir text to textColor.
        presenter.onLeaseTypeChanged("出售");
        assertEquals("setTvAmountTitleText(售价)setTvAmountUnitText(万元)", calls.last("setTvAmountTitleText") + calls.last("setTvAmountUnitText"));
        presenter.onLeaseTypeChanged("出租");
        assertEquals("setTvAmountTitleText(租金)setTvAmountUnitText(元/月)", calls.last("setTvAmountTitleText") + calls.last("setTvAmountUnitText"));
        presenter.onGenderSelected(0);
        assertEquals("tvLadyBackground(" + R.drawable.bg_btn_gray_dark + ")tvSirTextColor(" + R.color.textColor + ")",
                calls.last("tvLadyBackground") + calls.last("tvSirTextColor"));
        // The log size is kept to show that the next two calls add nothing: the unknown type 车位
        // and gender 2 are ignored.
        int before = calls.log.size();
        presenter.onLeaseTypeChanged("车位");
        presenter.onGenderSelected(2);
        assertEquals(before, calls.log.size());

        // With no images, the gallery opens with 720 and 0.
        presenter.openGallery(720);
        assertEquals("toSelectView(720, 0)", calls.last("toSelectView"));
        // A null list is accepted. addImages then appends two, and the background shows the last
        // one, b.jpg, with the modify button visible.
        presenter.onImagesChanged(null);
        presenter.addImages(Arrays.asList("a.jpg", "b.jpg"));
        assertEquals("setImageBackground(b.jpg)setModifyImageVisible(" + View.VISIBLE + ")",
                calls.last("setImageBackground") + calls.last("setModifyImageVisible"));
        presenter.modifyImages();
        assertEquals("toModifyImageActivity((a.jpg, b.jpg))", calls.last("toModifyImageActivity"));
        // Nine images is the cap. The camera never opens, so its lookup stays empty, and the
        // gallery lookup still holds the earlier call. Only the limit message is shown.
        presenter.onImagesChanged(new ArrayList<>(Collections.nCopies(9, "c.jpg")));
        presenter.openCamera(720);
        presenter.openGallery(720);
        assertEquals("toSelectView(720, 0)showMsg(最多添加9张图片)", calls.last("toCameraView") + calls.last("toSelectView") + calls.last("showMsg"));
        // An empty list clears the background to "" and hides the modify button.
        presenter.onImagesChanged(new ArrayList<>());
        assertEquals("setImageBackground()setModifyImageVisible(" + View.GONE + ")",
                calls.last("setImageBackground") + calls.last("setModifyImageVisible"));
        // Back below the cap, the camera opens with 720, and submit with an empty string still
        // reaches submitContent.
        presenter.openCamera(720);
        presenter.submit("");
        assertEquals("toCameraView(720)submitContent()", calls.last("toCameraView") + calls.last("submitContent"));
    }

    @Test
    public void publishHistoryPagesForTheStoredUserOnly() {
        PublishHistoryPresenter presenter = new PublishHistoryPresenter(calls.view(PublishHistoryContract.View.class));
        // With no stored user, init makes no history request.
        presenter.init();
        assertEquals("", calls.last("getPublishHistory"));
        // Stores user 1001, so the next request carries that id.
        new UserModel().saveUserBean(new Gson().fromJson("{\"Id\":\"1001\"}", UserBean.class));
        presenter.refresh();
        // A full page of 10 answers means another page may exist.
        presenter.onHistoryLoaded(Collections.nCopies(10, new QualityRoomsBean()));
        assertEquals("getPublishHistory(1001, 1, 10)setCanLoadMore(true)", calls.last("getPublishHistory") + calls.last("setCanLoadMore"));
        // loadMore asks for page 2, and a null answer ends paging and adds an empty list.
        presenter.loadMore();
        presenter.onHistoryLoaded(null);
        assertEquals("getPublishHistory(1001, 2, 10)setCanLoadMore(false)addList(())",
                calls.last("getPublishHistory") + calls.last("setCanLoadMore") + calls.last("addList"));
        // refresh starts over at page 1.
        presenter.refresh();
        assertEquals("getPublishHistory(1001, 1, 10)", calls.last("getPublishHistory"));
    }

    @Test
    public void roomsNeedACommunityThenPageTheirKind() {
        RecommendRoomsPresenter none = new RecommendRoomsPresenter(calls.view(RecommendRoomsContract.View.class));
        // With IS_RECOMMEND true, the title is 推荐房源. Without a chosen community, loading only
        // shows 请先在首页选择小区 and makes no request.
        none.initFromIntent(new Intent().putExtra("IS_RECOMMEND", true));
        none.loadRooms();
        assertEquals("initActionBar(推荐房源)showMsg(请先在首页选择小区)", calls.last("initActionBar") + calls.last("showMsg"));
        assertEquals("", calls.last("getRecommendRooms"));

        // Stores community 1, so a presenter without the extra is titled 精品房源 and requests
        // community 1, page 1, ten rooms per page.
        new UserModel().saveCommunityBean(new Gson().fromJson("{\"Id\":\"1\"}", CommunityBean.class));
        RecommendRoomsPresenter quality = new RecommendRoomsPresenter(calls.view(RecommendRoomsContract.View.class));
        quality.initFromIntent(new Intent());
        quality.loadRooms();
        quality.onRoomsLoaded(new Gson().toJson(Collections.nCopies(10, new QualityRoomsBean())));
        assertEquals("initActionBar(精品房源)getQualityRooms(1, 0, 1, 10)setCanLoadMore(true)",
                calls.last("initActionBar") + calls.last("getQualityRooms") + calls.last("setCanLoadMore"));
        // Page 2 returns two rooms, fewer than ten, so loading more stops and both rooms are
        // appended.
        quality.loadMore();
        quality.onRoomsLoaded("[{}, {}]");
        assertEquals("getQualityRooms(1, 0, 2, 10)setCanLoadMore(false)", calls.last("getQualityRooms") + calls.last("setCanLoadMore"));
        assertEquals(2, ((List<?>) calls.arg("addLeaseList", 0)).size());
        // loadRooms restarts at page 1, and an empty answer shows the no-content view.
        quality.loadRooms();
        quality.onRoomsLoaded("[]");
        assertEquals("getQualityRooms(1, 0, 1, 10)setNoContentVisible(" + View.VISIBLE + ")",
                calls.last("getQualityRooms") + calls.last("setNoContentVisible"));
    }
}
