/*
 * Edits a list of image file paths shown in a four-column grid, letting the user add photos from
 * the camera or the gallery, delete them, view one full screen and hand the final list back to the
 * calling screen. The activity passes taps on to the presenter, which holds the list and answers
 * through the view methods here, such as setImageList, toCameraView, toSelectView and setResult. A
 * camera photo goes through the permission checks, is captured into a fixed temp file, is saved
 * again under the image directory and is then passed to presenter.addImage. Gallery picks come
 * back as a list of paths and go to presenter.addImages.
 */
package thwy.cust.android.ui.Lease;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapter.ImageGridAdapter;

import app.databinding.ActivityModifyImageBinding;

import contract.ModifyImageContract;

import presenter.ModifyImagePresenterImpl;

import me.nereo.multi_image_selector.MultiImageSelector;

import storage.AppFileDirs;
import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.utils.PictureViewActivity;
import thwy.cust.android.utils.BitmapFileUtils;
import thwy.cust.android.utils.BitmapUtils;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.utils.ScreenUtils;

public class ModifyImageActivity extends BaseActivity implements ImageGridAdapter.OnImageActionListener, ModifyImageContract.ModifyImageView {
    private final int selectMode = 1;
    private ModifyImageContract.ModifyImagePresenter presenter;
    private ImageGridAdapter adapter;
    private ActivityModifyImageBinding binding;
    private View cameraPopupView;
    private PopupWindow popupWindow;
    /**
     * Extra key under which setResult returns the final path list to the caller.
     */
    public static final String IMAGE_LIST = "IMAGE_LIST";
    /**
     * The binding and the presenter are set before presenter.init runs, because every view method
     * here reads one of them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modify_image);
        presenter = new ModifyImagePresenterImpl(this);
        presenter.init(getIntent());
    }

    @Override
    public void initTitleBar() {
        binding.titleBar.tvTitle.setText("");
    }

    /**
     * The title-bar back button closes the screen without setting a result, so the caller sees a
     * cancelled result; what Save does is left to the presenter.
     */
    @Override
    public void initListener() {
        binding.titleBar.btnBack.setOnClickListener(view -> finish());
        binding.btnSave.setOnClickListener(view -> presenter.save());
    }

    /**
     * Builds a grid with four columns and makes this activity the adapter's listener, so grid taps
     * reach onImageClick, onImageDelClick and onAddImageClick.
     */
    @Override
    public void initImageRecyclerView() {
        adapter = new ImageGridAdapter(this);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        binding.rvImages.setLayoutManager(manager);
        // if the items' size won't be changed,
        // this sentenced will make the view more efficiently
        binding.rvImages.setHasFixedSize(true);

        binding.rvImages.setItemAnimator(new DefaultItemAnimator());
        binding.rvImages.setNestedScrollingEnabled(false);
        binding.rvImages.setAdapter(adapter);

        adapter.setOnImageActionListener(this);
    }

    /**
     * The popup view and window are created on the first call and reused after that, while the
     * three button listeners are set again on every call, each one dismissing the popup first. The
     * camera button passes 61441 and the gallery button 61442, the same request codes that
     * onActivityResult switches on.
     */
    @Override
    public void showImageSelectMethodView() {
        if (cameraPopupView == null) {
            cameraPopupView = LayoutInflater.from(this).inflate(R.layout.pop_select_camera, null);
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(cameraPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            // A full-screen, focusable window over a translucent backdrop.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            popupWindow.setAnimationStyle(R.style.pop_anim_style);
        }

        cameraPopupView.findViewById(R.id.btn_to_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                presenter.openCamera(61441);
            }
        });
        cameraPopupView.findViewById(R.id.btn_to_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                presenter.openGallery(61442);
            }
        });
        cameraPopupView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);
    }

    /**
     * From API 23 on, storage is asked for first with request code 2, then the camera with request
     * code 1, and the capture starts only when both are held; onRequestPermissionsResult carries
     * the chain on after each grant. Below API 23 the capture starts at once.
     */
    @Override
    public void toCameraView(int requestCodeFromCamera) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE}, 2);
            } else {
                if (checkSelfPermission(permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{permission.CAMERA}, 1);
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full photo to this fixed temp file;
                    // onRequestPermissionsResult uses the same name and onActivityResult reads the
                    // photo back from the same path, so all three must agree.
                    File f = new File(AppFileDirs.getTempDir(), "image.jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                    startActivityForResult(intent, requestCodeFromCamera);
                }
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File f = new File(AppFileDirs.getTempDir(), "image.jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            startActivityForResult(intent, requestCodeFromCamera);
        }
    }

    /**
     * Caps the gallery pick so the grid holds at most nine photos. The adapter count includes the
     * trailing add cell, so with three photos shown (count 4) the picker allows 9 - (4 - 1) = 6.
     */
    @Override
    public void toSelectView(int requestCodeFromLocal) {
        MultiImageSelector.create()
                .showCamera(false)
                // 最大图片选择数量(末尾的添加格不算)
                .count(9 - (binding.rvImages.getAdapter().getItemCount() - 1))
                // 设置选择模式
                .multi()
                .start(this, requestCodeFromLocal);
    }

    @Override
    public void setImageList(List<String> imageList) {
        adapter.setImages(imageList);
    }

    /**
     * Overloads Activity.setResult: it packs the list under IMAGE_LIST, sets RESULT_OK and closes
     * the screen. The cast needs the list to be an ArrayList at runtime, or it throws
     * ClassCastException.
     */
    @Override
    public void setResult(List<String> imageList) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(IMAGE_LIST, (ArrayList) imageList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Opens the image full screen, passing its file path under the "Path" extra.
     */
    @Override
    public void onImageClick(String filePath) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, PictureViewActivity.class);
        intent.putExtra("Path", filePath);
        startActivity(intent);
    }

    @Override
    public void onImageDelClick(String filePath) {
        this.presenter.deleteImage(filePath);
    }

    /**
     * Hides the soft keyboard first, then lets the presenter decide how an image is added.
     */
    @Override
    public void onAddImageClick() {
        ScreenUtils.hideKeyboard(this);
        this.presenter.requestAddImage();
    }

    /**
     * Any request code other than the two cases below falls through the switch and is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result: a cancelled capture returns early and leaves the list as it was.
            case 61441:
                if (resultCode != RESULT_OK) {
                    return;
                } else {
                    run(new Runnable() {
                        @Override
                        public void run() {
                            // The temp photo is decoded twice, once whole and once sampled, and
                            // correctOrientation gets both; its result is what gets saved. The new
                            // name is the image directory plus a timestamp, five random digits and
                            // ".jpg", so each shot gets its own file while the temp file is
                            // reused.
                            Bitmap bitmap = BitmapUtils.decodeFile(AppFileDirs.getTempDir() + File.separator + "image.jpg");
                            final String imagePath = AppFileDirs.getImageDir() + DateUtils.getTimeStamp("")
                                    + DateUtils.getRandomDigits(5) + ".jpg";
                            Bitmap newBitmap = BitmapUtils.correctOrientation(
                                    BitmapUtils.decodeSampledFile(AppFileDirs.getTempDir()
                                            + File.separator + "image.jpg"), bitmap);
                            // If the save fails the user is told and no path reaches the
                            // presenter.
                            if (!BitmapFileUtils.saveBitmap(imagePath, newBitmap)) {
                                showMsg("");
                                return;
                            }
                            // The saved bitmap is recycled once written, since only its file path
                            // is kept.
                            if (!newBitmap.isRecycled()) {
                                newBitmap.recycle();
                            }
                            // The new path reaches the presenter through post, only after the file
                            // has been written.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.addImage(imagePath);
                                }
                            });
                        }
                    });
                }
                break;
            // Gallery result: the picker returns its chosen paths under "select_result"; a missing
            // intent or an empty list adds nothing.
            case 61442:
                if (resultCode != RESULT_OK || data == null) {
                    return;
                }
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                if (EmptyUtils.isEmpty(result)) {
                    showMsg("图片读取失败,请重试(路径不存在)");
                    return;
                }
                // The progress indicator is shown around the presenter call that adds the chosen
                // paths.
                this.setProgressVisible(true);
                this.presenter.addImages(result);
                this.setProgressVisible(false);
                break;
        }
    }

    /**
     * The back key closes the screen directly, like the title-bar back button, with no result set.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Request code 1 is the camera permission and 2 the storage permission, matching toCameraView.
     * A camera grant starts the capture here and a camera refusal shows a message, while a storage
     * refusal or an empty result array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File f = new File(AppFileDirs.getTempDir(), "image.jpg");
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
                    // use the camera request code so onActivityResult handles the photo
                    startActivityForResult(intent, 61441);
                } else {
                    showMsg("");
                }
            }
        } else if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // storage granted: go on to the camera permission and the camera
            toCameraView(61441);
        }
    }

}
