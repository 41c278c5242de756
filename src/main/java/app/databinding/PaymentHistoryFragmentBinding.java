/*
 * Holds typed references to the views of the fragment_payment_history layout: a refresh container,
 * a list and a no-content panel. The constructor fills them from four slots produced by one
 * mapBindings walk and schedules a first pass. That pass only clears mDirtyFlags, since the layout
 * has no variables.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

public class PaymentHistoryFragmentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Three ids take slots 1 to 3, and slot 0 is the root, giving the 4 slots requested in the
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(thwy.cust.android.R.id.refresh, 1);
        sViewsWithIds.put(thwy.cust.android.R.id.rl_view, 2);
        sViewsWithIds.put(thwy.cust.android.R.id.rl_no_content, 3);
    }
    /**
     * Starts with every bit set, so pending bindings are reported from creation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.cjj.MaterialRefreshLayout freshLayout;
    @NonNull
    public final android.widget.RelativeLayout noContentLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView contentList;

    public PaymentHistoryFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, rl_view maps to slot 2, which is read into contentList, and rl_no_content
        // maps to 3, which is read into noContentLayout. A view whose class differs from its cast
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's plain tag means a later bind on this same view fails the tag check.
        this.rootLayout.setTag(null);
        this.freshLayout = (com.cjj.MaterialRefreshLayout) bindings[1];
        this.noContentLayout = (android.widget.RelativeLayout) bindings[3];
        this.contentList = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * requestRebind is called outside the lock, after the flag is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag means bindings are pending.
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
     * Returns false because no observable fields were registered; the super constructor was given
     * 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag under the lock, which ends the pending state.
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
    public static PaymentHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * root provides layout parameters and becomes the parent only when attachToRoot is true.
     */
    @NonNull
    public static PaymentHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<PaymentHistoryFragmentBinding>inflate(inflater, thwy.cust.android.R.layout.fragment_payment_history, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PaymentHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, so parent-dependent root attributes are not applied, and then
     * runs the tag check in bind.
     */
    @NonNull
    public static PaymentHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(thwy.cust.android.R.layout.fragment_payment_history, null, false), bindingComponent);
    }
    @NonNull
    public static PaymentHistoryFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws RuntimeException for any view whose tag is not exactly this layout's tag, such as a
     * view from another layout or one already bound.
     */
    @NonNull
    public static PaymentHistoryFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_payment_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PaymentHistoryFragmentBinding(bindingComponent, view);
    }
}
