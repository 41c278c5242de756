/*
 * Form for publishing a house or parking listing, or for editing one when LEASE_DETAIL carries its
 * detail. The activity holds the form state (type, gender, community, edited id, parking) and a
 * picture list it shares with LeaseSubmitPresenter. The presenter drives labels, gender buttons
 * and the cover through the View methods, and asks for the camera, gallery and picture editor.
 * Pictures come back through onActivityResult as file paths, while uploaded ones stay as http
 * addresses. On submit the fields are gathered in order, local pictures are encoded to JPEG Base64
 * inside run, and the map is sent with ApiService.publishLease.
 */
package thwy.cust.android.ui.Lease;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import contract.LeaseSubmitContract;
import http.RequestCallback;
import me.nereo.multi_image_selector.MultiImageSelector;
import presenter.LeaseSubmitPresenter;
import storage.AppFileDirs;
import thwy.cust.android.R;
import thwy.cust.android.bean.Lease.LeaseHouseDetailBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.utils.BitmapFileUtils;
import thwy.cust.android.utils.BitmapUtils;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.utils.ImageUtils;
import thwy.cust.android.utils.ScreenUtils;

/**
 * 发布房源(或车位), 带 LEASE_DETAIL 时修改那条房源. 图片为本地文件或网址, 提交时本地文件转成Base64.
 */
public class LeaseSubmitActivity extends BaseActivity implements LeaseSubmitContract.View {
    public static final String LEASE_TYPE = "LEASE_TYPE";
    public static final String IS_PARKING = "IS_PARKING";
    public static final String LEASE_DETAIL = "LEASE_DETAIL";
    /**
     * Request codes that tell onActivityResult which started screen is answering.
     */
    private static final int REQUEST_COMMUNITY = 0x5001;
    private static final int REQUEST_CAMERA = 0x5002;
    private static final int REQUEST_SELECT = 0x5003;
    private static final int REQUEST_MODIFY = 0x5004;

    private LeaseSubmitContract.Presenter presenter;
    // the presenter keeps this same list, so its adds show here
    private List<String> images = new ArrayList<>();
    private String leaseType;
    /**
     * Empty until a community is loaded or chosen; submitContent refuses to send while it is
     * empty.
     */
    private String communityId = "";
    /**
     * Empty for a new listing, so Id is sent empty; fill sets it when editing.
     */
    private String leaseId = "";
    /**
     * Path the camera was told to write its photo to; it is read back when REQUEST_CAMERA answers.
     */
    private String cameraPath;
    /**
     * 1 for 先生 and 0 for 女士, as set by the gender buttons; it is sent as Sex.
     */
    private int gender;
    /**
     * Starts from IS_PARKING, but fill overrides it from the edited listing's type.
     */
    private boolean parking;
    private TextView tvRent, tvBuy, tvSir, tvLady, tvCommunity, tvAmountTitle, tvAmountUnit;
    private CheckBox cbShare, cbElevator;
    private ImageView ivCover;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        setContentView(R.layout.activity_lease_submit);
        tvRent = findViewById(R.id.tv_lease_rent);
        tvBuy = findViewById(R.id.tv_lease_buy);
        tvSir = findViewById(R.id.tv_sir);
        tvLady = findViewById(R.id.tv_lady);
        tvCommunity = findViewById(R.id.tv_community);
        tvAmountTitle = findViewById(R.id.tv_amount_title);
        tvAmountUnit = findViewById(R.id.tv_amount_unit);
        cbShare = findViewById(R.id.cb_share);
        cbElevator = findViewById(R.id.cb_elevator);
        ivCover = findViewById(R.id.iv_cover);
        parking = getIntent().getBooleanExtra(IS_PARKING, false);
        presenter = new LeaseSubmitPresenter(this);
        presenter.initView();
        // Handing the list over before any addImages call makes the presenter and this activity
        // share one list from the start.
        presenter.onImagesChanged(images);
        CommunityBean community = new UserModel().loadCommunity();
        // The saved community is only a default; when editing, fill replaces it with the listing's
        // own community.
        if (community != null) {
            communityId = community.getId();
            presenter.onCommunitySelected(community);
        }
        LeaseHouseDetailBean detail = (LeaseHouseDetailBean) getIntent().getSerializableExtra(LEASE_DETAIL);
        if (detail != null) {
            fill(detail);
        } else {
            selectType(getIntent().getStringExtra(LEASE_TYPE));
            // A new listing starts with 先生 selected.
            selectGender(1);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(detail != null ? "修改房源" : parking ? "发布车位" : "发布房源");
        findViewById(R.id.et_house_type).setVisibility(parking ? View.GONE : View.VISIBLE);
    }

    /** 修改时填入原来的内容 */
    private void fill(LeaseHouseDetailBean detail) {
        leaseId = detail.getId();
        // Set before selectType, because selectType reads parking to decide whether 合租 is offered.
        parking = detail.getBussType().startsWith("车位");
        cbShare.setChecked(detail.getBussType().contains("合租"));
        boolean sale = LeaseRoomAdapter.isSale(detail.getBussType());
        // Any type that is not a sale, including 车位出租, maps to the 出租 button.
        selectType(sale ? "出售" : "出租");
        selectGender(detail.getSex());
        communityId = detail.getCommunityId();
        tvCommunity.setText(detail.getCommName());
        setText(R.id.et_title, detail.getTitle());
        setText(R.id.et_house_type, detail.getHouseType());
        setText(R.id.et_area, LeaseRoomAdapter.number(detail.getBuildingArea()));
        setText(R.id.et_orientation, detail.getOrientation());
        setText(R.id.et_floor, detail.getFloor());
        setText(R.id.et_floor_count, detail.getFloorCount());
        setText(R.id.et_renovation, detail.getRenovation());
        setText(R.id.et_building_type, detail.getBuildingType());
        cbElevator.setChecked(detail.isHasElevator());
        // The server's date-time is cut to its yyyy-MM-dd part for the field; empty stays empty.
        setText(R.id.et_tran_time, EmptyUtils.isEmpty(detail.getTranRoomTime()) ? ""
                : DateUtils.formatDate(detail.getTranRoomTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        setText(R.id.et_building_age, detail.getBuildingAge());
        // Sale amounts are stored in 元 and edited in 万元, so 1500000 shows as "150"; rents show as
        // stored.
        setText(R.id.et_amount, LeaseRoomAdapter.number(sale ? detail.getAmount() / 10000 : detail.getAmount()));
        setText(R.id.et_content, detail.getDescription());
        setText(R.id.et_nickname, detail.getLinkMan());
        setText(R.id.et_mobile, detail.getLinkmanTel());
        if (!EmptyUtils.isEmpty(detail.getImg())) {
            List<String> oldImages = new ArrayList<>();
            // Each comma-separated entry is either an http address or Base64 picture data.
            for (String image : detail.getImg().split(",")) {
                // an uploaded picture comes back as Base64: kept as a file like the new ones
                if (!image.startsWith("http")) {
                    String path = newImagePath();
                    BitmapFileUtils.saveBitmap(path, ImageUtils.stringToBitmap(image));
                    image = path;
                }
                oldImages.add(image);
            }
            // Added through the presenter, so the shared list and the cover update the same way as
            // for newly picked pictures.
            presenter.addImages(oldImages);
        }
    }

    private static String newImagePath() {
        // A timestamp plus five random digits makes a clash unlikely when two pictures are named
        // within the same instant.
        return AppFileDirs.getImageDir() + DateUtils.getTimeStamp("") + DateUtils.getRandomDigits(5) + ".jpg";
    }

    private void setText(int id, String text) {
        ((EditText) findViewById(id)).setText(text);
    }

    private String text(int id) {
        // The text is trimmed, so a field holding only spaces counts as empty.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void selectType(String type) {
        leaseType = type;
        presenter.onLeaseTypeChanged(type);
        // Anything other than 出租, including null from a missing LEASE_TYPE, selects the sale look.
        boolean rent = "出租".equals(type);
        tvRent.setBackgroundResource(rent ? R.drawable.bg_btn_gray_dark : R.drawable.bg_btn_gray);
        tvRent.setTextColor(ContextCompat.getColor(this, rent ? R.color.white_ff : R.color.textColor));
        tvBuy.setBackgroundResource(rent ? R.drawable.bg_btn_gray : R.drawable.bg_btn_gray_dark);
        tvBuy.setTextColor(ContextCompat.getColor(this, rent ? R.color.textColor : R.color.white_ff));
        // Shared rent is offered only for house rentals; the checkbox keeps its state while
        // hidden.
        cbShare.setVisibility(rent && !parking ? View.VISIBLE : View.GONE);
        // ll_sale holds the sale-only fields, which submitContent sends only for sales.
        findViewById(R.id.ll_sale).setVisibility(rent ? View.GONE : View.VISIBLE);
    }

    private void selectGender(int gender) {
        this.gender = gender;
        presenter.onGenderSelected(gender);
    }

    @Override
    public void initActionBar() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initListener() {
        tvRent.setOnClickListener(v -> selectType("出租"));
        tvBuy.setOnClickListener(v -> selectType("出售"));
        tvSir.setOnClickListener(v -> selectGender(1));
        tvLady.setOnClickListener(v -> selectGender(0));
        tvCommunity.setOnClickListener(v -> startActivityForResult(new Intent(this, SelectCityActivity.class), REQUEST_COMMUNITY));
        findViewById(R.id.btn_to_camera).setOnClickListener(v -> presenter.openCamera(ScreenUtils.getScreenWidth(this)));
        findViewById(R.id.btn_to_select).setOnClickListener(v -> presenter.openGallery(ScreenUtils.getScreenWidth(this)));
        findViewById(R.id.tv_modify_image).setOnClickListener(v -> presenter.modifyImages());
        // The pictures are joined with commas; an empty list gives an empty string.
        findViewById(R.id.btn_submit).setOnClickListener(v -> presenter.submit(TextUtils.join(",", images)));
    }

    @Override
    public void initRecyclerView() {
        // 表单只把最新的图片作封面, 全部图片在 ModifyImageActivity 的网格里编辑
    }

    @Override
    public void setTvCommunityText(String text) {
        tvCommunity.setText(text);
    }

    @Override
    public void setTvAmountTitleText(String text) {
        tvAmountTitle.setText(text);
    }

    @Override
    public void setTvAmountUnitText(String text) {
        tvAmountUnit.setText(text);
    }

    @Override
    public void tvSirBackground(int resId) {
        tvSir.setBackgroundResource(resId);
    }

    @Override
    public void tvSirTextColor(int colorRes) {
        tvSir.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    @Override
    public void tvLadyBackground(int resId) {
        tvLady.setBackgroundResource(resId);
    }

    @Override
    public void tvLadyTextColor(int colorRes) {
        tvLady.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    private String bussType() {
        if (parking) return "车位" + leaseType;
        // For example, parking with 出租 gives "车位出租"; a house rental with 合租 checked gives "合租",
        // otherwise "整租"; a sale gives "出售" and ignores the checkbox.
        return "出售".equals(leaseType) ? "出售" : cbShare.isChecked() ? "合租" : "整租";
    }

    @Override
    public void submitContent() {
        UserBean user = new UserModel().loadUserBean();
        String amount = text(R.id.et_amount);
        // Checks run in this order and only the first failure is shown; nothing is sent until all
        // of them pass.
        if (user == null) {
            showMsg("请先登录");
        } else if (EmptyUtils.isEmpty(communityId)) {
            showMsg("请选择小区");
        } else if (EmptyUtils.isEmpty(amount)) {
            showMsg("请输入" + tvAmountTitle.getText());
        } else {
            // LinkedHashMap keeps the fields in this order, with Img added last once the pictures
            // are encoded.
            Map<String, String> fields = new LinkedHashMap<>();
            fields.put("UserId", user.getId());
            fields.put("Id", leaseId);
            fields.put("BussType", bussType());
            fields.put("Title", text(R.id.et_title));
            fields.put("HouseType", text(R.id.et_house_type));
            fields.put("BuildingArea", text(R.id.et_area));
            fields.put("Orientation", text(R.id.et_orientation));
            fields.put("Floor", text(R.id.et_floor));
            fields.put("FloorCount", text(R.id.et_floor_count));
            fields.put("Renovation", text(R.id.et_renovation));
            fields.put("BuildingType", text(R.id.et_building_type));
            fields.put("HasElevator", String.valueOf(cbElevator.isChecked()));
            if ("出售".equals(leaseType)) {
                fields.put("TranRoomTime", text(R.id.et_tran_time));
                fields.put("BuildingAge", text(R.id.et_building_age));
            }
            // 售价按万元填写, 以元提交
            fields.put("Amount", "出售".equals(leaseType) ? String.valueOf(Double.parseDouble(amount) * 10000) : amount);
            fields.put("Description", text(R.id.et_content));
            fields.put("CommunityId", communityId);
            fields.put("LinkMan", text(R.id.et_nickname));
            fields.put("Sex", String.valueOf(gender));
            fields.put("LinkmanTel", text(R.id.et_mobile));
            // This is a copy, so the shared list can change during encoding without altering what
            // is sent.
            List<String> toSend = new ArrayList<>(images);
            setProgressVisible(true);
            run(() -> {
                List<String> encoded = new ArrayList<>();
                // Pictures already online are sent as their address; only local files are encoded.
                for (String image : toSend) encoded.add(image.startsWith("http") ? image : encode(image));
                fields.put("Img", TextUtils.join(",", encoded));
                // The request is started through post only after every picture has been encoded.
                post(() -> publish(fields));
            });
        }
    }

    private static String encode(String file) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each local file is decoded with sampling and recompressed as JPEG at quality 80 before
        // it is encoded.
        BitmapUtils.decodeSampledFile(file).compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP produces a single line, and Base64 contains no commas, so the comma-joined Img
        // field splits back into its pictures cleanly.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private void publish(Map<String, String> fields) {
        addRequest(ApiService.publishLease(fields), new RequestCallback() {
            @Override
            protected void onResult(boolean successful, String result) {
                // The server's message is shown in either case; a success also closes the form.
                showMsg(result);
                if (successful) {
                    finish();
                }
            }

            @Override
            protected void onError(Throwable throwable, boolean isOnCallback, String message) {
                showMsg(message);
            }

            @Override
            protected void onFinish() {
                // Hides the progress shown by submitContent, whichever way the request ends.
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void toCameraView(int screenWidth) {
        requestPermission(Manifest.permission.CAMERA, granted -> {
            if (!granted) {
                showMsg("未授予相机权限");
                return;
            }
            // Each shot gets a fresh path; the camera writes the photo there instead of returning
            // it in data.
            cameraPath = newImagePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraPath)));
            startActivityForResult(intent, REQUEST_CAMERA);
        });
    }

    @Override
    public void toSelectView(int screenWidth, int count) {
        // Keeps the total at 9: with 3 pictures already chosen, at most 6 more can be picked. The
        // selector's camera is hidden because the form has its own camera button.
        MultiImageSelector.create().showCamera(false).count(9 - count).multi().start(this, REQUEST_SELECT);
    }

    @Override
    public void toModifyImageActivity(List<String> images) {
        // its camera needs to write the photo; it opens whatever the answer
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, granted -> {
            Intent intent = new Intent(this, ModifyImageActivity.class);
            // Sent as a copy; the edited list comes back under the same key.
            intent.putStringArrayListExtra(ModifyImageActivity.IMAGE_LIST, new ArrayList<>(images));
            startActivityForResult(intent, REQUEST_MODIFY);
        });
    }

    @Override
    public void setModifyImageVisible(int visible) {
        findViewById(R.id.tv_modify_image).setVisibility(visible);
    }

    @Override
    public void setImageBackground(String imageUrl) {
        if (EmptyUtils.isEmpty(imageUrl)) {
            // With no picture, the cover is cleared.
            ivCover.setImageDrawable(null);
            return;
        }
        (imageUrl.startsWith("http") ? Picasso.with(this).load(imageUrl) : Picasso.with(this).load(new File(imageUrl)))
                .fit().centerCrop().into(ivCover);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen changes nothing, including the camera, whose file may not exist in
        // that case.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_COMMUNITY && data != null) {
            CommunityBean community = (CommunityBean) data.getSerializableExtra(SelectCityActivity.result_community_bean);
            if (community != null) {
                communityId = community.getId();
            }
            // Passed on even when null; in that case communityId keeps its previous value.
            presenter.onCommunitySelected(community);
        } else if (requestCode == REQUEST_CAMERA) {
            // The photo was written to cameraPath, so data is not needed here.
            presenter.addImage(cameraPath);
        } else if (requestCode == REQUEST_SELECT && data != null) {
            presenter.addImages(data.getStringArrayListExtra("select_result"));
        } else if (requestCode == REQUEST_MODIFY && data != null) {
            // The edited list replaces the shared one, and onImagesChanged hands the presenter
            // this new object so both keep sharing it.
            images = data.getStringArrayListExtra(ModifyImageActivity.IMAGE_LIST);
            presenter.onImagesChanged(images);
        }
    }
}
