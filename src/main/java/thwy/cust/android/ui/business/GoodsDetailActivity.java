/*
 * Displays a shop product's detail screen and handles buying it, following a presenter pattern.
 * The activity implements GoodsDetailContract.View and hands itself to GoodsDetailPresenter, which
 * makes the decisions. The activity runs the ApiService requests through addRequest, parses the
 * JSON replies with Gson and passes the results back to the presenter. The presenter then calls
 * setters here to fill the banner, the prices, the evaluations and the cart badge. One reusable
 * PopupWindow lets the user pick a property, a spec and a quantity before adding to the cart or
 * buying now. An embedded WebView renders the HTML description, and a bottom dialog offers the
 * store's phone number for dialing.
 */
package thwy.cust.android.ui.business;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uestcit.shopcartediter.CountEditerView;
import com.youth.banner.Transformer;

import permission.PermissionCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import phone.PhoneAdapter;

import shop.ui.EvaluationAdapter;

import app.databinding.GoodsDetailBinding;
import app.databinding.PopSelectPhoneBinding;

import contract.GoodsDetailContract;

import app.shop.presenter.GoodsDetailPresenter;

import com.google.gson.reflect.TypeToken;

import thwy.cust.android.R;
import thwy.cust.android.app.AppConfig;
import thwy.cust.android.bean.shop.ShopCartInfoBean;
import thwy.cust.android.bean.shop.ShopEvaluationBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.bean.shop.ShopPropertyBean;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.utils.BannerImageLoader;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.utils.ScreenUtils;
import thwy.cust.android.view.BadgeView;
import thwy.cust.android.view.PictureViewer.ImagePagerActivity;
import thwy.cust.android.view.PictureViewer.PictureConfig;
import thwy.cust.android.view.ShapedImageView;
import thwy.cust.android.view.flowlayout.FlowLayout;
import thwy.cust.android.view.flowlayout.TagAdapter;
import thwy.cust.android.view.flowlayout.TagFlowLayout;
import thwy.cust.android.view.font.CustomTitleTextView;

import http.RequestCallback;

/**
 * 商品详情页面
 */
public class GoodsDetailActivity extends BaseActivity implements PhoneAdapter.OnPhoneClickListener, GoodsDetailContract.View {
    /**
     * Data-binding handle for layout_goods_detail, set in onCreate before the presenter exists.
     * Every view method goes through it, so nothing may run before setContentView.
     */
    private GoodsDetailBinding binding;
    /**
     * Upload callback from the openFileChooser path, kept until the picker returns. While it is
     * non-null, openChooser ignores new requests.
     */
    private ValueCallback<Uri> mUploadMessage;
    private Dialog phoneDialog;
    /**
     * File path the camera intent was told to write to, regenerated each time a chooser intent is
     * built.
     */
    private String cameraImagePath;
    private GoodsDetailContract.Presenter presenter;
    private View popView;
    private ShapedImageView goodsImage;
    private CustomTitleTextView popAmount;
    private TextView popShopAmount;
    /**
     * Multi-file upload callback from onShowFileChooser. While it is non-null, further chooser
     * requests are acknowledged but not started.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Request codes that tell the two chooser paths apart when the picked file comes back: 1 for
     * the single-Uri path and 2 for the Uri-array path.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 1;
    private static final int IMAGE_CHOOSER_REQUEST_CODE = 2;
    public static final String TYPE_ID = "TYPE_ID";
    private CustomTitleTextView popAmountEnd;
    private CountEditerView countEditer;
    private LinearLayout propertyLayout;
    private TextView propertyText;
    private TextView inventoryText;
    private TagFlowLayout propertyTagLayout;
    private TagFlowLayout specTagLayout;
    private CustomTitleTextView addShopCartButton;
    private CustomTitleTextView buyNowButton;
    private AppCompatImageView closeImage;
    private PopupWindow popupWindow;
    private EvaluationAdapter evaluationAdapter;
    private BadgeView badgeView;
    /**
     * Indicator dots kept in the same order as the banner images, so index i of this list matches
     * page i in onPageSelected.
     */
    private List<ImageView> bannerIndicators = new ArrayList<>();

    @Override
    public void initTitleBar() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding is created before the presenter, because loadData can lead to view callbacks
        // that dereference binding.
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_goods_detail);
        presenter = new GoodsDetailPresenter(this);
        // The intent is forwarded as it is; the presenter reads its own extras from it.
        presenter.loadData(getIntent());
        initWebView();
    }

    @Override
    public void initBanner() {
        // Banner setup is a View-contract method that nothing in this activity calls itself, so it
        // runs only when the presenter asks. Image clicks go back to the presenter with the
        // clicked position, which ends in showImageList.
        binding.banner.setBannerStyle(0);
        binding.banner.setImageLoader(new BannerImageLoader());
        binding.banner.setBannerAnimation(Transformer.Default);
        binding.banner.setDelayTime(3000);
        binding.banner.isAutoPlay(true);
        binding.banner.setIndicatorGravity(6);
        // The banner's own position is passed through, and the presenter maps it to the image
        // list.
        binding.banner.setOnBannerListener(position -> presenter.previewImage(position));
        binding.banner.start();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        // Configures the X5 WebView that renders the product's HTML description from
        // setDetailData. JavaScript must be on for the injected ResizeImages script to run.
        binding.myWebView.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cache mode is set only on KitKat and later.
            binding.myWebView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        }

        binding.myWebView.getSettings().setAllowFileAccess(true);
        binding.myWebView.getSettings().setDatabaseEnabled(true);
        binding.myWebView.getSettings().setDomStorageEnabled(true);
        // The app cache is capped at 8 MB and stored in the app cache directory;
        // onReachedMaxAppCacheSize raises the quota when content needs more.
        binding.myWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);  //设置缓冲大小，8M
        binding.myWebView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        binding.myWebView.getSettings().setAllowFileAccess(true);
        binding.myWebView.getSettings().setAppCacheEnabled(true);
        binding.myWebView.getSettings().setGeolocationEnabled(true);
        binding.myWebView.getSettings().setDefaultTextEncodingName("utf-8");
        //weap自适应
        binding.myWebView.getSettings().setLoadWithOverviewMode(true);
        // Overview mode together with a wide viewport fits the page width to the screen, and
        // built-in zoom lets the user enlarge details.
        binding.myWebView.getSettings().setUseWideViewPort(true);
        //缩放
        binding.myWebView.getSettings().setBuiltInZoomControls(true);
        binding.myWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        binding.myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        binding.myWebView.requestFocus(View.FOCUS_DOWN);
        // The WebViewClient and WebChromeClient are the fields declared below. They supply link
        // handling, progress hiding and file choosing.
        binding.myWebView.setWebViewClient(webViewClient);

        binding.myWebView.setWebChromeClient(webChromeClient);
        // Exposes a bridge object to page scripts under the name MobileSoft. Its only method,
        // exit, closes this activity.
        binding.myWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void exit() {
                // finish() is handed to post instead of being called inside the bridge callback
                // itself.
                post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, "MobileSoft");
    }

    @Override
    public void initListener() {
        // Each control maps to a single presenter action. The presenter decides, for example,
        // whether login is needed before the cart or the collect request.
        binding.tvTitleLeft.setOnClickListener(view -> finish());
        binding.ivShopCart.setOnClickListener(view -> {
            presenter.toShopCart();
        });
        binding.btnShopCartAdd.setOnClickListener(view -> {
            // 0 opens the buy popup in add-to-cart mode and 1 in buy-now mode; showPop reads this
            // as buyType to choose which button to show.
            presenter.showBuyPop(0);
        });
        binding.btnBuyNow.setOnClickListener(view -> {
            presenter.showBuyPop(1);
        });
        binding.llStoreUp.setOnClickListener(view -> {
            presenter.collectGoods();
        });
        binding.llContact.setOnClickListener(view -> {
            presenter.callStore();
        });
        binding.llStoreHome.setOnClickListener(view -> {
            presenter.toStoreHome();
        });
        binding.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toAllEvaluations();
            }
        });
    }

    @Override
    public void initRecyclerView() {
        // Evaluations sit inside the scrolling detail page, so nested scrolling is turned off and
        // the list moves with the outer scroll.
        evaluationAdapter = new EvaluationAdapter(this);
        binding.rvComment.setLayoutManager(new LinearLayoutManager(this));
        binding.rvComment.setHasFixedSize(true);
        binding.rvComment.setItemAnimator(new DefaultItemAnimator());
        binding.rvComment.setNestedScrollingEnabled(false);
        binding.rvComment.setAdapter(evaluationAdapter);
    }

    @Override
    public void initShopPopView() {
        // The popup layout is inflated only once, but the child lookups and click listeners below
        // run again on every call and are rebound to the same views.
        if (popView == null) {
            popView = LayoutInflater.from(this).inflate(R.layout.pop_shop_cart_add_new, null, false);
        }

        goodsImage = (ShapedImageView) popView.findViewById(R.id.iv_img);
        popAmount = (CustomTitleTextView) popView.findViewById(R.id.tv_amount);
        popShopAmount = (TextView) popView.findViewById(R.id.tv_shop_amount);
        propertyLayout = (LinearLayout) popView.findViewById(R.id.ll_propertys);
        propertyText = (TextView) popView.findViewById(R.id.tv_property);
        inventoryText = (TextView) popView.findViewById(R.id.tv_inventory);
        propertyTagLayout = (TagFlowLayout) popView.findViewById(R.id.rv_property_tag);
        specTagLayout = (TagFlowLayout) popView.findViewById(R.id.rv_spec_tag);
        countEditer = (CountEditerView) popView.findViewById(R.id.cev_count);
        popAmountEnd = (CustomTitleTextView) popView.findViewById(R.id.tv_amount_end);
        addShopCartButton = (CustomTitleTextView) popView.findViewById(R.id.tv_add_shopcart);
        buyNowButton = (CustomTitleTextView) popView.findViewById(R.id.tv_buy_now);
        // Both buttons call presenter.addToCart with true as the first flag. The second flag,
        // false for cart and true for buy now, leads to the isNow branch of addToShopCart.
        addShopCartButton.setOnClickListener(v -> {
            presenter.addToCart(true, false);
        });
        buyNowButton.setOnClickListener(v -> {
            presenter.addToCart(true, true);
        });
        closeImage = (AppCompatImageView) popView.findViewById(R.id.iv_close);
        // The close icon only dismisses the popup; the dismiss listener set in showPop then clears
        // the chosen specs.
        closeImage.setOnClickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });

    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * 获取商品详情
     */
    @Override
    public void getGoodsDetail(String resourcesId, String userId) {
        // Loads the product detail. On success the body is parsed into ShopGoodsBean and given to
        // presenter.showGoodsDetail, which drives the setters below. On failure the result text is
        // shown as the message, and transport errors in onError are silent. The progress indicator
        // is tied to onStart and onFinish.
        addRequest(ApiService.goodsDetail(resourcesId, userId), new RequestCallback() {
            @Override
            protected void onResult(boolean success, String result) {
                super.onResult(success, result);
                if (success) {
                    // A TypeToken is used so that Gson receives the full type; for this plain
                    // bean, ShopGoodsBean.class would give the same result.
                    ShopGoodsBean data = new Gson().fromJson(result, new TypeToken<ShopGoodsBean>() {
                    }.getType());
                    presenter.showGoodsDetail(data);
                } else {
                    showMsg(result);
                }

            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            @Override
            protected void onError(Throwable ex, boolean isOnCallback, String msg) {

            }
        });
    }


    /**
     * 获取商品评论信息
     */
    @Override
    public void getGoodEvaluationList(String resourcesId, int pageIndex, int pageSize) {
        // Fetches one page of evaluations, addressed by pageIndex and pageSize, and parses the
        // JSON array into a list before passing it to presenter.showEvaluations. It follows the
        // same pattern as getGoodsDetail, including the silent onError.
        addRequest(ApiService.goodEvaluationList(resourcesId, pageIndex, pageSize), new RequestCallback() {
            @Override
            protected void onResult(boolean success, String result) {
                super.onResult(success, result);
                if (success) {
                    List<ShopEvaluationBean> data = new Gson().fromJson(result, new TypeToken<List<ShopEvaluationBean>>() {
                    }.getType());
                    presenter.showEvaluations(data);
                } else {
                    showMsg(result);
                }

            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onError(Throwable ex, boolean isOnCallback, String msg) {

            }
        });
    }

    @Override
    public void getShopCartCount(String userId) {
        // Requests the cart item count. Failure and transport errors both pass an empty string to
        // presenter.showCartCount, so the presenter handles the blank case by setting the badge
        // itself.
        addRequest(ApiService.shopCartCount(userId), new RequestCallback() {
            @Override
            protected void onResult(boolean success, String result) {
                super.onResult(success, result);
                if (success) {
                    presenter.showCartCount(result);
                } else {
                    showMsg(result);
                    presenter.showCartCount("");
                }
            }

            @Override
            protected void onError(Throwable ex,boolean isOnCallback, String msg) {
                presenter.showCartCount("");
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }
        });
    }

    @Override
    public void setEvaluationList(List<ShopEvaluationBean> evaluations) {
        // Replaces the adapter's data with the given page; the adapter decides whether this
        // appends or overwrites.
        evaluationAdapter.setData(evaluations);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void setDetailData(ShopGoodsBean data) {
        // Fills the header texts and price area from the bean; a null bean leaves the screen
        // untouched.
        if (data != null) {
            binding.tvGoodsTitle.setText(EmptyUtils.isEmpty(data.getResourcesName()) ? "" : data.getResourcesName());
            binding.tvContent.setText(EmptyUtils.isEmpty(data.getResourcesSimple()) ? "" : data.getResourcesSimple());
            // With properties present, the headline price is the cheapest spec across all
            // properties, minus the product discount and clamped at zero. Example: specs priced
            // 30, 25 and 40 with a discount of 5 give minPrice 25 and "20.00".
            if (!EmptyUtils.isEmpty(data.getPropertysList())) {
                // The minimum is seeded from the first spec of the first property, and the loop
                // below can only lower it.
                double minPrice = 0;
                if (!EmptyUtils.isEmpty(data.getPropertysList().get(0).getSpecsList())) {
                    minPrice = data.getPropertysList().get(0).getSpecsList().get(0).getSpecPrice();
                }
                for (ShopPropertyBean propertyBean : data.getPropertysList()) {
                    if (propertyBean != null && !EmptyUtils.isEmpty(propertyBean.getSpecsList())) {
                        List<ShopPropertyBean.SpecsListBean> specsListBeans = propertyBean.getSpecsList();
                        for (ShopPropertyBean.SpecsListBean specsListBean : specsListBeans) {
                            if (specsListBean != null) {
                                if (minPrice > specsListBean.getSpecPrice()) {
                                    minPrice = specsListBean.getSpecPrice();
                                }
                            }
                        }
                    }
                }

                // Negative results from a discount larger than the price are shown as 0.00.
                binding.tvSalePrice.setText(String.format("%.2f", (minPrice - data.getResourcesDisCountPrice()) < 0 ? 0 : (minPrice - data.getResourcesDisCountPrice())));
                binding.tvShopPrice.setText("￥" + String.format("%.2f", data.getResourcesSalePrice()));
                // The struck-through list price is shown only when the cheapest spec is below it.
                // Example: a sale price of 30 and minPrice 25 show "￥30.00" crossed out.
                if (minPrice < data.getResourcesSalePrice()) {
                    binding.tvShopPrice.setVisibility(View.VISIBLE);
                    // OR-ing the flag keeps the existing paint flags, such as anti-aliasing, while
                    // adding the strikethrough.
                    binding.tvShopPrice.setPaintFlags(binding.tvShopPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                } else {
                    binding.tvShopPrice.setVisibility(View.GONE);
                }
            } else {
                // Without properties, the price is simply the sale price minus the discount, with
                // no clamping. The crossed-out original appears only when the discount is
                // positive.
                binding.tvSalePrice.setText(String.format("%.2f", data.getResourcesSalePrice() - data.getResourcesDisCountPrice()));
                binding.tvShopPrice.setText("￥" + String.format("%.2f", data.getResourcesSalePrice()));
                if (0 < data.getResourcesDisCountPrice()) {
                    binding.tvShopPrice.setVisibility(View.VISIBLE);
                    binding.tvShopPrice.setPaintFlags(binding.tvShopPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    binding.tvShopPrice.setVisibility(View.GONE);
                }
            }
            binding.tvSaleCount.setText("销量：" + data.getSaleCount());
            binding.tvStockCount.setText("库存：" + data.getResourcesCount());
            binding.tvDelivery.setText(EmptyUtils.isEmpty(data.getExpress()) ? "" : "配送方式：" + data.getExpress());
            binding.tvEvaluationCount.setText("宝贝评价(" + data.getEvaluationCount() + ")");
            // An isCollection of 0 means not collected; any other value shows the selected star.
            // refreshCollectStatus applies the same rule.
            binding.ivStar.setImageResource(data.getIsCollection() == 0 ? R.mipmap.star_unselect : R.mipmap.star_select);
            if (!EmptyUtils.isEmpty(data.getReleaseAdContent())) {
                String webString = data.getReleaseAdContent();
                // The image width limit for the description is the screen width passed through
                // ScreenUtils.px2dp, minus 40. The value from the first assignment is overwritten
                // by the second.
                float screenWidth = ScreenUtils.getScreenWidth(this);
                String width = String.valueOf(screenWidth - ScreenUtils.dp2px(this, 50));
                width = String.valueOf(ScreenUtils.px2dp(this, screenWidth) - 40);
                // Builds a JavaScript function, ResizeImages, that shrinks every image wider than
                // the limit down to the limit, leaving narrower images as they are.
                String js = "javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;" +
                        "for(i=0;i <document.images.length;i++){myimg = document.images[i];" +
                        "if(myimg.width > " + width + "){oldwidth = myimg.width;myimg.width =" + width + ";}}}";
                // The HTML is loaded first, then the function is defined and called through
                // javascript: URLs, in that order, so the call finds the function.
                binding.myWebView.loadDataWithBaseURL(null, webString, "text/html", "utf-8", null);
                binding.myWebView.loadUrl(js);
                binding.myWebView.loadUrl("javascript:ResizeImages();");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showPop(String picUrl, ShopGoodsBean data, List<ShopPropertyBean> propertysList, int buyType, Set<ShopPropertyBean.SpecsListBean> selectedSpecs, int resourcesCount) {
        if (popupWindow == null) {
            // The popup is created once, full screen and focusable (the fourth argument), so it
            // takes touches and the back key, and then reused. Later calls only refresh its
            // content.
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setContentView(popView);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        }

        //设置动画
        popupWindow.setAnimationStyle(R.style.pop_anim_style);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Clipping is turned off on versions above Lollipop so that the full-screen popup can
            // extend under the system bars.
            popupWindow.setClippingEnabled(false);
        }
        // The popup is anchored to the bottom shop bar. The dismiss listener is reset on each show
        // and clears the presenter's chosen specs, so a new popup starts with no selection.
        popupWindow.showAtLocation(binding.llShopBar, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> presenter.clearSpecs());
        // Picasso transformation that crops the product thumbnail to a centered square.
        Transformation transformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // A zero-width source, or one narrower than the target view, is returned
                // unchanged.
                if (source.getWidth() == 0) {
                    return source;
                }

                //如果图片宽度小于容器宽度，则不进行裁剪
                if (source.getWidth() < goodsImage.getWidth()) {
                    return source;
                }

                // The square side is the shorter edge, and the offsets centre it. Example: an
                // 800x600 source gives size 600, x 100 and y 0, so the middle 600x600 is kept.
                int size = Math.min(source.getWidth(), source.getHeight());

                int x = (source.getWidth() - size) / 2;
                int y = (source.getHeight() - size) / 2;

                Bitmap result = Bitmap.createBitmap(source, x, y, size, size);

                // Picasso's contract requires the source to be recycled when a new bitmap is
                // returned, but not when the same one comes back.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }

            @Override
            public String key() {
                // Picasso uses this key as part of its cache key, so every image cropped here
                // shares the same transformation identity.
                return "transformation desiredWidth";
            }
        };
        if (!EmptyUtils.isEmpty(picUrl)) {
            Picasso.with(this).load(picUrl).transform(transformation).placeholder(R.mipmap.ic_default_adimage).into(goodsImage);
        }

        //如果当前显示的为属性弹窗
        propertyLayout.setVisibility(EmptyUtils.isEmpty(propertysList) ? View.INVISIBLE : View.VISIBLE);
        popShopAmount.setVisibility(View.GONE);
        // Without properties, both price labels show the sale price minus the discount, formatted
        // through R.string.shop_amount.
        if (EmptyUtils.isEmpty(propertysList)) {
            //价格
            popAmount.setText(String.format(getString(R.string.shop_amount), data.getResourcesSalePrice() - data.getResourcesDisCountPrice()));
            if (selectedSpecs != null && selectedSpecs.size() > 0) {
                for (ShopPropertyBean.SpecsListBean specsListBean : selectedSpecs) {
                    specsListBean.getSpecPrice();
                }
            }
            popAmountEnd.setText(String.format(getString(R.string.shop_amount), data.getResourcesSalePrice() - data.getResourcesDisCountPrice()));
        } else {
            //取属性最小值价格
            double minPrice = 0;
            double maxPrice = 0;
            // Like setDetailData, the minimum and maximum are seeded from the first spec of the
            // first property, then widened by the loop.
            if (!EmptyUtils.isEmpty(data.getPropertysList().get(0).getSpecsList())) {
                minPrice = data.getPropertysList().get(0).getSpecsList().get(0).getSpecPrice();
                maxPrice = data.getPropertysList().get(0).getSpecsList().get(0).getSpecPrice();
            }
            for (ShopPropertyBean propertyBean : data.getPropertysList()) {
                if (propertyBean != null && !EmptyUtils.isEmpty(propertyBean.getSpecsList())) {
                    List<ShopPropertyBean.SpecsListBean> specsListBeans = propertyBean.getSpecsList();
                    for (ShopPropertyBean.SpecsListBean specsListBean : specsListBeans) {
                        if (specsListBean == null) {
                            continue;
                        }
                        if (minPrice > specsListBean.getSpecPrice()) {
                            minPrice = specsListBean.getSpecPrice();
                        }
                        if (maxPrice < specsListBean.getSpecPrice()) {
                            maxPrice = specsListBean.getSpecPrice();
                        }
                    }
                }
            }
            popAmount.setText("￥" + String.format(getString(R.string.lease_amount), (minPrice - data.getResourcesDisCountPrice()) < 0 ? 0 : (minPrice - data.getResourcesDisCountPrice())) + " - " + String.format(getString(R.string.lease_amount), (maxPrice - data.getResourcesDisCountPrice()) < 0 ? 0 : (maxPrice - data.getResourcesDisCountPrice())));
            popAmountEnd.setText("￥" + String.format(getString(R.string.lease_amount), (minPrice - data.getResourcesDisCountPrice()) < 0 ? 0 : (minPrice - data.getResourcesDisCountPrice())) + " - " + String.format(getString(R.string.lease_amount), (maxPrice - data.getResourcesDisCountPrice()) < 0 ? 0 : (maxPrice - data.getResourcesDisCountPrice())));
        }
        // The prompt and stock line are reset on every show; the chosen quantity is kept in the
        // presenter, which reports it back through setViewBuyCount.
        propertyText.setText("请选择商品属性");
        inventoryText.setText("库存 " + data.getResourcesCount());
        // 最大的可选择的数量，就是库存
        countEditer.setMaxCount((int) data.getResourcesCount());
        // 起售量
        countEditer.setMinCount(1);
        // Every change of quantity goes to the presenter, which can recompute the total and call
        // setPopAmount.
        countEditer.setOnBuyCountChangeListener(buyCount -> {
            presenter.onBuyCountChanged(buyCount);
        });

        //如果购买方式为0则表示加入购物车
        if (buyType == 0) {
            buyNowButton.setVisibility(View.GONE);
            addShopCartButton.setVisibility(View.VISIBLE);
        } else {
            buyNowButton.setVisibility(View.VISIBLE);
            addShopCartButton.setVisibility(View.GONE);
        }

        // Each tag layout allows a single choice, so the selection sets handled below hold at most
        // one index.
        propertyTagLayout.setMaxSelectCount(1);
        specTagLayout.setMaxSelectCount(1);
        if (!EmptyUtils.isEmpty(propertysList)) {
            // 创建商品属性列表适配器
            propertyTagLayout.setAdapter(new TagAdapter<ShopPropertyBean>(propertysList) {
                @Override
                public View getView(FlowLayout parent, int position, ShopPropertyBean property) {
                    return buildView(parent, position, property);
                }

                public View buildView(FlowLayout parent, int position, ShopPropertyBean property) {
                    TextView itemView = (TextView) LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.tag_goods_property, propertyTagLayout, false);
                    itemView.setText(property.getPropertyName());
                    return itemView;
                }
            });
            propertyTagLayout.setOnSelectListener(selectPosSet -> {

                // For the selected index, the matching property is found by scanning positions.
                // With a single-choice layout, at most one adapter is built.
                for (Integer selectPos : selectPosSet) {
                    for (int i = 0; i < propertysList.size(); i++) {
                        if (selectPos != i) continue;
                        specTagLayout.setAdapter(new TagAdapter<ShopPropertyBean.SpecsListBean>(propertysList.get(i).getSpecsList()) {
                            @Override
                            public View getView(FlowLayout parent, int position, ShopPropertyBean.SpecsListBean spec) {
                                return buildView(parent, position, spec);
                            }

                            public View buildView(FlowLayout parent, int position, ShopPropertyBean.SpecsListBean specsListBean) {
                                TextView itemView = (TextView) LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.tag_goods_property, specTagLayout, false);
                                itemView.setText(specsListBean.getSpecName());
                                return itemView;
                            }
                        });
                        // The index is copied into a final local so that the spec listener lambda
                        // can capture it.
                        final int pos = i;
                        // Selecting a spec passes the spec bean and the owning property's id to
                        // presenter.selectSpec, which tracks the chosen set.
                        specTagLayout.setOnSelectListener(specPosSet -> {
                            for (Integer select : specPosSet) {
                                for (int j = 0; j < propertysList.get(pos).getSpecsList().size(); j++) {
                                    if (select != j) continue;
                                    presenter.selectSpec(propertysList.get(pos).getSpecsList().get(j), propertysList.get(pos).getPropertyId());
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    @Override
    public void hiddenPop() {
        // Guarded so that it is harmless before the popup was ever created or after it has already
        // closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void addToShopCart(String userId, String resourceId, String bussId, int corpId, String propertyId, String specIds, long buyCount, boolean isNow) {
        // Posts the cart addition. On success with isNow false, it shows the server message and
        // reloads the detail, which refreshes stock and the cart count. With isNow true, it jumps
        // straight to the cart screen. Failures and errors show a message.
        addRequest(ApiService.addShopCart(userId, resourceId, bussId, corpId, propertyId, specIds, buyCount), new RequestCallback() {
            @Override
            protected void onResult(boolean success, Object result, int runtime) {
                super.onResult(success, result, runtime);
                if (success) {
                    if (!isNow) {
                        showMsg(result.toString());
                        presenter.loadGoodsDetail();
                    } else {
                        toShopCart();
                    }
                } else {
                    showMsg(result.toString());
                }
            }

            @Override
            protected void onError(Throwable ex, boolean isOnCallback, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public void setPopAmount(double amount) {
        // Both labels are checked for null, because they are looked up only in initShopPopView and
        // the presenter may report an amount before that.
        if (popAmountEnd != null) {
            popAmountEnd.setText(String.format(getString(R.string.shop_amount), amount));
        }
        if (popAmount != null) {
            popAmount.setText(String.format(getString(R.string.shop_amount), amount));
        }
    }

    @Override
    public void setShopCartCount(int count) {
        // The badge is created lazily, once, and attached to the cart icon on every call; setting
        // the count first means the attached badge shows the new value.
        if (badgeView == null) {
            badgeView = new BadgeView(this);
        }
        badgeView.setBadgeCount(count);
        badgeView.setTargetView(binding.ivShopCart);
    }

    @Override
    public void getStoreUp(String custId, String resourcesId, String bussId) {
        // Toggles the collected state on the server. The server message is shown whether the call
        // succeeds or fails, but the star flips through presenter.toggleCollect only on success.
        // No progress indicator is shown for this request.
        addRequest(ApiService.storeUp(custId, resourcesId, bussId), new RequestCallback() {
            @Override
            protected void onResult(boolean success, Object result, int runtime) {
                super.onResult(success, result, runtime);
                showMsg(result.toString());
                if (success) {
                    presenter.toggleCollect();
                }
            }

            @Override
            protected void onError(Throwable ex, boolean isOnCallback, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected void onStart() {
            }
        });
    }

    @Override
    public void callStore(String phone) {
        // Builds a new bottom action-sheet dialog on each call that lists the single store number.
        // It is kept in phoneDialog so that onclick can dismiss it before dialing.
        phoneDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        PopSelectPhoneBinding contentView = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pop_select_phone, null, false);
        String[] phoneArray = {phone};
        // The activity is passed as the click listener, so tapping a number reaches onclick below.
        PhoneAdapter adapter = new PhoneAdapter(this, this);
        contentView.rvPhone.setLayoutManager(new LinearLayoutManager(this));
        contentView.rvPhone.setAdapter(adapter);
        adapter.setData(phoneArray);
        contentView.btnCancel.setOnClickListener(view -> {
            phoneDialog.dismiss();
        });
        phoneDialog.setContentView(contentView.getRoot());
        phoneDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = phoneDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y offsets the dialog 20 pixels up from the bottom edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        phoneDialog.show();
    }

    @Override
    public void toShopCart() {
        Intent intent = new Intent();
        // SINGLE_TOP reuses an existing instance of the target only when it is already on top of
        // the stack. The same flag is used for every navigation in this class.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, ShopCartActivity.class);
        startActivity(intent);
    }


    /**
     * Chrome client that serves the page's file inputs with a gallery-or-camera chooser and hides
     * the progress indicator once loading completes.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openChooser(valueCallback, "");
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openChooser(valueCallback, "");
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this activity owns the callback, even when a
            // previous request is still pending and nothing new is started.
            if (mUploadMessageForAndroid5 != null) {
                return true;
            }
            mUploadMessageForAndroid5 = filePathCallback;
            startActivityForResult(createFileChooserIntent(), IMAGE_CHOOSER_REQUEST_CODE);
            return true;
        }

        //处理webview,file标签按钮点击事件方法
        public void openChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            // Only one pending single-Uri upload is allowed; later requests are dropped until
            // mUploadMessage is cleared.
            if (mUploadMessage != null) {
                return;
            }
            mUploadMessage = valueCallback;
            startActivityForResult(createFileChooserIntent(), FILE_CHOOSER_REQUEST_CODE);
        }

        // 创建FileChooserIntent对象
        private Intent createFileChooserIntent() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            Intent chooserIntent = createChooser(createCameraIntent());
            chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
            return chooserIntent;
        }

        private Intent createChooser(Intent... intents) {
            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
            chooser.putExtra(Intent.EXTRA_TITLE, "请选择");
            return chooser;
        }

        private Intent createCameraIntent() {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A new timestamp-named .jpg path under AppConfig.getFilePath() is chosen each time,
            // and the camera is told to write the photo there through EXTRA_OUTPUT.
            cameraImagePath = AppConfig.getFilePath() + System.currentTimeMillis() + ".jpg";
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
            return takePictureIntent;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is hidden only at 100, so a page that stops loading early leaves it to
            // onPageFinished.
            if (newProgress == 100) {
                setProgressVisible(false);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // Whenever content needs more app cache, the quota is set to twice the required size.
            // Example: a requirement of 10 MB gives a 20 MB quota.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }
    };

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Schemes other than http and https, such as tel: or app links, are handed to the
            // system as a browsable VIEW intent. Returning null lets the WebView continue with its
            // default handling.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    GoodsDetailActivity.this.startActivity(intent);
                    return null;
                } catch (Exception e) {
                    return null;
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // The progress indicator is hidden when the page finishes, as a backup to
            // onProgressChanged.
            setProgressVisible(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true means the WebView never follows a link itself, so taps on links in
            // the description do not navigate away.
            return true;
        }
    };

    @Override
    public void setBannerList(List<String> images) {
        // Replaces the banner images and rebuilds the indicator dots from scratch. The list and
        // container are cleared first, so repeated calls do not pile up dots.
        binding.banner.update(images);
        bannerIndicators.clear();
        binding.indicatorList.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = new ImageView(this);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(layoutParams);
            // The first dot starts selected to match the banner's first page.
            if (i == 0) {
                imageView.setBackgroundResource(R.mipmap.selected_banner);
            } else {
                imageView.setBackgroundResource(R.mipmap.unselect_banner);
            }

            bannerIndicators.add(imageView);
            binding.indicatorList.addView(imageView);
        }

        binding.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks the dot at position as selected and every other dot as unselected.
                // Example: with 3 dots and position 2, dot 2 is selected and dots 0 and 1 are not.
                for (int i = 0; i < bannerIndicators.size(); i++) {
                    bannerIndicators.get(position).setBackgroundResource(R.mipmap.selected_banner);
                    if (position != i) {
                        bannerIndicators.get(i).setBackgroundResource(R.mipmap.unselect_banner);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void toStoreHome(String bussId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, StoreHomeActivity.class);
        // The store id is sent under the "BussId" extra key.
        intent.putExtra("BussId", bussId);
        startActivity(intent);
    }

    @Override
    public void refreshCollectStatus(int isCollection) {
        binding.ivStar.setImageResource(isCollection == 0 ? R.mipmap.star_unselect : R.mipmap.star_select);
    }

    @Override
    public void toMakeOrderActivity(String id, double amount, String name, String bussId, double bussPayRate, boolean isMonthPay, boolean isMustPay, List<ShopCartInfoBean> goods, int goodsCount) {
        // Forwards the order details to MakeOrderActivity under fixed extra keys. For example,
        // bussPayRate travels as "Balance", and the isMonthPay and isMustPay flags as "IsTag" and
        // "IsBussNature".
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Goods", id);
        intent.putExtra("Amount", amount);
        intent.putExtra("Subject", name);
        intent.putExtra("BussId", bussId);
        intent.putExtra("Balance", bussPayRate);
        intent.putExtra("IsTag", isMonthPay);
        intent.putExtra("IsBussNature", isMustPay);
        intent.putExtra("GoodsCount", goodsCount);
        // The cast needs the runtime list to implement Serializable, as ArrayList does; otherwise
        // it throws ClassCastException.
        intent.putExtra("Shop_Cart_Info", (Serializable) goods);
        intent.setClass(this, MakeOrderActivity.class);
        startActivity(intent);
    }

    @Override
    public void toAllEvaluationActivity(String id) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, GoodsCommentActivity.class);
        // The product id is sent under the key constant declared in MoreGoodsActivity.
        intent.putExtra(MoreGoodsActivity.TYPE_ID, id);
        startActivity(intent);
    }

    @Override
    public void showImageList(int position, String thumbnail, List<String> images) {
        // A thumbnail URL containing "mp4" is treated as a video and rejected with a message
        // instead of opening the image viewer.
        if (thumbnail.contains("mp4")) {
            showMsg("图片格式错误");
            return;
        }
        // Opens the full-screen image pager at the tapped position with numbering and download
        // enabled. The raw cast requires images to be an actual ArrayList.
        ImagePagerActivity.startActivity(this, new PictureConfig.Builder()
                .setListData((ArrayList) images)
                .setPosition(position)
                .setDownloadPath("pictureviewer")
                .setIsShowNumber(true)
                .needDownload(true)
                .setPlacrHolder(R.mipmap.sync_no_imgae)
                .build());
    }

    @Override
    public void setViewBuyCount(int buyCount) {
        // Pushes the presenter's quantity back into the stepper, which is created only in
        // initShopPopView.
        countEditer.setBuyCount(buyCount);
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void loadurl(final WebView view, final String url) {
        // Hands the URL to the given WebView; when both the view and the URL are missing, it
        // returns without loading.
        if (view == null && EmptyUtils.isEmpty(url)) {
            new Throwable("url is null");
            return;
        }
        view.loadUrl(url);
    }

    @Override
    public void onclick(String phoneNumber) {
        // Closes the phone sheet before dialing so it is not left open behind the dialer.
        if (phoneDialog != null && phoneDialog.isShowing()) {
            phoneDialog.dismiss();
        }
        callPhone(phoneNumber);
    }

    public void callPhone(String phoneNumber) {
        // Requests the CALL_PHONE permission and then acts on the answer.
        requestPermission(Manifest.permission.CALL_PHONE, new PermissionCallback<Boolean>() {
            @Override
            public void onResult(Boolean granted) throws Exception {
                // When permission is granted, the dialer opens with the number filled in but not
                // yet called. When it is refused, the number is copied to the clipboard under a
                // plain-text label, and the user is told to dial it manually.
                if (granted) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    startActivity(intent);
                } else {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("商家联系电话", phoneNumber);
                    cmb.setPrimaryClip(clip);

                    showMsg("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打");
                }
            }

        });
    }
}
