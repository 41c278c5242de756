/*
 * Drives a lease house detail screen through its view. It takes the lease id and the owner and
 * audit flags from the launching intent, then fills every label from a JSON detail response that
 * the view fetches and hands back. The parsed bean and the banner image list are kept as fields,
 * so the rent, call and image click actions do nothing until a response parses into a non-null
 * bean. Banner images come from the comma-separated image field, or from a bundled default picture
 * encoded as a string when that field is empty.
 */
package presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contract.LeaseHouseDetailContract;
import com.google.gson.reflect.TypeToken;
import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Lease.LeaseHouseDetailBean;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.utils.ImageUtils;
import thwy.cust.android.utils.DateUtils;

public class LeaseHouseDetailPresenter implements LeaseHouseDetailContract.Presenter{

    private LeaseHouseDetailContract.View view;
    private String leaseId;
    private LeaseHouseDetailBean houseDetail;
    private List<String> imageList;

    public LeaseHouseDetailPresenter(LeaseHouseDetailContract.View view){
        this.view = view;
        imageList = new ArrayList<>();
    }

    @Override
    public void initFromIntent(Intent intent) {
        // requestDetail later passes this id to the view, so it has to be read before any detail
        // request is made.
        leaseId = intent.getStringExtra("Lease_ID");
        boolean isMyLease = intent.getBooleanExtra("IS_MY_LEASE", false);
        boolean isAudit = intent.getBooleanExtra("IS_AUDIT", false);
        if (EmptyUtils.isEmpty(leaseId)) {
            view.showMsg("参数错误");
            view.exit();
        }
        view.initBanner();
        view.initListener();
        // The modify text shows only for the user's own lease that is not under audit: own true
        // and audit false gives VISIBLE, and any other pair gives GONE.
        view.setTvModifyTextVisible(isMyLease && !isAudit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDetailLoaded(String response) {
        // Gson yields null for an empty or JSON null response, which leads to the placeholder
        // branch below.
        houseDetail = new Gson().fromJson(response, new TypeToken<LeaseHouseDetailBean>(){}.getType());
        if (houseDetail != null){
            // A fresh list per response keeps images from an earlier load from piling up, and
            // onImageClick reads this same field.
            imageList = new ArrayList<>();
            if (!EmptyUtils.isEmpty(houseDetail.getImg())){
                // For example "a.jpg,b.jpg" becomes two banner entries, while a value with no
                // comma becomes one entry.
                if (houseDetail.getImg().contains(",")) {
                    String[] images = houseDetail.getImg().split(",");
                    imageList.addAll(Arrays.asList(images));
                } else {
                    imageList.add(houseDetail.getImg());
                }
            }else {
                // With no image field the banner still gets one item: the bundled default bitmap
                // converted to a string by ImageUtils.
                Bitmap bitmap = BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.banner_default_changcheng);
                imageList.add(ImageUtils.bitmapToString(bitmap));
            }
            view.setBannerList(imageList);

            view.setTitleText(houseDetail.getBussType() + " | " + houseDetail.getTitle(), EmptyUtils.isEmpty(houseDetail.getBussType()));
            view.setAmountText(houseDetail.getAmount(), houseDetail.getBussType(), houseDetail.getBuildingArea());
            view.setLinkPhoneText(houseDetail.getLinkmanTel());
            // Dates longer than ten characters keep only their first eleven, so a 19-character
            // timestamp is cut to characters 0 through 10; an empty date leaves just the label.
            view.setPubDateText("发布时间：" + (EmptyUtils.isEmpty(houseDetail.getPubDate()) ? "" : houseDetail.getPubDate().length() > 10 ? houseDetail.getPubDate().substring(0, 11) : houseDetail.getPubDate()));

            view.setTvCommunityText("小区：" + houseDetail.getCommName());
            view.setTvHouseTypeText("厅室：" + (EmptyUtils.isEmpty(houseDetail.getHouseType()) ? "" : houseDetail.getHouseType()));
            view.setAreaText("面积：" + houseDetail.getBuildingArea() + "㎡");
            view.setOrientationText("朝向：" + houseDetail.getOrientation());
            view.setFloorText("楼层：" + houseDetail.getFloor() + "楼共" + houseDetail.getFloorCount()+"楼");
            view.setRenovationText("装修：" + houseDetail.getRenovation());
            view.setLiftText("电梯：" + (houseDetail.isHasElevator() ? "有电梯" : "无电梯"));
            view.setUserText("使用性质：" + houseDetail.getBuildingType());
            // Transfer time and building age apply only to listings whose business type contains
            // 出售, and for other types their row is hidden.
            if (!EmptyUtils.isEmpty(houseDetail.getBussType()) && houseDetail.getBussType().contains("出售")){
                view.setTranTimeText("交房时间："+ (EmptyUtils.isEmpty(houseDetail.getTranRoomTime()) ? "" : DateUtils.formatDate(houseDetail.getTranRoomTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd")));
                view.setBuildAgeText("建筑年代：" + houseDetail.getBuildingAge());
                view.setLLTranTimeVisible(View.VISIBLE);
            }else {
                view.setLLTranTimeVisible(View.GONE);
            }
            view.setRoomTagList(houseDetail.getTags(), true);
            view.setRoomRemarkText(houseDetail.getDescription());
        }else {
            // Placeholder path: a default banner and empty labels, while houseDetail stays null so
            // the action methods stay inert.
            List<String> defaultImageList = new ArrayList<>();
            Bitmap bitmap = BitmapFactory.decodeResource(App.getApplication().getResources(), R.mipmap.banner_default_changcheng);
            defaultImageList.add(ImageUtils.bitmapToString(bitmap));
            view.setBannerList(defaultImageList);

            view.setTitleText("",true);
            view.setAmountText(0.0,"",0.0);
            view.setLinkPhoneText("");
            view.setPubDateText("");

            view.setTvCommunityText("小区：");
            view.setTvHouseTypeText("厅室：");
            view.setAreaText("面积：");
            view.setOrientationText("朝向：");
            view.setFloorText("楼层：");

            view.setRoomTagList(null, true);
            view.setRoomRemarkText("");
        }
    }

    @Override
    public void toRentActivity() {
        if (houseDetail != null){
            view.toLeaseRentActivity(houseDetail);
        }
    }

    @Override
    public void callLandlord() {
        if (houseDetail != null){
            view.showPhoneListDialog(houseDetail.getLinkmanTel());
        }
    }

    @Override
    public void requestDetail() {
        view.getLeaseDetail(leaseId);
    }

    @Override
    public void onImageClick(int index) {
        if (!EmptyUtils.isEmpty(imageList)) {
            view.showImageList(index,imageList.get(index),imageList);
        }
    }
}
