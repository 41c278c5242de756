/*
 * Holds typed references to the views of the fragment_payment_new layout: a refresh container, a
 * list, an empty-state panel, a pay control, a select-all check box and two text views. One
 * mapBindings walk fills eight slots, which the constructor casts into fields; invalidateAll then
 * marks the binding dirty and schedules a pass. That pass, executeBindings, only clears
 * mDirtyFlags, because the layout declares no variables to bind.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

public class PaymentNewFragmentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Seven ids take slots 1 to 7, and slot 0 is the root, giving the 8 slots the constructor asks
     * for.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(thwy.cust.android.R.id.refresh, 1);
        sViewsWithIds.put(thwy.cust.android.R.id.rl_view, 2);
        sViewsWithIds.put(thwy.cust.android.R.id.rl_no_content, 3);
        // btn_pay fills slot 4, which the constructor casts to LinearLayout for payButton, so that
        // element must be a LinearLayout in the layout.
        sViewsWithIds.put(thwy.cust.android.R.id.btn_pay, 4);
        sViewsWithIds.put(thwy.cust.android.R.id.cb_all_select, 5);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_all_select, 6);
        sViewsWithIds.put(thwy.cust.android.R.id.tv_amount_sum, 7);
    }
    /**
     * Set to -1L so that hasPendingBindings is true from creation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout payButton;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.cjj.MaterialRefreshLayout freshLayout;
    @NonNull
    public final android.widget.RelativeLayout noContentLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView contentList;
    @NonNull
    public final thwy.cust.android.view.font.CustomTitleTextView allSelectText;
    @NonNull
    public final thwy.cust.android.view.font.CustomTitleTextView amountSumText;
    @NonNull
    public final android.widget.CheckBox allSelectCheckBox;

    public PaymentNewFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below throws ClassCastException if the layout element in that slot has another
        // view class, for example a cb_all_select that is not a CheckBox.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.payButton = (android.widget.LinearLayout) bindings[4];
        // bindings[0] is the root. Its plain tag is cleared, so a second bind on this view no
        // longer matches the layout tag.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.freshLayout = (com.cjj.MaterialRefreshLayout) bindings[1];
        this.noContentLayout = (android.widget.RelativeLayout) bindings[3];
        this.contentList = (android.support.v7.widget.RecyclerView) bindings[2];
        this.allSelectText = (thwy.cust.android.view.font.CustomTitleTextView) bindings[6];
        this.amountSumText = (thwy.cust.android.view.font.CustomTitleTextView) bindings[7];
        this.allSelectCheckBox = (android.widget.CheckBox) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag inside the lock, then schedules a rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true for both -1L and 0x1; only executeBindings makes it false.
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
     * No observable fields exist, since the super constructor was given 0, so this never asks for
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Taking and zeroing the flag under the lock is its whole effect.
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
    public static PaymentNewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates and binds through DataBindingUtil with the fragment_payment_new layout id;
     * attachToRoot decides whether root becomes the parent.
     */
    @NonNull
    public static PaymentNewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PaymentNewFragmentBinding>inflate(inflater, thwy.cust.android.R.layout.fragment_payment_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PaymentNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so root layout attributes that need a parent are not applied, and
     * then goes through the tag check in bind.
     */
    @NonNull
    public static PaymentNewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(thwy.cust.android.R.layout.fragment_payment_new, null, false), bindingComponent);
    }
    @NonNull
    public static PaymentNewFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException, with the found tag in the message, for any view that lacks this
     * layout's exact tag, including one already bound here.
     */
    @NonNull
    public static PaymentNewFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_payment_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PaymentNewFragmentBinding(bindingComponent, view);
    }
}
