/*
 * Manages the form for publishing a lease: it holds the chosen lease type, contact gender,
 * selected community and picked images, and restyles the view's labels and buttons when these
 * change. The user and home community are read once from UserModel at construction. Image picking
 * is capped at nine, and each change to the image list refreshes the modify button and the preview
 * through onImagesChanged.
 */
package presenter;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import contract.LeaseSubmitContract;
import thwy.cust.android.R;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.EmptyUtils;

public class LeaseSubmitPresenter implements LeaseSubmitContract.Presenter{
    private LeaseSubmitContract.View view;
    private UserModel userModel;
    private UserBean userBean;
    /**
     * community holds the stored home community; selectedCommunity is set only through
     * onCommunitySelected.
     */
    private CommunityBean community,selectedCommunity;

    private String leaseType;
    private int gender;
    private String contactName,contactPhone;
    private List<String> imageList;
    private String houseAddress,description;
    private String tenantName,ladyTitle;

    public LeaseSubmitPresenter(LeaseSubmitContract.View view) {
        this.view = view;
        userModel = new UserModel();
        userBean = userModel.loadUserBean();
        community = userModel.loadCommunity();
        imageList = new ArrayList<>();
        leaseType = "整租";
        gender = 1;
    }

    @Override
    public void initView() {
        view.initActionBar();
        view.initListener();
        view.initRecyclerView();
        resetState();
    }

    @Override
    public void onCommunitySelected(CommunityBean community) {
        if (community == null) {
            return;
        }
        selectedCommunity = community;
        view.setTvCommunityText(community.getCommName());
    }

    @Override
    public void onLeaseTypeChanged(String type) {
        leaseType = type;
        // Only 出租 and 出售 relabel the amount field, as rent per month or as a price in units of ten
        // thousand yuan; other types leave the labels unchanged.
        switch (leaseType){
            case "出租":
            view.setTvAmountTitleText("租金");
            view.setTvAmountUnitText("元/月");
            break;
            case "出售":
            view.setTvAmountTitleText("售价");
            view.setTvAmountUnitText("万元");
            break;
            default:
            break;
        }
    }

    @Override
    public void onGenderSelected(int genderSelect) {
        gender = genderSelect;
        // Gender 0 marks the lady button as chosen with the dark background and white text, and 1
        // marks the sir button; other values are stored without restyling.
        switch (gender){
            case 0:
                view.tvSirBackground(R.drawable.bg_btn_gray);
                view.tvSirTextColor(R.color.textColor);

                view.tvLadyBackground(R.drawable.bg_btn_gray_dark);
                view.tvLadyTextColor(R.color.white_ff);

                break;
            case 1:
                view.tvSirBackground(R.drawable.bg_btn_gray_dark);
                view.tvSirTextColor(R.color.white_ff);

                view.tvLadyBackground(R.drawable.bg_btn_gray);
                view.tvLadyTextColor(R.color.textColor);

                break;
            default:
                break;
        }
    }

    @Override
    public void submit(String imgStr) {
        view.submitContent();
    }

    @Override
    public void openCamera(int screenWidth) {
        // Nine images is the limit for both camera and gallery; with nine or more stored, the
        // picker is not opened.
        if (!EmptyUtils.isEmpty(imageList) && imageList.size() >= 9) {
            view.showMsg("最多添加9张图片");
            return;
        }
        view.toCameraView(screenWidth);
    }

    @Override
    public void openGallery(int screenWidth) {
        if (!EmptyUtils.isEmpty(imageList) && imageList.size() >= 9) {
            view.showMsg("最多添加9张图片");
            return;
        }
        // The current count is passed so the picker knows how many are already chosen; an empty or
        // null list counts as 0.
        view.toSelectView(screenWidth, EmptyUtils.isEmpty(imageList) ? 0 : imageList.size());
    }

    @Override
    public void modifyImages() {
        view.toModifyImageActivity(imageList);
    }

    @Override
    public void onImagesChanged(List<String> imgList) {
        // The list is replaced, not copied, and may be null; the preview shows the last image, or
        // an empty string when there are none.
        imageList = imgList;
        view.setModifyImageVisible(EmptyUtils.isEmpty(imgList) ? View.GONE : View.VISIBLE);
        if (!EmptyUtils.isEmpty(imgList)) {
            String imgUrl = imgList.get(imgList.size() - 1);
            view.setImageBackground(imgUrl);
        } else {
            view.setImageBackground("");
        }
    }

    @Override
    public void addImage(String newImg) {
        // onImagesChanged may have stored null, so the list is created again before adding.
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        Log.e("新增的图片",newImg);
        imageList.add(newImg);
        onImagesChanged(imageList);
    }

    @Override
    public void addImages(List<String> newImgs) {
        // Each image goes through addImage, so the view refreshes once per added image.
        for (String img : newImgs) {
            addImage(img);
        }
    }

    private void resetState() {
    }

    @Override
    public void clearForm() {
    }
}
