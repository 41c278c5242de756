/*
 * Binds the item_goods_list_title layout. The constructor walks the inflated tree once, stores the
 * six id-mapped views in public final fields and attaches itself to the root. The layout declares
 * no variables or expressions, so the cycle of invalidateAll, requestRebind and executeBindings
 * only sets and clears a flag and never writes to a view. The static bind() is the entry point,
 * and it rejects any view whose tag does not name this layout.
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
import thwy.cust.android.view.font.CustomNormalTextView;
import thwy.cust.android.view.font.CustomTitleTextView;

/**
 * Binding for item_goods_list_title: the root and 6 id-mapped views,
 * no variables.
 */
public class GoodsTitleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each value is a slot in the array that mapBindings returns. For example,
        // R.id.more_button maps to 3, so that view lands in bindings[3] and is cast to
        // CustomNormalTextView. Slot 0 is always the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.more_button, 3);
        sViewsWithIds.put(R.id.large_title_layout, 4);
        sViewsWithIds.put(R.id.large_title_text, 5);
        sViewsWithIds.put(R.id.goods_recycler_view, 6);
    }

    @NonNull
    public final RecyclerView goodsRecyclerView;
    @NonNull
    public final LinearLayout largeTitleLayout;
    @NonNull
    public final CustomTitleTextView largeTitleText;
    @NonNull
    public final CustomNormalTextView moreButton;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final CustomTitleTextView titleText;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 1, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;

    public GoodsTitleBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 7 is the six id-mapped views plus the root. A slot whose id is missing from the
        // inflated tree stays null, and the @NonNull fields do not check for that.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.goodsRecyclerView = (RecyclerView) bindings[6];
        this.largeTitleLayout = (LinearLayout) bindings[4];
        this.largeTitleText = (CustomTitleTextView) bindings[5];
        this.moreButton = (CustomNormalTextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag the tree was marked with, so getTag() on this root no longer
        // returns the string that bind() checks.
        this.rootLayout.setTag(null);
        this.titleLayout = (LinearLayout) bindings[1];
        this.titleText = (CustomTitleTextView) bindings[2];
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
    public static GoodsTitleBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // only a root inflated from item_goods_list_title carries this tag
        if (!"layout/item_goods_list_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsTitleBinding(bindingComponent, view);
    }
}
