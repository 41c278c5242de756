/*
 * Contract for a listing's detail screen. The presenter starts from an Intent and has the View
 * request the detail by lease id. It receives the response as a raw String and spreads it over the
 * per-field setters. From there it can open the rent form with the whole LeaseHouseDetailBean,
 * offer the landlord's phones, or preview a banner image.
 */
package contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Lease.LeaseHouseDetailBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 房源详情的契约
 */
public interface LeaseHouseDetailContract {
    interface View extends BaseView {
        void exit();

        void initBanner();

        void initListener();

        void setTvModifyTextVisible(int visible);

        void getLeaseDetail(String leaseId);

        void setBannerList(List<String> images);

        /** noBussType: 业务类型为空 */
        void setTitleText(String title, boolean noBussType);

        void setAmountText(double amount, String bussType, double buildingArea);

        void setLinkPhoneText(String phone);

        void setPubDateText(String text);

        void setTvCommunityText(String text);

        void setTvHouseTypeText(String text);

        void setAreaText(String text);

        void setOrientationText(String text);

        void setFloorText(String text);

        void setRenovationText(String text);

        void setLiftText(String text);

        void setUserText(String text);

        void setTranTimeText(String text);

        void setBuildAgeText(String text);

        void setLLTranTimeVisible(int visible);

        /** tags 可为null */
        void setRoomTagList(String tags, boolean isDetail);

        void setRoomRemarkText(String text);

        void toLeaseRentActivity(LeaseHouseDetailBean houseDetail);

        /**
         * phones is a single String, while PhoneAdapter.setData takes a String array.
         */
        void showPhoneListDialog(String phones);

        void showImageList(int position, String thumbnail, List<String> images);
    }

    interface Presenter {
        void initFromIntent(Intent intent);

        void onDetailLoaded(String response);

        void toRentActivity();

        void callLandlord();

        void requestDetail();

        void onImageClick(int index);
    }
}
