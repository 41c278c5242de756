/*
 * Gives typed access to the image-edit layout's list and save button, and owns the binding of its
 * included title bar. Each step of the binding lifecycle is passed on to that child: invalidation,
 * the pending check, the lifecycle owner and execution. The title bar counts as local field 0. A
 * change it reports sets dirty bit 0x1, while invalidateAll sets 0x2.
 */
package app.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
 * Binding for activity_modify_image: the root, its included title bar and 2 id-mapped views,
 * no variables.
 */
public class ActivityModifyImageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: 0 is the root, 1 the included title bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits directly under slot 0 (the root), takes slot 1 and is inflated from
        // include_titlebar_new. Slot 1 therefore holds its binding, not a view, which is why it is
        // cast to IncludeTitlebarNewBinding.
        sIncludes.setIncludes(0, new String[] {"include_titlebar_new"}, new int[] {1},
                new int[] {R.layout.include_titlebar_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_images, 2);
        sViewsWithIds.put(R.id.btn_save, 3);
    }

    @NonNull
    public final CustomTitleTextView btnSave;
    @NonNull
    public final RecyclerView rvImages;
    @Nullable
    public final IncludeTitlebarNewBinding titleBar;
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1;

    public ActivityModifyImageBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 1 declares one local observed field, id 0, which onFieldChange treats as the title
        // bar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnSave = (CustomTitleTextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvImages = (RecyclerView) bindings[2];
        this.titleBar = (IncludeTitlebarNewBinding) bindings[1];
        // Links the title bar to this binding as its parent, so it is bound as part of this
        // binding's pass.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit and 0x1 is kept for a title-bar change from
            // onFieldChange; either bit makes hasPendingBindings true.
            dirtyFlags = 0x2L;
        }
        // Invalidating the child as well means a full rebind of this screen also rebinds the title
        // bar.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts as this binding's, so waiting for no pending bindings
        // also waits for the title bar.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so anything it observes follows the same lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field 0 is the included title bar; its whole-binding change (field 0) marks 0x1
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the title bar's bindings after this binding's own flags are cleared; this binding
        // has no views of its own to set.
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityModifyImageBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // only a root inflated from activity_modify_image carries this tag
        if (!"layout/activity_modify_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifyImageBinding(bindingComponent, view);
    }
}
