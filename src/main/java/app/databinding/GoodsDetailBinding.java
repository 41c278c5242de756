/*
 * Gives typed access to the views of the layout_goods_detail tree: a scroll view holding a banner,
 * a web view, a comment list and a bottom bar of actions. mapBindings fills a 27-slot array from
 * the id-to-slot table, and the constructor casts each slot into a public final field. The layout
 * has no variables, no includes and no observed fields. Its dirty flag therefore only records that
 * invalidateAll was called, and executeBindings just clears it.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

import thwy.cust.android.R;
import thwy.cust.android.view.font.CustomNormalTextView;
import thwy.cust.android.view.font.CustomTitleTextView;

public class GoodsDetailBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts, unlike the two bindings that embed the
     * title bar.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 26 map ids to array positions, and slot 0 is the root, so the array holds 27
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.indicator_list, 3);
        sViewsWithIds.put(R.id.tv_title_left, 4);
        // This id comes from com.xys.libzxing.R rather than the app's R. The view carrying that id
        // lands in slot 5 and is cast to CustomTitleTextView.
        sViewsWithIds.put(com.xys.libzxing.R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_shop_cart, 6);
        sViewsWithIds.put(R.id.tv_goods_title, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
        sViewsWithIds.put(R.id.ll_amount, 9);
        sViewsWithIds.put(R.id.tv_sale_price, 10);
        sViewsWithIds.put(R.id.tv_shop_price, 11);
        sViewsWithIds.put(R.id.tv_sale_count, 12);
        sViewsWithIds.put(R.id.tv_stock_count, 13);
        sViewsWithIds.put(R.id.tv_delivery, 14);
        sViewsWithIds.put(R.id.my_web_view, 15);
        sViewsWithIds.put(R.id.ll_hot_sale, 16);
        sViewsWithIds.put(R.id.tv_evaluation_count, 17);
        sViewsWithIds.put(R.id.tv_more, 18);
        sViewsWithIds.put(R.id.rv_comment, 19);
        sViewsWithIds.put(R.id.ll_shop_bar, 20);
        sViewsWithIds.put(R.id.ll_store_home, 21);
        sViewsWithIds.put(R.id.ll_contact, 22);
        sViewsWithIds.put(R.id.ll_store_up, 23);
        sViewsWithIds.put(R.id.iv_star, 24);
        sViewsWithIds.put(R.id.btn_shop_cart_add, 25);
        sViewsWithIds.put(R.id.btn_buy_now, 26);
    }

    @NonNull
    public final Banner banner;
    @NonNull
    public final CustomTitleTextView btnBuyNow;
    @NonNull
    public final CustomTitleTextView btnShopCartAdd;
    @NonNull
    public final LinearLayout indicatorList;
    @NonNull
    public final ImageView ivShopCart;
    @NonNull
    public final AppCompatImageView ivStar;
    @NonNull
    public final LinearLayout llAmount;
    @NonNull
    public final LinearLayout llContact;
    @NonNull
    public final LinearLayout llHotSale;
    @NonNull
    public final LinearLayout llShopBar;
    @NonNull
    public final LinearLayoutCompat llStoreHome;
    @NonNull
    public final LinearLayoutCompat llStoreUp;
    @NonNull
    public final WebView myWebView;
    @NonNull
    public final RecyclerView rvComment;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CustomNormalTextView tvContent;
    @NonNull
    public final CustomNormalTextView tvDelivery;
    @NonNull
    public final CustomNormalTextView tvEvaluationCount;
    @NonNull
    public final CustomTitleTextView tvGoodsTitle;
    @NonNull
    public final CustomNormalTextView tvMore;
    @NonNull
    public final CustomNormalTextView tvSaleCount;
    @NonNull
    public final CustomTitleTextView tvSalePrice;
    @NonNull
    public final CustomNormalTextView tvShopPrice;
    @NonNull
    public final CustomNormalTextView tvStockCount;
    @NonNull
    public final CustomTitleTextView tvTitle;
    @NonNull
    public final ImageView tvTitleLeft;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 is the only one used, and invalidateAll sets it. The starting value of -1 marks the
     * binding pending from construction.
     */
    private long mDirtyFlags = -1L;

    public GoodsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        // Each listed view goes into its slot; for example, the view with R.id.banner goes into
        // bindings[2]. A listed id that is absent from the layout leaves its slot null, so the
        // matching @NonNull field would be null.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[2];
        this.btnBuyNow = (CustomTitleTextView) bindings[26];
        this.btnShopCartAdd = (CustomTitleTextView) bindings[25];
        this.indicatorList = (LinearLayout) bindings[3];
        this.ivShopCart = (ImageView) bindings[6];
        this.ivStar = (AppCompatImageView) bindings[24];
        this.llAmount = (LinearLayout) bindings[9];
        this.llContact = (LinearLayout) bindings[22];
        this.llHotSale = (LinearLayout) bindings[16];
        this.llShopBar = (LinearLayout) bindings[20];
        this.llStoreHome = (LinearLayoutCompat) bindings[21];
        this.llStoreUp = (LinearLayoutCompat) bindings[23];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root once the mapping has matched it.
        this.rootLayout.setTag(null);
        this.myWebView = (WebView) bindings[15];
        this.rvComment = (RecyclerView) bindings[19];
        this.scrollView = (ScrollView) bindings[1];
        this.tvContent = (CustomNormalTextView) bindings[8];
        this.tvDelivery = (CustomNormalTextView) bindings[14];
        this.tvEvaluationCount = (CustomNormalTextView) bindings[17];
        this.tvGoodsTitle = (CustomTitleTextView) bindings[7];
        this.tvMore = (CustomNormalTextView) bindings[18];
        this.tvSaleCount = (CustomNormalTextView) bindings[12];
        this.tvSalePrice = (CustomTitleTextView) bindings[10];
        this.tvShopPrice = (CustomNormalTextView) bindings[11];
        this.tvStockCount = (CustomNormalTextView) bindings[13];
        this.tvTitle = (CustomTitleTextView) bindings[5];
        this.tvTitleLeft = (ImageView) bindings[4];
        // Attaches this binding to the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Inflates the layout in {@code R.layout.layout_goods_detail}.
     *
     * @param inflater  The LayoutInflater used to inflate the view.
     * @return The ViewDataBinding corresponding to the inflated view.
     */
    @NonNull
    public static GoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind verifies the root tag before mapping.
        return bind(inflater.inflate(R.layout.layout_goods_detail, null, false), bindingComponent);
    }

    /**
     * Inflates the layout in {@code R.layout.layout_goods_detail}.
     *
     * @param inflater          The LayoutInflater used to inflate the view.
     * @param container         If non-null, this view will be attached to the container as its parent.
     * @param attachToContainer If false, the returned view is not attached to a parent even if
     *                          container is non-null.
     * @return The ViewDataBinding corresponding to the inflated view.
     */
    @NonNull
    public static GoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup container, boolean attachToContainer,
                                             @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil producing this class for layout_goods_detail.
        return (GoodsDetailBinding) DataBindingUtil.inflate(
                inflater, R.layout.layout_goods_detail, container, attachToContainer,
                bindingComponent);
    }

    @NonNull
    public static GoodsDetailBinding bind(@NonNull View view) {
        // Uses the default component configured on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsDetailBinding bind(@NonNull View view,
                                          @Nullable DataBindingComponent bindingComponent) {
        // The layout file associated with this binding.
        if (!"layout/layout_goods_detail_0".equals(view.getTag())) {
            // Raised for any view not inflated from layout_goods_detail. The message shows the tag
            // actually found, or null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailBinding(bindingComponent, view);
    }
}
