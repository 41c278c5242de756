/*
 * Binds item_store_type: a FrameLayout root around an item area with a cover image, a name and a
 * description. The constructor reads all five slots of one mapBindings pass, keeps the root
 * private and exposes the rest, then tags the root and calls invalidateAll. With no variables or
 * observed fields, rebinding never touches the views; it only clears the dirty flag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import thwy.cust.android.R;
import thwy.cust.android.view.font.CustomNormalTextView;

/**
 * Binding for item_store_type: the root and 4 id-mapped views,
 * no variables.
 */
public class StoreTypeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        // For example, tv_describe maps to 4, so bindings[4] becomes tvDescribe, and tv_name maps
        // to 3, so bindings[3] becomes tvName.
        sViewsWithIds.put(R.id.tv_describe, 4);
    }

    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final CustomNormalTextView tvDescribe;
    @NonNull
    public final CustomNormalTextView tvName;
    @NonNull
    private final FrameLayout rootLayout;

    private long dirtyFlags = -1;

    public StoreTypeBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four id-mapped views. Any id added to sViewsWithIds needs this
        // count raised with it.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.itemLayout = (RelativeLayout) bindings[1];
        this.ivCover = (ImageView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDescribe = (CustomNormalTextView) bindings[4];
        this.tvName = (CustomNormalTextView) bindings[3];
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
                // True right after construction, since invalidateAll set the flag, and stays true
                // until the scheduled pass runs executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the super constructor was given 0 observable fields, so no
        // callback here ever carries a real field.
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
    public static StoreTypeBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // only a root inflated from item_store_type carries this tag
        if (!"layout/item_store_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StoreTypeBinding(bindingComponent, view);
    }
}
