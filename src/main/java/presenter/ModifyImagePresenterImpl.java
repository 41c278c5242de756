/*
 * Keeps the single list of image paths for the image editor and sends it to the View again after
 * every change. init seeds the list from the Intent and sets up the View. requestAddImage checks
 * the limit before offering camera or gallery, whose results return through addImage or addImages.
 * deleteImage removes by path and save hands the list back.
 */
package presenter;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import contract.ModifyImageContract;
import thwy.cust.android.ui.Lease.ModifyImageActivity;
import thwy.cust.android.utils.EmptyUtils;

/**
 * Holds the images being edited, at most nine, and hands them back on save.
 */
public class ModifyImagePresenterImpl implements ModifyImageContract.ModifyImagePresenter {
    /**
     * The cap is checked in requestAddImage, addImage and addImages; the message in
     * requestAddImage writes the same number as text.
     */
    private static final int MAX_COUNT = 9;
    private ModifyImageContract.ModifyImageView view;
    private List<String> imageList;

    public ModifyImagePresenterImpl(ModifyImageContract.ModifyImageView view) {
        this.view = view;
        imageList = new ArrayList<>();
    }

    @Override
    public void init(Intent intent) {
        // 调用方传入的图片, 没有时为空列表
        List<String> images = intent.getStringArrayListExtra(ModifyImageActivity.IMAGE_LIST);
        // Nothing is added when the extra is missing or empty, so imageList stays empty.
        if (!EmptyUtils.isEmpty(images)) {
            imageList.addAll(images);
        }
        view.initTitleBar();
        view.initListener();
        view.initImageRecyclerView();
        view.setImageList(imageList);
    }

    @Override
    public void requestAddImage() {
        if (imageList.size() >= MAX_COUNT) {
            view.showMsg("最多添加9张图片");
            return;
        }
        view.showImageSelectMethodView();
    }

    @Override
    public void openCamera(int requestCode) {
        view.toCameraView(requestCode);
    }

    @Override
    public void openGallery(int requestCode) {
        view.toSelectView(requestCode);
    }

    @Override
    public void addImage(String imagePath) {
        if (imageList.size() >= MAX_COUNT) {
            // A path past the cap is dropped silently, unlike requestAddImage, which shows a
            // message.
            return;
        }
        imageList.add(imagePath);
        view.setImageList(imageList);
    }

    @Override
    public void addImages(List<String> imagePaths) {
        // Images beyond the ninth are dropped.
        for (String path : imagePaths) {
            // With 7 images and 4 new paths, the first 2 are added and the loop stops at 9.
            if (imageList.size() >= MAX_COUNT) {
                break;
            }
            imageList.add(path);
        }
        view.setImageList(imageList);
    }

    @Override
    public void deleteImage(String imagePath) {
        // remove(Object) drops only the first equal path, so if a path appears twice one copy
        // stays.
        imageList.remove(imagePath);
        view.setImageList(imageList);
    }

    @Override
    public void save() {
        view.setResult(imageList);
    }
}
