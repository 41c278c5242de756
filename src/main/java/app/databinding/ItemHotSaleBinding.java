/*
 * Binds item_hot_sale: a FrameLayout root holding an item area with a goods image, name, short
 * description, price, original price and sale count. The constructor turns one mapBindings pass
 * into seven public fields and a private root reference. It then attaches itself to the root and
 * requests a rebind. Since the layout has no variables, executeBindings only resets the flag, and
 * this class never writes any view content.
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
import thwy.cust.android.view.font.CustomTitleTextView;

/**
 * Binding for item_hot_sale: the root and 7 id-mapped views,
 * no variables.
 */
public class ItemHotSaleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // item_layout is mapped by id into slot 1; the FrameLayout root is kept apart in slot 0 as
        // rootLayout.
        sViewsWithIds.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.iv_goods, 2);
        sViewsWithIds.put(R.id.tv_goods_name, 3);
        sViewsWithIds.put(R.id.tv_goods_simple, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.tv_original_price, 6);
        sViewsWithIds.put(R.id.tv_sale_count, 7);
    }

    @NonNull
    public final RelativeLayout itemLayout;
    @NonNull
    public final ImageView ivGoods;
    @NonNull
    public final CustomNormalTextView tvGoodsName;
    @NonNull
    public final CustomNormalTextView tvGoodsSimple;
    @NonNull
    public final CustomNormalTextView tvOriginalPrice;
    @NonNull
    public final CustomTitleTextView tvPrice;
    @NonNull
    public final CustomNormalTextView tvSaleCount;
    @NonNull
    private final FrameLayout rootLayout;

    private long dirtyFlags = -1;

    public ItemHotSaleBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 8 must stay one more than the largest slot in sViewsWithIds, here 7 for
        // tv_sale_count. A smaller count would put that index outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.itemLayout = (RelativeLayout) bindings[1];
        this.ivGoods = (ImageView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        // Nulls the root's plain tag once mapping is done; setRootTag attaches the binding itself
        // afterwards.
        this.rootLayout.setTag(null);
        this.tvGoodsName = (CustomNormalTextView) bindings[3];
        this.tvGoodsSimple = (CustomNormalTextView) bindings[4];
        this.tvOriginalPrice = (CustomNormalTextView) bindings[6];
        this.tvPrice = (CustomTitleTextView) bindings[5];
        this.tvSaleCount = (CustomNormalTextView) bindings[7];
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
        // No observable objects are registered, so no change notification can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs in the pass that requestRebind scheduled. Clearing the flag under the lock keeps it
        // consistent with an invalidateAll called from another thread.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ItemHotSaleBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // only a root inflated from item_hot_sale carries this tag
        if (!"layout/item_hot_sale_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHotSaleBinding(bindingComponent, view);
    }
}
