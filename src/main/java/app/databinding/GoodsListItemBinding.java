/*
 * Gives typed access to one goods list row: an inner item layout, a small and a large picture, the
 * name and the price. The root LinearLayout is kept private, and item_layout is a separate view in
 * slot 1. There are no variables, so the dirty flag only records requested rebinds.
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
 * Binding for item_goods_list: the root and 5 id-mapped views,
 * no variables.
 */
public class GoodsListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table, and slot 0 is the root, so mapBindings needs 6 slots.
        sViewsWithIds.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.small_image, 2);
        sViewsWithIds.put(R.id.large_image, 3);
        sViewsWithIds.put(R.id.goods_name, 4);
        sViewsWithIds.put(R.id.goods_price, 5);
    }

    @NonNull
    public final CustomNormalTextView goodsName;
    @NonNull
    public final CustomTitleTextView goodsPrice;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final ImageView largeImage;
    @NonNull
    public final ImageView smallImage;
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public GoodsListItemBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.goodsName = (CustomNormalTextView) bindings[4];
        this.goodsPrice = (CustomTitleTextView) bindings[5];
        this.itemLayout = (LinearLayout) bindings[1];
        this.largeImage = (ImageView) bindings[3];
        // The root stays private; rows are reached through itemLayout and the other public fields.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.smallImage = (ImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag and schedules a pass, which only clears it again.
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
        // The constructor passed 0 observed fields, so there is nothing to react to.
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
        // There are no variables, so every id is accepted and its value ignored.
        return true;
    }

    @NonNull
    public static GoodsListItemBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // only a root inflated from item_goods_list carries this tag
        if (!"layout/item_goods_list_0".equals(view.getTag())) {
            // Any root not inflated from item_goods_list ends here, including one whose tag is
            // null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsListItemBinding(bindingComponent, view);
    }
}
