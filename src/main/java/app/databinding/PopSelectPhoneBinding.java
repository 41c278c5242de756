/*
 * Binds pop_select_phone, a LinearLayout holding a phone RecyclerView and a cancel text. One
 * mapBindings pass fills three slots. The constructor casts them into two public fields and the
 * private root, then sets itself as the root's binding. Its binding cycle carries no data:
 * invalidateAll raises the flag and executeBindings lowers it.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import thwy.cust.android.R;
import thwy.cust.android.view.font.CustomTitleTextView;

/**
 * Binding for pop_select_phone: the root and 2 id-mapped views,
 * no variables.
 */
public class PopSelectPhoneBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rv_phone goes to slot 1 and btn_cancel to slot 2. The constructor assigns them in a
        // different textual order, but only the slot numbers matter.
        sViewsWithIds.put(R.id.rv_phone, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
    }

    @NonNull
    public final CustomTitleTextView btnCancel;
    @NonNull
    public final RecyclerView rvPhone;
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public PopSelectPhoneBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // btn_cancel is cast to CustomTitleTextView, not a Button. Nothing here attaches a click
        // handler, so the caller has to add one.
        this.btnCancel = (CustomTitleTextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvPhone = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static PopSelectPhoneBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // only a root inflated from pop_select_phone carries this tag
        if (!"layout/pop_select_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopSelectPhoneBinding(bindingComponent, view);
    }
}
