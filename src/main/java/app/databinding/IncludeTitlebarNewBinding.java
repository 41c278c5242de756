/*
 * Binds the include_titlebar_new layout: a back ImageView and a title text inside a RelativeLayout
 * root. Construction maps the tree once into an array of three slots, copies the two id-mapped
 * views into public fields and marks the root with this binding. bind() reaches the constructor
 * only after its tag check. The layout has no variables, so the binding cycle just raises and
 * clears a single dirty flag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import thwy.cust.android.R;
import thwy.cust.android.view.font.CustomTitleTextView;

/**
 * Binding for include_titlebar_new: the root and 2 id-mapped views,
 * no variables.
 */
public class IncludeTitlebarNewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final CustomTitleTextView tvTitle;
    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public IncludeTitlebarNewBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the root and slots 1 and 2 hold the views registered in sViewsWithIds. So
        // btn_back ends up in bindings[1] and tv_title in bindings[2].
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle = (CustomTitleTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requestRebind makes hasPendingBindings report true until the
            // scheduled executeBindings runs and resets it.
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
        // Accepts any id and value and stores nothing, since the layout declares no variables.
        return true;
    }

    @NonNull
    public static IncludeTitlebarNewBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // only a root inflated from include_titlebar_new carries this tag
        if (!"layout/include_titlebar_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeTitlebarNewBinding(bindingComponent, view);
    }
}
