/*
 * Binds the fragment_service layout, exposing nine id-tagged views as typed fields and keeping the
 * LinearLayout root private. The views are a title, a refresh layout wrapping a custom scroll
 * view, a banner with an indicator row, a horizontal type list and a recommendation section with a
 * RecyclerView. No variables, includes or observed fields exist, so the only runtime state is the
 * dirtyFlags mask. The constructor's invalidateAll sets the mask, hasPendingBindings reports it
 * and executeBindings clears it under the instance lock. Every inflate and bind overload ends in
 * the constructor, which maps the tree into a 10-slot array.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xys.libzxing.R;

public class FragmentServiceBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root, so the ids take slots 1 to 9; tv_title's id comes through
        // the R class imported above, while the others name the app's R explicitly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(thwy.cust.android.R.id.ml_fresh, 2);
        sViewsWithIds.put(thwy.cust.android.R.id.scrollView, 3);
        sViewsWithIds.put(thwy.cust.android.R.id.banner, 4);
        sViewsWithIds.put(thwy.cust.android.R.id.indicator_list, 5);
        sViewsWithIds.put(thwy.cust.android.R.id.service_type, 6);
        sViewsWithIds.put(thwy.cust.android.R.id.ll_recommend_service, 7);
        sViewsWithIds.put(thwy.cust.android.R.id.iv_recommend_more, 8);
        sViewsWithIds.put(thwy.cust.android.R.id.rv_recommend_service, 9);
    }
    // views
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final android.widget.LinearLayout indicatorList;
    @NonNull
    public final android.widget.ImageView ivRecommendMore;
    @NonNull
    public final android.widget.LinearLayout llRecommendService;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.cjj.MaterialRefreshLayout mlFresh;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvRecommendService;
    @NonNull
    public final thwy.cust.android.view.customScroll.CustomScrollview scrollView;
    @NonNull
    public final thwy.cust.android.view.customScroll.HorizontalRecycleview serviceType;
    @NonNull
    public final thwy.cust.android.view.font.CustomTitleTextView tvTitle;

    /**
     * Begins with every bit set so the binding is pending; the constructor's invalidateAll then
     * sets the mask to 0x1.
     */
    private long dirtyFlags = -1;
    public FragmentServiceBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 0 reserves no local observable fields, matching an onFieldChange that always returns
        // false.
        super(bindingComponent, root, 0);
        // Ten slots cover the root plus the nine mapped ids; for example slot 4 holds the view
        // cast to the banner field below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.banner = (com.youth.banner.Banner) bindings[4];
        this.indicatorList = (android.widget.LinearLayout) bindings[5];
        this.ivRecommendMore = (android.widget.ImageView) bindings[8];
        this.llRecommendService = (android.widget.LinearLayout) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The layout marker tag, already checked by bind and read by mapBindings, is cleared
        // before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        this.mlFresh = (com.cjj.MaterialRefreshLayout) bindings[2];
        this.rvRecommendService = (android.support.v7.widget.RecyclerView) bindings[9];
        this.scrollView = (thwy.cust.android.view.customScroll.CustomScrollview) bindings[3];
        this.serviceType = (thwy.cust.android.view.customScroll.HorizontalRecycleview) bindings[6];
        this.tvTitle = (thwy.cust.android.view.font.CustomTitleTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Copying and zeroing the mask in one locked step leaves hasPendingBindings false until
        // the next invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id and value are accepted without being stored, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }
    
    
    
    
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
        //inflate
    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // This path goes through DataBindingUtil, so the caller's parent supplies layout params
        // for the root.
        return (FragmentServiceBinding)DataBindingUtil.inflate(inflater, thwy.cust.android.R.layout.fragment_service, root, attachToRoot, bindingComponent);
    }

    //inflate
    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    //inflate
    @NonNull
    public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false gives the root no parent layout params; bind then
        // checks its marker tag.
        return bind(inflater.inflate(thwy.cust.android.R.layout.fragment_service, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentServiceBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The root must carry "layout/fragment_service_0"; a view from another layout, or with a
        // null tag, throws a RuntimeException naming the tag it found.
        if (!"layout/fragment_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentServiceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
