/*
 * Wraps the inflated activity_bill_info view tree so callers reach its views through typed final
 * fields instead of repeated lookups. The static tables tell mapBindings which slot of a 28-entry
 * array each view with an id lands in, and the constructor casts those slots into the fields. The
 * included title bar gets its own nested binding, and this class forwards invalidation, pending
 * checks, the lifecycle owner and rebinding to it. A long of dirty bits, guarded by synchronizing
 * on the instance, records whether a rebind is owed. The layout has no variables, so a rebind only
 * refreshes the title bar.
 */
package app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import thwy.cust.android.R;
import thwy.cust.android.view.font.CustomNormalTextView;

public class BillInfoBinding extends ViewDataBinding {
    /**
     * Describes the one included layout: the root at slot 0 contains include_titlebar_new, whose
     * binding occupies slot 1 of the 28 slots.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(28);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 here must agree with the cast of bindings[1] to IncludeTitlebarNewBinding in the
        // constructor; changing one without the other breaks that cast.
        sIncludes.setIncludes(0, new String[]{"include_titlebar_new"}, new int[]{1}, new int[]{R.layout.include_titlebar_new});
        // Maps each view id to its array slot. Slots 2 to 27 are listed, leaving 0 for the root
        // and 1 for the title bar, so together they fill all 28 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_house_addr, 2);
        sViewsWithIds.put(R.id.rl_bill_settlement_box, 3);
        sViewsWithIds.put(R.id.tv_bill_settlement, 4);
        sViewsWithIds.put(R.id.rl_bill_info_box, 5);
        sViewsWithIds.put(R.id.v_split_line, 6);
        sViewsWithIds.put(R.id.tv_bill_amount, 7);
        sViewsWithIds.put(R.id.tv_bill_title, 8);
        sViewsWithIds.put(R.id.tv_bill_content, 9);
        sViewsWithIds.put(R.id.ll_pay_box, 10);
        sViewsWithIds.put(R.id.tv_pay_alipay, 11);
        sViewsWithIds.put(R.id.line_pay_alipay, 12);
        sViewsWithIds.put(R.id.tv_pay_wchatpay, 13);
        sViewsWithIds.put(R.id.line_pay_wechat, 14);
        sViewsWithIds.put(R.id.tv_pay_unionpay, 15);
        sViewsWithIds.put(R.id.line_pay_unionpay, 16);
        sViewsWithIds.put(R.id.tv_alipay_all, 17);
        sViewsWithIds.put(R.id.line_alipay_all, 18);
        sViewsWithIds.put(R.id.tv_wchatpay_all, 19);
        sViewsWithIds.put(R.id.line_wchatpay_all, 20);
        sViewsWithIds.put(R.id.tv_wchatpay_all_mini, 21);
        sViewsWithIds.put(R.id.line_wchatpay_all_mini, 22);
        sViewsWithIds.put(R.id.tv_allinpay_alipay, 23);
        sViewsWithIds.put(R.id.line_allinpay_alipay, 24);
        sViewsWithIds.put(R.id.tv_allinpay_wechatpay, 25);
        sViewsWithIds.put(R.id.tv_score_description, 26);
        sViewsWithIds.put(R.id.btn_to_pay, 27);
    }

    @NonNull
    public final LinearLayout btnToPay;
    @NonNull
    public final View lineAlipayAll;
    @NonNull
    public final View lineAllinpayAlipay;
    @NonNull
    public final View linePayAlipay;
    @NonNull
    public final View linePayUnionpay;
    @NonNull
    public final View linePayWechat;
    @NonNull
    public final View lineWchatpayAll;
    @NonNull
    public final View lineWchatpayAllMini;
    @NonNull
    public final LinearLayout llPayBox;
    @Nullable
    public final IncludeTitlebarNewBinding titlebar;
    @NonNull
    public final RelativeLayout rlBillInfoBox;
    @NonNull
    public final RelativeLayout rlBillSettlementBox;
    @NonNull
    public final CustomNormalTextView tvAlipayAll;
    @NonNull
    public final CustomNormalTextView tvAllinpayAlipay;
    @NonNull
    public final CustomNormalTextView tvAllinpayWechatpay;
    @NonNull
    public final CustomNormalTextView tvBillAmount;
    @NonNull
    public final CustomNormalTextView tvBillContent;
    @NonNull
    public final CustomNormalTextView tvBillSettlement;
    @NonNull
    public final CustomNormalTextView tvBillTitle;
    @NonNull
    public final CustomNormalTextView tvHouseAddr;
    @NonNull
    public final CustomNormalTextView tvPayAlipay;
    @NonNull
    public final CustomNormalTextView tvPayUnionpay;
    @NonNull
    public final CustomNormalTextView tvPayWchatpay;
    @NonNull
    public final CustomNormalTextView tvScoreDescription;
    @NonNull
    public final CustomNormalTextView tvWchatpayAll;
    @NonNull
    public final CustomNormalTextView tvWchatpayAllMini;
    @NonNull
    public final View vSplitLine;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 means the title bar binding reported a change, and 0x2 is set by invalidateAll.
     * Starting at -1 sets every bit, so the binding already counts as pending before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BillInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observed local fields. The single one, id 0, is the
        // title bar, which matches the only case in onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the tree from root and puts each view listed in sViewsWithIds, plus the root and
        // the included binding, into the slot the tables give it. The size 28 must equal the
        // highest slot plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.btnToPay = (LinearLayout) bindings[27];
        this.lineAlipayAll = (View) bindings[18];
        this.lineAllinpayAlipay = (View) bindings[24];
        this.linePayAlipay = (View) bindings[12];
        this.linePayUnionpay = (View) bindings[16];
        this.linePayWechat = (View) bindings[14];
        this.lineWchatpayAll = (View) bindings[20];
        this.lineWchatpayAllMini = (View) bindings[22];
        this.llPayBox = (LinearLayout) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root once the mapping has matched it.
        this.rootLayout.setTag(null);
        this.titlebar = (IncludeTitlebarNewBinding) bindings[1];
        // Registers the title bar as local field 0, so its change notifications arrive in
        // onFieldChange.
        setContainedBinding(this.titlebar);
        this.rlBillInfoBox = (RelativeLayout) bindings[5];
        this.rlBillSettlementBox = (RelativeLayout) bindings[3];
        this.tvAlipayAll = (CustomNormalTextView) bindings[17];
        this.tvAllinpayAlipay = (CustomNormalTextView) bindings[23];
        this.tvAllinpayWechatpay = (CustomNormalTextView) bindings[25];
        this.tvBillAmount = (CustomNormalTextView) bindings[7];
        this.tvBillContent = (CustomNormalTextView) bindings[9];
        this.tvBillSettlement = (CustomNormalTextView) bindings[4];
        this.tvBillTitle = (CustomNormalTextView) bindings[8];
        this.tvHouseAddr = (CustomNormalTextView) bindings[2];
        this.tvPayAlipay = (CustomNormalTextView) bindings[11];
        this.tvPayUnionpay = (CustomNormalTextView) bindings[15];
        this.tvPayWchatpay = (CustomNormalTextView) bindings[13];
        this.tvScoreDescription = (CustomNormalTextView) bindings[26];
        this.tvWchatpayAll = (CustomNormalTextView) bindings[19];
        this.tvWchatpayAllMini = (CustomNormalTextView) bindings[21];
        this.vSplitLine = (View) bindings[6];
        // Stores this binding on the root view so DataBindingUtil can later find it from that
        // view.
        setRootTag(root);
        // Sets bit 0x2 and schedules the first executeBindings pass, which also covers the title
        // bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        titlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitlebarChange((IncludeTitlebarNewBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A title bar change with field id 0 sets bit 0x1 and returns true to ask for a rebind; other
     * field ids return false. For example, flags of 0 become 0x1, and hasPendingBindings then
     * returns true.
     */
    private boolean onTitlebarChange(IncludeTitlebarNewBinding Titlebar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(titlebar);
    }

    /**
     * Inflates the layout in {@code R.layout.activity_bill_info}.
     *
     * @param inflater  The LayoutInflater used to inflate the view.
     * @return The ViewDataBinding corresponding to the inflated view.
     */
    @NonNull
    public static BillInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component configured on DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BillInfoBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root tag before mapping.
        return bind(inflater.inflate(R.layout.activity_bill_info, null, false), bindingComponent);
    }

    /**
     * Inflates the layout in {@code R.layout.activity_bill_info}.
     *
     * @param inflater          The LayoutInflater used to inflate the view.
     * @param container         If non-null, this view will be attached to the container as its parent.
     * @param attachToContainer If false, the returned view is not attached to a parent even if
     *                          container is non-null.
     * @return The ViewDataBinding corresponding to the inflated view.
     */
    @NonNull
    public static BillInfoBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BillInfoBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup container, boolean attachToContainer, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil producing this class for activity_bill_info.
        return (BillInfoBinding) DataBindingUtil.inflate(
                inflater, R.layout.activity_bill_info, container, attachToContainer,
                bindingComponent);
    }

    @NonNull
    public static BillInfoBinding bind(@NonNull View view) {
        // Same as bind(view, component), using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BillInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout file associated with this binding.
        if (!"layout/activity_bill_info_0".equals(view.getTag())) {
            // Thrown when the view was not inflated from activity_bill_info. A view tagged
            // "layout/layout_goods_detail_0", for example, ends up here, and an untagged view
            // prints "null".
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BillInfoBinding(bindingComponent, view);
    }
}
