/*
 * Binds item_shop_evaluation: a head image, a name, content text, an image RecyclerView and a spec
 * text under a LinearLayout root. The constructor runs mapBindings over the inflated view, casts
 * each slot to its declared type and ends with invalidateAll. That schedules a rebind which only
 * clears the dirty flag, because nothing in the layout is bound to data. Callers reach the views
 * through the public fields once bind() has accepted the root.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import thwy.cust.android.R;
import thwy.cust.android.view.font.CustomNormalTextView;

/**
 * Binding for item_shop_evaluation: the root and 5 id-mapped views,
 * no variables.
 */
public class ItemEvaluationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        // The RecyclerView lands in slot 4. It gets no adapter or layout manager here, so whoever
        // uses this binding has to supply both before it shows any rows.
        sViewsWithIds.put(R.id.rv_img, 4);
        sViewsWithIds.put(R.id.tv_spec, 5);
    }

    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final RecyclerView rvImg;
    @NonNull
    public final CustomNormalTextView tvContent;
    @NonNull
    public final CustomNormalTextView tvName;
    @NonNull
    public final CustomNormalTextView tvSpec;
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public ItemEvaluationBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus the five ids above. A cast fails with ClassCastException
        // if the layout declares a different view type at one of these ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivHead = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvImg = (RecyclerView) bindings[4];
        this.tvContent = (CustomNormalTextView) bindings[3];
        this.tvName = (CustomNormalTextView) bindings[2];
        this.tvSpec = (CustomNormalTextView) bindings[5];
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
        // Always false because the binding observes no fields; the 0 passed to the super
        // constructor registers none.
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
    public static ItemEvaluationBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // only a root inflated from item_shop_evaluation carries this tag
        if (!"layout/item_shop_evaluation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemEvaluationBinding(bindingComponent, view);
    }
}
