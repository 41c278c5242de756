/*
 * Gives typed access to one channel goods row: picture, name, description, sales count, price and
 * original price, with the root LinearLayout exposed as itemLayout. Nothing is bound through
 * variables, so values must be set on the view fields directly. The dirty-flag methods only track
 * whether a rebind was asked for.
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
 * Binding for item_channel_goods: the root and 6 id-mapped views,
 * no variables.
 */
public class ChannelGoodsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1..6 follow the order of the ids. The root fills slot 0 without an id entry, which
        // is why itemLayout reads bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_image, 1);
        sViewsWithIds.put(R.id.goods_name, 2);
        sViewsWithIds.put(R.id.goods_desc, 3);
        sViewsWithIds.put(R.id.sales_count, 4);
        sViewsWithIds.put(R.id.goods_price, 5);
        sViewsWithIds.put(R.id.original_price, 6);
    }

    @NonNull
    public final CustomNormalTextView goodsDesc;
    @NonNull
    public final ImageView goodsImage;
    @NonNull
    public final CustomNormalTextView goodsName;
    @NonNull
    public final CustomTitleTextView goodsPrice;
    /**
     * itemLayout is the root itself. In GoodsListItemBinding, by contrast, item_layout is an inner
     * view and the root is private.
     */
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final CustomNormalTextView originalPrice;
    @NonNull
    public final CustomNormalTextView salesCount;

    private long dirtyFlags = -1;

    public ChannelGoodsBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots hold the root plus the 6 ids listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.goodsDesc = (CustomNormalTextView) bindings[3];
        this.goodsImage = (ImageView) bindings[1];
        this.goodsName = (CustomNormalTextView) bindings[2];
        this.goodsPrice = (CustomTitleTextView) bindings[5];
        this.itemLayout = (LinearLayout) bindings[0];
        // Removing the root's layout tag before setRootTag means the view now carries this binding
        // instead of its layout name.
        this.itemLayout.setTag(null);
        this.originalPrice = (CustomNormalTextView) bindings[6];
        this.salesCount = (CustomNormalTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; invalidateAll sets it and executeBindings clears it.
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
        // No fields are observed (the constructor passed 0), so no change is ever reported.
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
        // Every id is accepted and ignored, since this binding has no variables to store.
        return true;
    }

    @NonNull
    public static ChannelGoodsBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // only a root inflated from item_channel_goods carries this tag
        if (!"layout/item_channel_goods_0".equals(view.getTag())) {
            // Any root not inflated from item_channel_goods, including one with a null tag, ends
            // here.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChannelGoodsBinding(bindingComponent, view);
    }
}
