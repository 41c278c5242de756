/*
 * Binds item_more_goods_type, whose LinearLayout root is exposed as itemLayout and holds one
 * id-mapped text view for the type name. The array from mapBindings has two slots, root at 0 and
 * tv_type_name at 1. The constructor wires both before tagging the root and scheduling an initial
 * rebind. No variables exist, so the rebind only clears the dirty flag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import thwy.cust.android.R;
import thwy.cust.android.view.font.CustomNormalTextView;

/**
 * Binding for item_more_goods_type: the root and 1 id-mapped view,
 * no variables.
 */
public class ItemMoreGoodsTypeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The single entry puts tv_type_name in slot 1. Without it, mapBindings would leave that
        // slot null and tvTypeName would be null despite its annotation.
        sViewsWithIds.put(R.id.tv_type_name, 1);
    }

    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final CustomNormalTextView tvTypeName;

    private long dirtyFlags = -1;

    public ItemMoreGoodsTypeBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.tvTypeName = (CustomNormalTextView) bindings[1];
        setRootTag(root);
        // Leaves hasPendingBindings true until the scheduled executeBindings clears the flag.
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
    public static ItemMoreGoodsTypeBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // only a root inflated from item_more_goods_type carries this tag
        if (!"layout/item_more_goods_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMoreGoodsTypeBinding(bindingComponent, view);
    }
}
