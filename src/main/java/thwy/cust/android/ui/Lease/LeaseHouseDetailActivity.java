/*
 * Detail screen for one listing, driven by LeaseHouseDetailPresenter. onCreate binds the layout
 * and hands the launch Intent to the presenter, and every onResume asks the presenter for the
 * detail again. getLeaseDetail sends the request and passes the raw answer to
 * presenter.onDetailLoaded. The other view methods only put what they are given onto the bound
 * views: text fields, price and unit price, tag chips, banner images and the modify button's
 * visibility. Clicks go back to the presenter. showPhoneListDialog, showImageList and
 * toLeaseRentActivity are the view methods that open the phone sheet, the image pager and the
 * submit screen.
 */
package thwy.cust.android.ui.Lease;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.databinding.LayoutLeaseHouseDetailBinding;
import app.databinding.PopSelectPhoneBinding;
import contract.LeaseHouseDetailContract;
import http.RequestCallback;
import phone.PhoneAdapter;
import presenter.LeaseHouseDetailPresenter;
import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Lease.LeaseHouseDetailBean;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.BannerImageLoader;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.view.PictureViewer.ImagePagerActivity;
import thwy.cust.android.view.PictureViewer.PictureConfig;

/**
 * 房源详情: 图片轮播, 各项信息和标签, 联系房东, 自己的房源(不在审核中)可修改
 */
public class LeaseHouseDetailActivity extends BaseActivity implements LeaseHouseDetailContract.View, PhoneAdapter.OnPhoneClickListener {
    /**
     * Keys for launch Intent extras; intent() sets only Lease_ID.
     */
    public static final String Lease_ID = "Lease_ID";
    public static final String IS_MY_LEASE = "IS_MY_LEASE";
    public static final String IS_AUDIT = "IS_AUDIT";

    private LayoutLeaseHouseDetailBinding binding;
    private LeaseHouseDetailContract.Presenter presenter;
    /**
     * Kept so that onclick can dismiss the sheet; each showPhoneListDialog call replaces it with a
     * new Dialog.
     */
    private Dialog phoneDialog;

    /** Opens the listing of that id, as someone else's. */
    public static Intent intent(Context context, String leaseId) {
        return new Intent(context, LeaseHouseDetailActivity.class).putExtra(Lease_ID, leaseId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // The binding is set before the presenter is made, because every view method the presenter
        // can call reads binding.
        binding = DataBindingUtil.setContentView(this, R.layout.layout_lease_house_detail);
        presenter = new LeaseHouseDetailPresenter(this);
        presenter.initFromIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 修改后回到这里时显示新的内容
        presenter.requestDetail();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void initBanner() {
        binding.banner.setImageLoader(new BannerImageLoader());
        // Only the tapped banner position is passed on; the presenter turns it into the image to
        // open.
        binding.banner.setOnBannerListener(position -> presenter.onImageClick(position));
    }

    @Override
    public void initListener() {
        binding.titleLeftIcon.setOnClickListener(v -> finish());
        // The modify button's text is fixed here, while whether it shows is set through
        // setTvModifyTextVisible.
        binding.tvSetting.setText("修改");
        binding.tvSetting.setOnClickListener(v -> presenter.toRentActivity());
        binding.tvMobile.setOnClickListener(v -> presenter.callLandlord());
        // Tags are laid out in one horizontal row.
        binding.rvRoomTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void setTvModifyTextVisible(int visible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        binding.tvSetting.setVisibility(visible);
    }

    @Override
    public void getLeaseDetail(String leaseId) {
        // Only a success reaches the presenter, as the unparsed result string. A failed answer
        // shows its own text, and a failed connection shows the message passed to onError.
        addRequest(ApiService.getLeaseDetail(leaseId), new RequestCallback() {
            @Override
            protected void onResult(boolean successful, String result) {
                if (successful) {
                    presenter.onDetailLoaded(result);
                } else {
                    showMsg(result);
                }
            }

            @Override
            protected void onError(Throwable throwable, boolean isOnCallback, String message) {
                showMsg(message);
            }
        });
    }

    @Override
    public void setBannerList(List<String> images) {
        binding.banner.update(images);
    }

    /**
     * Example: with noBussType, "整租 | 两室" becomes "两室". A title without '|' gives indexOf -1, so
     * substring(0) keeps the whole title, trimmed.
     */
    @Override
    public void setTitleText(String title, boolean noBussType) {
        // 没有业务类型时不显示 "类型 | " 前缀
        binding.tvContent.setText(noBussType ? title.substring(title.indexOf('|') + 1).trim() : title);
    }

    @Override
    public void setAmountText(double amount, String bussType, double buildingArea) {
        // The price text from LeaseRoomAdapter.price is cut at its first unit character, 万 for
        // sales and 元 otherwise, so the figure and the unit go to separate views.
        String price = LeaseRoomAdapter.price(amount, bussType);
        int unit = price.indexOf(LeaseRoomAdapter.isSale(bussType) ? "万" : "元");
        binding.tvAmount.setText(price.substring(0, unit));
        binding.tvAmountUnit.setText(price.substring(unit));
        // A unit price is shown only for sales with a positive area, which also keeps the division
        // away from zero. Example: amount 1500000 over 120 ㎡ gives Math.round(12500.0) = 12500 for
        // LeaseRoomAdapter.number. Rentals get an empty string.
        binding.tvAmountSimple.setText(LeaseRoomAdapter.isSale(bussType) && buildingArea > 0
                ? "单价" + LeaseRoomAdapter.number(Math.round(amount / buildingArea)) + "元/㎡" : "");
    }

    @Override
    public void setLinkPhoneText(String phone) {
        binding.tvMobile.setText(phone);
    }

    @Override
    public void setPubDateText(String text) {
        binding.tvPubDate.setText(text);
    }

    @Override
    public void setTvCommunityText(String text) {
        binding.tvCommunity.setText(text);
    }

    @Override
    public void setTvHouseTypeText(String text) {
        binding.tvHouseType.setText(text);
    }

    @Override
    public void setAreaText(String text) {
        binding.tvBuildArea.setText(text);
    }

    @Override
    public void setOrientationText(String text) {
        binding.tvOrientation.setText(text);
    }

    @Override
    public void setFloorText(String text) {
        binding.tvFloors.setText(text);
    }

    @Override
    public void setRenovationText(String text) {
        binding.tvRenovation.setText(text);
    }

    @Override
    public void setLiftText(String text) {
        binding.tvLift.setText(text);
    }

    @Override
    public void setUserText(String text) {
        binding.tvUse.setText(text);
    }

    @Override
    public void setTranTimeText(String text) {
        binding.tvTranroomTime.setText(text);
    }

    @Override
    public void setBuildAgeText(String text) {
        binding.tvBuildAge.setText(text);
    }

    @Override
    public void setLLTranTimeVisible(int visible) {
        // The transfer-time row and its divider line always share one visibility.
        binding.llTranTime.setVisibility(visible);
        binding.lineTranTime.setVisibility(visible);
    }

    @Override
    public void setRoomTagList(String tags, boolean isDetail) {
        // Tags that EmptyUtils reports as empty give an empty list and hide the row. Otherwise
        // each comma-separated part becomes one chip; "近地铁,精装" gives two.
        List<String> tagList = EmptyUtils.isEmpty(tags) ? new ArrayList<>() : Arrays.asList(tags.split(","));
        binding.rvRoomTag.setVisibility(EmptyUtils.isEmpty(tagList) ? View.GONE : View.VISIBLE);
        // A new adapter is set on every call, so a reload after onResume replaces the old chips
        // instead of adding to them.
        binding.rvRoomTag.setAdapter(new RecyclerView.Adapter<BaseViewHolder>() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The root of tag_goods_property is cast straight to a TextView when binding.
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_goods_property, parent, false));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(tagList.get(position));
            }

            @Override
            public int getItemCount() {
                return tagList.size();
            }
        });
    }

    @Override
    public void setRoomRemarkText(String text) {
        binding.tvRemark.setText(text);
    }

    @Override
    public void toLeaseRentActivity(LeaseHouseDetailBean houseDetail) {
        Intent intent = new Intent(this, LeaseSubmitActivity.class);
        intent.putExtra(LeaseSubmitActivity.LEASE_DETAIL, houseDetail);
        startActivity(intent);
    }

    @Override
    public void showPhoneListDialog(String phones) {
        // Bottom sheet themed with ActionSheetDialogStyle, built anew on every call.
        phoneDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        PopSelectPhoneBinding contentView = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pop_select_phone, null, false);
        PhoneAdapter adapter = new PhoneAdapter(this, this);
        contentView.rvPhone.setLayoutManager(new LinearLayoutManager(this));
        contentView.rvPhone.setAdapter(adapter);
        // Numbers arrive comma-separated; input that EmptyUtils reports as empty sends null to
        // PhoneAdapter.setData.
        adapter.setData(EmptyUtils.isEmpty(phones) ? null : phones.split(","));
        contentView.btnCancel.setOnClickListener(view -> phoneDialog.dismiss());
        phoneDialog.setContentView(contentView.getRoot());
        // Tapping outside the sheet, like the cancel button, closes it without dialing.
        phoneDialog.setCanceledOnTouchOutside(true);
        phoneDialog.getWindow().setGravity(Gravity.BOTTOM);
        phoneDialog.show();
    }

    @Override
    public void onclick(String phoneNumber) {
        phoneDialog.dismiss();
        // ACTION_DIAL only puts the number into the dialer; the user still places the call, so no
        // call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    @Override
    public void showImageList(int position, String thumbnail, List<String> images) {
        // The images are copied into a new ArrayList for the viewer, which starts at the tapped
        // position.
        ImagePagerActivity.startActivity(this, new PictureConfig.Builder()
                .setListData(new ArrayList<>(images))
                .setPosition(position)
                .setIsShowNumber(true)
                .needDownload(true)
                .setPlacrHolder(R.mipmap.sync_no_imgae)
                .build());
    }
}
