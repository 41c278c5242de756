/*
 * Holds typed references to the views of the fragment_lease layout for its caller. The constructor
 * maps the tree once through mapBindings into 18 slots, with slot 0 for the root and slots 1 to 17
 * from sViewsWithIds, and casts each slot into a field. The static inflate and bind methods are
 * the ways to obtain an instance, and the bind path first checks the root's layout tag. Only
 * mDirtyFlags changes after construction: invalidateAll sets it and executeBindings clears it,
 * binding no values because the layout has no variables.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import thwy.cust.android.view.font.CustomNormalTextView;
import thwy.cust.android.view.font.CustomTitleTextView;

public class LeaseFragmentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings returns. The 17 ids take slots 1 to 17,
     * leaving 0 for the root, hence the 18 slots requested by the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(thwy.cust.android.R.id.im_back, 1);
        // Resolved through the com.xys.libzxing R class, while the other ids come from
        // thwy.cust.android.R. It fills slot 2, which is read into titleText.
        sViewsWithIds.put(com.xys.libzxing.R.id.tv_title, 2);
        sViewsWithIds.put(thwy.cust.android.R.id.ml_fresh, 3);
        sViewsWithIds.put(thwy.cust.android.R.id.banner, 4);
        sViewsWithIds.put(thwy.cust.android.R.id.indicator_list, 5);
        sViewsWithIds.put(thwy.cust.android.R.id.ll_share_rent, 6);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_share_rent, 7);
        sViewsWithIds.put(thwy.cust.android.R.id.ll_whole_rent, 8);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_whole_rent, 9);
        sViewsWithIds.put(thwy.cust.android.R.id.ll_sell, 10);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_sell, 11);
        sViewsWithIds.put(thwy.cust.android.R.id.ll_owner, 12);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_owner, 13);
        sViewsWithIds.put(thwy.cust.android.R.id.iv_fine_more, 14);
        sViewsWithIds.put(thwy.cust.android.R.id.fine_view, 15);
        sViewsWithIds.put(thwy.cust.android.R.id.iv_recommend_more, 16);
        sViewsWithIds.put(thwy.cust.android.R.id.nominate_view, 17);
    }
    /**
     * All bits stay set until executeBindings runs, so a fresh binding already has pending
     * bindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final thwy.cust.android.view.customScroll.HorizontalRecycleview fineList;
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final android.widget.LinearLayout indicatorList;
    @NonNull
    public final android.widget.ImageView fineMoreImage;
    @NonNull
    public final android.widget.ImageView recommendMoreImage;
    @NonNull
    public final android.widget.LinearLayout ownerLayout;
    @NonNull
    public final android.widget.LinearLayout sellLayout;
    @NonNull
    public final android.widget.LinearLayout shareRentLayout;
    @NonNull
    public final android.widget.LinearLayout wholeRentLayout;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView nominateList;
    @NonNull
    public final com.cjj.MaterialRefreshLayout freshLayout;
    @NonNull
    public final CustomNormalTextView ownerText;
    @NonNull
    public final CustomTitleTextView titleText;
    @NonNull
    public final CustomNormalTextView sellText;
    @NonNull
    public final CustomNormalTextView shareRentText;
    @NonNull
    public final CustomNormalTextView wholeRentText;

    /**
     * Each cast fixes the view class the layout must use in that slot. A mismatch throws
     * ClassCastException here, before any field is usable.
     */
    public LeaseFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, im_back maps to 1, so bindings[1] becomes backImage, and fine_view maps to
        // 15, so bindings[15] becomes fineList.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.banner = (com.youth.banner.Banner) bindings[4];
        this.fineList = (thwy.cust.android.view.customScroll.HorizontalRecycleview) bindings[15];
        this.backImage = (android.widget.ImageView) bindings[1];
        this.indicatorList = (android.widget.LinearLayout) bindings[5];
        this.fineMoreImage = (android.widget.ImageView) bindings[14];
        this.recommendMoreImage = (android.widget.ImageView) bindings[16];
        this.ownerLayout = (android.widget.LinearLayout) bindings[12];
        this.sellLayout = (android.widget.LinearLayout) bindings[10];
        this.shareRentLayout = (android.widget.LinearLayout) bindings[6];
        this.wholeRentLayout = (android.widget.LinearLayout) bindings[8];
        // bindings[0] is the root passed in. Clearing its plain tag means that a later bind on
        // this same view no longer matches the layout tag and throws.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nominateList = (android.support.v7.widget.RecyclerView) bindings[17];
        this.freshLayout = (com.cjj.MaterialRefreshLayout) bindings[3];
        this.ownerText = (CustomNormalTextView) bindings[13];
        this.titleText = (CustomTitleTextView) bindings[2];
        this.sellText = (CustomNormalTextView) bindings[11];
        this.shareRentText = (CustomNormalTextView) bindings[7];
        this.wholeRentText = (CustomNormalTextView) bindings[9];
        // Attaches this binding to the root view; invalidateAll then marks it dirty and schedules
        // the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag under the lock and calls requestRebind after releasing it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True for any nonzero flag, including the initial -1L.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, since the super constructor was given 0, so a change never triggers
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag under the lock is the only effect; no view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LeaseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil with the fragment_lease layout id. root gives layout
     * parameters and becomes the parent only when attachToRoot is true.
     */
    @NonNull
    public static LeaseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LeaseFragmentBinding>inflate(inflater, thwy.cust.android.R.layout.fragment_lease, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LeaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so parent-dependent layout attributes on the root are dropped, and
     * then applies the tag check in bind.
     */
    @NonNull
    public static LeaseFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(thwy.cust.android.R.layout.fragment_lease, null, false), bindingComponent);
    }
    @NonNull
    public static LeaseFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException for any view whose tag is not exactly the fragment_lease layout tag,
     * including a view already bound once, whose tag the constructor cleared.
     */
    @NonNull
    public static LeaseFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_lease_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LeaseFragmentBinding(bindingComponent, view);
    }
}
