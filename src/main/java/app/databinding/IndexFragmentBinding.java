/*
 * Holds typed references to the views of the fragment_index layout so callers can use them as
 * fields instead of finding each view by id. The constructor has the data binding base class walk
 * the view tree once through mapBindings, which uses sViewsWithIds to drop each matching view into
 * a numbered slot, and then casts each slot into its final field. The only mutable state is
 * mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under this object's monitor. The layout declares no variables, so a binding pass writes
 * nothing into the views.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cjj.MaterialRefreshLayout;

import thwy.cust.android.view.customScroll.CustomScrollview;
import thwy.cust.android.view.customScroll.HorizontalRecycleview;
import thwy.cust.android.view.font.CustomNormalTextView;
import thwy.cust.android.view.font.CustomTitleTextView;

/**
 * Extends ViewDataBinding, which supplies the mapBindings, setRootTag and requestRebind calls used
 * below.
 */
public class IndexFragmentBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts are mapped, so mapBindings fills slots only from the id table and the
     * tagged root.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view resource ids and values are slot positions in the array that mapBindings
     * returns. Slots 1 to 38 are used here and slot 0 is kept for the root, which is why the
     * constructor asks for 39 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // This id is looked up through the com.xys.libzxing R class, while every other entry uses
        // thwy.cust.android.R.
        sViewsWithIds.put(com.xys.libzxing.R.id.tv_title, 1);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_splite_community, 2);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_select_community, 3);
        sViewsWithIds.put(thwy.cust.android.R.id.iv_select_community, 4);
        sViewsWithIds.put(thwy.cust.android.R.id.ml_fresh, 5);
        sViewsWithIds.put(thwy.cust.android.R.id.scrollView, 6);
        sViewsWithIds.put(thwy.cust.android.R.id.banner, 7);
        sViewsWithIds.put(thwy.cust.android.R.id.indicator_list, 8);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_notice_title, 9);
        sViewsWithIds.put(thwy.cust.android.R.id.iv_notice_looper, 10);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_notice_split, 11);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_more, 12);
        sViewsWithIds.put(thwy.cust.android.R.id.looper_view, 13);
        sViewsWithIds.put(thwy.cust.android.R.id.rv_hint, 14);
        sViewsWithIds.put(thwy.cust.android.R.id.bt_my_keeper, 15);
        sViewsWithIds.put(thwy.cust.android.R.id.bt_request, 16);
        sViewsWithIds.put(thwy.cust.android.R.id.dot_request, 17);
        sViewsWithIds.put(thwy.cust.android.R.id.btn_propert_repair, 18);
        sViewsWithIds.put(thwy.cust.android.R.id.dot_propert_repair, 19);
        sViewsWithIds.put(thwy.cust.android.R.id.btn_propert_payment, 20);
        sViewsWithIds.put(thwy.cust.android.R.id.dot_propert_payment, 21);
        sViewsWithIds.put(thwy.cust.android.R.id.btn_visit, 22);
        sViewsWithIds.put(thwy.cust.android.R.id.rl_house, 23);
        sViewsWithIds.put(thwy.cust.android.R.id.rl_house_sign, 24);
        sViewsWithIds.put(thwy.cust.android.R.id.bt_open, 25);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_keeper_name, 26);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_phone, 27);
        sViewsWithIds.put(thwy.cust.android.R.id.bt_steward, 28);
        sViewsWithIds.put(thwy.cust.android.R.id.ll_sec_kill, 29);
        sViewsWithIds.put(thwy.cust.android.R.id.iv_actives_more, 30);
        sViewsWithIds.put(thwy.cust.android.R.id.rv_sec_kill, 31);
        sViewsWithIds.put(thwy.cust.android.R.id.im_lease, 32);
        sViewsWithIds.put(thwy.cust.android.R.id.iv_recommend_more, 33);
        sViewsWithIds.put(thwy.cust.android.R.id.hot_sale, 34);
        sViewsWithIds.put(thwy.cust.android.R.id.ll_sun_property, 35);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_end_sun_property, 36);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_num_property, 37);
        sViewsWithIds.put(thwy.cust.android.R.id.rv_sun_property, 38);
    }
    /**
     * Starts at -1L, with all bits set, so the binding reports pending work from creation until
     * executeBindings first runs. The constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final android.widget.RelativeLayout btnMyKeeper;
    @NonNull
    public final android.widget.RelativeLayout btnOpen;
    @NonNull
    public final android.widget.RelativeLayout btnRequest;
    @NonNull
    public final CustomNormalTextView btnSteward;
    @NonNull
    public final android.widget.RelativeLayout btnPropertPayment;
    @NonNull
    public final android.widget.RelativeLayout btnPropertRepair;
    @NonNull
    public final android.widget.RelativeLayout btnVisit;
    @NonNull
    public final View dotPropertPayment;
    @NonNull
    public final View dotPropertRepair;
    @NonNull
    public final View dotRequest;
    @NonNull
    public final HorizontalRecycleview hotSale;
    @NonNull
    public final android.widget.ImageView leaseImage;
    @NonNull
    public final android.widget.LinearLayout indicatorList;
    @NonNull
    public final ImageView activesMoreImage;
    @NonNull
    public final ImageView noticeLooperImage;
    @NonNull
    public final ImageView recommendMoreImage;
    @NonNull
    public final ImageView selectCommunityImage;
    @NonNull
    public final LinearLayout secKillLayout;
    @NonNull
    public final LinearLayout sunPropertyLayout;
    @NonNull
    public final thwy.cust.android.view.LooperTextView looperView;
    /**
     * Private because it is the same view object the constructor receives as root; callers reach
     * it through the base class's root accessor instead.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final MaterialRefreshLayout freshLayout;
    @NonNull
    public final RelativeLayout houseLayout;
    @NonNull
    public final View houseSign;
    @NonNull
    public final RecyclerView hintList;
    @NonNull
    public final thwy.cust.android.view.customScroll.HorizontalRecycleview secKillList;
    @NonNull
    public final android.support.v7.widget.RecyclerView sunPropertyList;
    @NonNull
    public final CustomScrollview scrollView;
    @NonNull
    public final CustomNormalTextView endSunPropertyText;
    @NonNull
    public final CustomNormalTextView keeperNameText;
    @NonNull
    public final CustomNormalTextView moreText;
    @NonNull
    public final CustomNormalTextView noticeSplitText;
    @NonNull
    public final CustomTitleTextView noticeTitleText;
    @NonNull
    public final CustomNormalTextView numPropertyText;
    @NonNull
    public final CustomNormalTextView phoneText;
    @NonNull
    public final CustomNormalTextView selectCommunityText;
    @NonNull
    public final CustomNormalTextView spliteCommunityText;
    @NonNull
    public final CustomTitleTextView titleText;

    /**
     * Expects the root of an inflated fragment_index layout. Each cast below fixes the view class
     * allowed in that slot, so giving an element a different class in the layout without changing
     * its cast here throws ClassCastException during construction.
     */
    public IndexFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns an array of 39 entries: index 0 holds the root, and each id from sViewsWithIds
        // lands at its mapped index. For example, bt_my_keeper maps to 15, and bindings[15]
        // becomes btnMyKeeper.
        final Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        this.banner = (com.youth.banner.Banner) bindings[7];
        this.btnMyKeeper = (android.widget.RelativeLayout) bindings[15];
        this.btnOpen = (android.widget.RelativeLayout) bindings[25];
        this.btnRequest = (android.widget.RelativeLayout) bindings[16];
        this.btnSteward = (CustomNormalTextView) bindings[28];
        this.btnPropertPayment = (android.widget.RelativeLayout) bindings[20];
        this.btnPropertRepair = (android.widget.RelativeLayout) bindings[18];
        this.btnVisit = (android.widget.RelativeLayout) bindings[22];
        this.dotPropertPayment = (View) bindings[21];
        this.dotPropertRepair = (View) bindings[19];
        this.dotRequest = (View) bindings[17];
        this.hotSale = (HorizontalRecycleview) bindings[34];
        this.leaseImage = (android.widget.ImageView) bindings[32];
        this.indicatorList = (android.widget.LinearLayout) bindings[8];
        this.activesMoreImage = (ImageView) bindings[30];
        this.noticeLooperImage = (ImageView) bindings[10];
        this.recommendMoreImage = (ImageView) bindings[33];
        this.selectCommunityImage = (ImageView) bindings[4];
        this.secKillLayout = (LinearLayout) bindings[29];
        this.sunPropertyLayout = (LinearLayout) bindings[35];
        this.looperView = (thwy.cust.android.view.LooperTextView) bindings[13];
        // Slot 0 is the root itself, matching the _0 suffix of the tag that bind checks. Clearing
        // that plain tag here means a second bind on the same view fails the check and throws.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.freshLayout = (MaterialRefreshLayout) bindings[5];
        this.houseLayout = (RelativeLayout) bindings[23];
        this.houseSign = (View) bindings[24];
        this.hintList = (RecyclerView) bindings[14];
        this.secKillList = (thwy.cust.android.view.customScroll.HorizontalRecycleview) bindings[31];
        this.sunPropertyList = (android.support.v7.widget.RecyclerView) bindings[38];
        this.scrollView = (CustomScrollview) bindings[6];
        this.endSunPropertyText = (CustomNormalTextView) bindings[36];
        this.keeperNameText = (CustomNormalTextView) bindings[26];
        this.moreText = (CustomNormalTextView) bindings[12];
        this.noticeSplitText = (CustomNormalTextView) bindings[11];
        this.noticeTitleText = (CustomTitleTextView) bindings[9];
        this.numPropertyText = (CustomNormalTextView) bindings[37];
        this.phoneText = (CustomNormalTextView) bindings[27];
        this.selectCommunityText = (CustomNormalTextView) bindings[3];
        this.spliteCommunityText = (CustomNormalTextView) bindings[2];
        this.titleText = (CustomTitleTextView) bindings[1];
        // Stores this binding on the root view so the library can hand the same binding back from
        // the view later.
        setRootTag(root);
        // Called last so that every view field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    /**
     * The flag is set inside the lock, but requestRebind runs after leaving it, so scheduling
     * never happens while this object's monitor is held.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero value counts as pending, so both the initial -1L and the 0x1 from invalidateAll
     * return true; only executeBindings brings it back to 0.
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
     * The super constructor was given 0 observed fields, so no field change can arrive that needs
     * a rebind, and this returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flag inside the lock, which is what makes hasPendingBindings return
     * false; no view is updated here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses the library's default component. root supplies layout parameters to the inflated view
     * and, when attachToRoot is true, becomes its parent.
     */
    @NonNull
    public static IndexFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands the fragment_index layout id and the component to DataBindingUtil, which inflates the
     * layout and builds the binding.
     */
    @NonNull
    public static IndexFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<IndexFragmentBinding>inflate(inflater, thwy.cust.android.R.layout.fragment_index, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IndexFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, so root layout attributes that depend on a parent are not
     * applied, and then runs the tag check in bind.
     */
    @NonNull
    public static IndexFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(thwy.cust.android.R.layout.fragment_index, null, false), bindingComponent);
    }
    @NonNull
    public static IndexFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals the exact layout tag string. A view from another
     * layout, an untagged view, or one already bound here (its tag was cleared) throws
     * RuntimeException. The message prints the tag, which is null in the last two cases.
     */
    @NonNull
    public static IndexFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IndexFragmentBinding(bindingComponent, view);
    }
}
