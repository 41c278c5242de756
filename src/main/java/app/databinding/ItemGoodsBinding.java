/*
 * Binds item_bao_pin_sale, a goods cell with an image, name, short description, price and original
 * price. Unlike most bindings here, the root is exposed as the public llItem field, read from slot
 * 0 of the mapBindings array. invalidateAll runs at the end of construction. Because no variables
 * exist, the later executeBindings just clears the dirty flag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import thwy.cust.android.R;
import thwy.cust.android.view.font.CustomNormalTextView;
import thwy.cust.android.view.font.CustomTitleTextView;

/**
 * Binding for item_bao_pin_sale: the root and 5 id-mapped views,
 * no variables.
 */
public class ItemGoodsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_img, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_simple, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        // tv_price in slot 4 is cast to CustomTitleTextView, while tv_original_price in slot 5 is
        // a CustomNormalTextView. Changing either view's type in the layout means changing its
        // cast too.
        sViewsWithIds.put(R.id.tv_original_price, 5);
    }

    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final CustomNormalTextView tvName;
    @NonNull
    public final CustomNormalTextView tvOriginalPrice;
    @NonNull
    public final CustomTitleTextView tvPrice;
    @NonNull
    public final CustomNormalTextView tvSimple;

    private long dirtyFlags = -1;

    public ItemGoodsBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivImg = (ImageView) bindings[1];
        this.llItem = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root. After this, calling bind() again directly on
        // the same view fails its tag check and throws.
        this.llItem.setTag(null);
        this.tvName = (CustomNormalTextView) bindings[2];
        this.tvOriginalPrice = (CustomNormalTextView) bindings[5];
        this.tvPrice = (CustomTitleTextView) bindings[4];
        this.tvSimple = (CustomNormalTextView) bindings[3];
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
            // Nonzero from construction until executeBindings runs, so the framework knows a pass
            // is still scheduled.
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
        // Returns true for every id, even one the layout never declared; nothing is stored.
        return true;
    }

    @NonNull
    public static ItemGoodsBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // only a root inflated from item_bao_pin_sale carries this tag
        if (!"layout/item_bao_pin_sale_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsBinding(bindingComponent, view);
    }
}
