/*
 * Binds the fragment_shop layout, exposing eighteen id-tagged views as typed fields and keeping
 * the LinearLayout root private. The views are a search box, cart and setting entries, a
 * TabLayout, a refresh layout around a custom scroll view, a banner with indicators, a horizontal
 * store-type list and several RecyclerView sections with their headers, plus a no-content panel.
 * The binding declares no variables, includes or observed fields, so its only state is the
 * dirtyFlags mask, kept under the instance lock. The constructor maps the tree into a 19-slot
 * array and invalidates it, hasPendingBindings reports the mask and executeBindings clears it.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import thwy.cust.android.R;

public class FragmentShopBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so the eighteen ids take slots 1 to 18; for example
        // R.id.rl_no_content maps to slot 18, which becomes rlNoContent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.ic_shop_cart, 2);
        sViewsWithIds.put(R.id.my_tab, 3);
        sViewsWithIds.put(R.id.tv_setting, 4);
        sViewsWithIds.put(R.id.ml_fresh, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.banner, 7);
        sViewsWithIds.put(R.id.indicator_list, 8);
        sViewsWithIds.put(R.id.store_type, 9);
        sViewsWithIds.put(R.id.ll_hot_sale, 10);
        sViewsWithIds.put(R.id.iv_recommend_more, 11);
        sViewsWithIds.put(R.id.hot_sale, 12);
        sViewsWithIds.put(R.id.ll_baopin_sale, 13);
        sViewsWithIds.put(R.id.iv_baopin_more, 14);
        sViewsWithIds.put(R.id.baopin_sale, 15);
        sViewsWithIds.put(R.id.ll_classfy_goods, 16);
        sViewsWithIds.put(R.id.classfy_goods_list, 17);
        sViewsWithIds.put(R.id.rl_no_content, 18);
    }
    // views
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final android.support.v7.widget.RecyclerView baopinSale;
    @NonNull
    public final android.support.v7.widget.RecyclerView classfyGoodsList;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final android.support.v7.widget.RecyclerView hotSale;
    @NonNull
    public final android.widget.LinearLayout icShopCart;
    @NonNull
    public final android.widget.LinearLayout indicatorList;
    @NonNull
    public final android.widget.ImageView ivBaopinMore;
    @NonNull
    public final android.widget.ImageView ivRecommendMore;
    @NonNull
    public final android.widget.LinearLayout llBaopinSale;
    @NonNull
    public final android.widget.RelativeLayout llClassfyGoods;
    @NonNull
    public final android.widget.LinearLayout llHotSale;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.cjj.MaterialRefreshLayout mlFresh;
    @NonNull
    public final TabLayout myTab;
    @NonNull
    public final android.widget.RelativeLayout rlNoContent;
    @NonNull
    public final thwy.cust.android.view.customScroll.CustomScrollview scrollView;
    @NonNull
    public final thwy.cust.android.view.customScroll.HorizontalRecycleview storeType;
    @NonNull
    public final android.widget.LinearLayout tvSetting;

    /**
     * All bits set means pending from the start; the constructor's invalidateAll then replaces the
     * mask with 0x1.
     */
    private long dirtyFlags = -1;
    public FragmentShopBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // No local observable fields are reserved, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // 19 equals the root plus the eighteen mapped ids; a slot count below the highest mapped
        // index plus one would leave no room for that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.banner = (com.youth.banner.Banner) bindings[7];
        this.baopinSale = (android.support.v7.widget.RecyclerView) bindings[15];
        this.classfyGoodsList = (android.support.v7.widget.RecyclerView) bindings[17];
        this.etSearch = (EditText) bindings[1];
        this.hotSale = (android.support.v7.widget.RecyclerView) bindings[12];
        this.icShopCart = (android.widget.LinearLayout) bindings[2];
        this.indicatorList = (android.widget.LinearLayout) bindings[8];
        this.ivBaopinMore = (android.widget.ImageView) bindings[14];
        this.ivRecommendMore = (android.widget.ImageView) bindings[11];
        this.llBaopinSale = (android.widget.LinearLayout) bindings[13];
        this.llClassfyGoods = (android.widget.RelativeLayout) bindings[16];
        this.llHotSale = (android.widget.LinearLayout) bindings[10];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The layout marker tag has been checked by bind and read by mapBindings, so it is cleared
        // before setRootTag attaches the binding.
        this.rootLayout.setTag(null);
        this.mlFresh = (com.cjj.MaterialRefreshLayout) bindings[5];
        this.myTab = (TabLayout) bindings[3];
        this.rlNoContent = (android.widget.RelativeLayout) bindings[18];
        this.scrollView = (thwy.cust.android.view.customScroll.CustomScrollview) bindings[6];
        this.storeType = (thwy.cust.android.view.customScroll.HorizontalRecycleview) bindings[9];
        this.tvSetting = (android.widget.LinearLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is set to 0x1 rather than ORed, and requestRebind then schedules the
                // pass that executeBindings performs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // The snapshot and reset share one lock, so hasPendingBindings cannot observe a
        // half-cleared state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id and value are accepted without being stored, and true is returned for
        // each.
        boolean variableSet = true;
        return variableSet;
    }
    
    
    
    
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
        //inflate
    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil with the caller's parent, so the root gets that
        // parent's layout params.
        return (FragmentShopBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_shop, root, attachToRoot, bindingComponent);
    }

    //inflate
    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    //inflate
    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent and false skips parent layout params; bind then validates the
        // marker tag on the new root.
        return bind(inflater.inflate(R.layout.fragment_shop, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentShopBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only "layout/fragment_shop_0" is accepted; a root from fragment_service, for example,
        // carries "layout/fragment_service_0" and triggers the RuntimeException.
        if (!"layout/fragment_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentShopBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
