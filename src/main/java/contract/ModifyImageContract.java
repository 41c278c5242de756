/*
 * Contract of the image editor that ModifyImagePresenterImpl implements. init reads a starting
 * list from an Intent. Additions go through a camera or gallery choice with a request code,
 * deletes go by path, and save hands the list back through setResult.
 */
package contract;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.ui.Base.BaseView;

/**
 * 修改图片(最多9张)的契约
 */
public interface ModifyImageContract {
    interface ModifyImageView extends BaseView {
        void initTitleBar();

        void initListener();

        void initImageRecyclerView();

        /** 弹出 拍照/相册 选择 */
        void showImageSelectMethodView();

        void toCameraView(int requestCode);

        void toSelectView(int requestCode);

        void setImageList(List<String> imageList);

        /** 把图片列表交回调用方并关闭 */
        void setResult(List<String> imageList);
    }

    interface ModifyImagePresenter {
        void init(Intent intent);

        void requestAddImage();

        void openCamera(int requestCode);

        void openGallery(int requestCode);

        void addImage(String imagePath);

        void addImages(List<String> imagePaths);

        void deleteImage(String imagePath);

        void save();
    }
}
