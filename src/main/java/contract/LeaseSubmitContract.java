/*
 * Contract for the listing publish form. The presenter fills labels from the chosen community and
 * lease type and toggles the two gender buttons. It collects images from the camera, the gallery
 * or the image editor, then submits the form and can clear it. screenWidth is passed on to the
 * camera and gallery views.
 */
package contract;

import java.util.List;

import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 发布房源的契约
 */
public interface LeaseSubmitContract {
    interface View extends BaseView {
        void initActionBar();

        void initListener();

        void initRecyclerView();

        void setTvCommunityText(String text);

        void setTvAmountTitleText(String text);

        void setTvAmountUnitText(String text);

        /** 先生/女士按钮的背景和文字颜色 */
        void tvSirBackground(int resId);

        void tvSirTextColor(int colorRes);

        void tvLadyBackground(int resId);

        void tvLadyTextColor(int colorRes);

        void submitContent();

        void toCameraView(int screenWidth);

        /** count: 已有图片数 */
        void toSelectView(int screenWidth, int count);

        void toModifyImageActivity(List<String> images);

        void setModifyImageVisible(int visible);

        void setImageBackground(String imageUrl);
    }

    interface Presenter {
        void initView();

        void onCommunitySelected(CommunityBean community);

        void onLeaseTypeChanged(String type);

        /** 1 先生, 0 女士 */
        void onGenderSelected(int gender);

        /**
         * The images travel as one String here, while addImage, addImages and onImagesChanged work
         * with single paths or lists.
         */
        void submit(String imgStr);

        void openCamera(int screenWidth);

        void openGallery(int screenWidth);

        void modifyImages();

        void onImagesChanged(List<String> imgList);

        void addImage(String newImg);

        void addImages(List<String> newImgs);

        void clearForm();
    }
}
