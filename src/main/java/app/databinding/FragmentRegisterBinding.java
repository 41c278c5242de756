/*
 * Binds the fragment_register layout: the LinearLayout root, eleven views found by id and one
 * included title bar that gets its own IncludeTitlebarNewBinding held as a child. The static
 * tables tell mapBindings where each view lands in a 13-slot array, and the constructor casts
 * those slots into the public fields. The parent forwards invalidation, pending checks, the
 * lifecycle owner and execution to the child, and watches it as local observable field 0. Its own
 * dirtyFlags mask, guarded by the instance lock, uses bit 0x1 for a title-bar change and bit 0x2
 * for a full invalidation.
 */
package app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import thwy.cust.android.R;

public class FragmentRegisterBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen matches the slot count given to mapBindings: slot 0 is the root, slot 1 the
        // include and slots 2 to 12 the id-tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The title bar is included inside the view at index 0, the root, and its binding is
        // placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_titlebar_new"},
            new int[] {1},
            new int[] { thwy.cust.android.R.layout.include_titlebar_new});
        // Maps each resource id to its slot; for example R.id.tv_save goes to slot 12, which the
        // constructor casts to tvSave.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_view, 2);
        sViewsWithIds.put(R.id.tv_user_object, 3);
        sViewsWithIds.put(R.id.tv_sign_user, 4);
        sViewsWithIds.put(R.id.ll_sign_user_preview, 5);
        sViewsWithIds.put(R.id.iv_sign_user, 6);
        sViewsWithIds.put(R.id.line_sign_view, 7);
        sViewsWithIds.put(R.id.tv_nexus, 8);
        sViewsWithIds.put(R.id.tv_phone, 9);
        sViewsWithIds.put(com.xys.libzxing.R.id.tv_title, 10);
        sViewsWithIds.put(R.id.rl_view, 11);
        sViewsWithIds.put(R.id.tv_save, 12);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivSignUser;
    @NonNull
    public final android.view.View lineSignView;
    @NonNull
    public final android.widget.LinearLayout llSignUserPreview;
    @NonNull
    public final android.widget.LinearLayout llView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    public final IncludeTitlebarNewBinding includeTitlebar;
    @NonNull
    public final android.support.v7.widget.RecyclerView rlView;
    @NonNull
    public final thwy.cust.android.view.font.CustomNormalTextView tvNexus;
    @NonNull
    public final android.widget.EditText tvPhone;
    @NonNull
    public final thwy.cust.android.view.font.CustomTitleTextView tvSave;
    @NonNull
    public final thwy.cust.android.view.font.CustomNormalTextView tvSignUser;
    @NonNull
    public final thwy.cust.android.view.font.CustomTitleTextView tvTitle;
    @NonNull
    public final android.widget.EditText tvUserObject;

    /**
     * All bits start set so the binding counts as pending; the constructor's invalidateAll then
     * replaces the mask with 0x2.
     */
    private long dirtyFlags = -1;
    public FragmentRegisterBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 1 reserves one local observable field, id 0, which setContainedBinding fills with
        // the title-bar binding and onFieldChange switches on.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivSignUser = (android.widget.ImageView) bindings[6];
        this.lineSignView = (android.view.View) bindings[7];
        this.llSignUserPreview = (android.widget.LinearLayout) bindings[5];
        this.llView = (android.widget.LinearLayout) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The layout marker tag, already checked by bind and read by mapBindings, is cleared
        // before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        this.includeTitlebar = (IncludeTitlebarNewBinding) bindings[1];
        // Registering the child as local field 0 routes its change notifications to onFieldChange
        // below.
        setContainedBinding(this.includeTitlebar);
        this.rlView = (android.support.v7.widget.RecyclerView) bindings[11];
        this.tvNexus = (thwy.cust.android.view.font.CustomNormalTextView) bindings[8];
        this.tvPhone = (android.widget.EditText) bindings[9];
        this.tvSave = (thwy.cust.android.view.font.CustomTitleTextView) bindings[12];
        this.tvSignUser = (thwy.cust.android.view.font.CustomNormalTextView) bindings[4];
        this.tvTitle = (thwy.cust.android.view.font.CustomTitleTextView) bindings[10];
        this.tvUserObject = (android.widget.EditText) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any earlier bits such as 0x1 are replaced by the
                // full-invalidation flag; the child is invalidated as well before the rebind is
                // requested.
                dirtyFlags = 0x2L;
        }
        includeTitlebar.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding still counts as pending while the title bar has work left, even when this
        // binding's own mask is zero.
        if (includeTitlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same owner as the parent, so both use one lifecycle.
        includeTitlebar.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar; any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onIncludeChanged((IncludeTitlebarNewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole included binding changed; setting bit 0x1 and returning true
     * tells the base class a rebind is needed, while any other field id returns false.
     */
    private boolean onIncludeChanged(IncludeTitlebarNewBinding Include, int fieldId) {
        switch (fieldId) {
            // field id 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // The mask is taken and cleared under the lock, then the title bar's pending bindings run
        // through executeBindingsOn, so the child is brought up to date in the same pass as the
        // parent.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(includeTitlebar);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id and value are accepted without being stored, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }
    
    
    
    
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
        //inflate
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil with the caller's parent keeps that parent's layout
        // params when attachToRoot is true or false.
        return (FragmentRegisterBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_register, root, attachToRoot, bindingComponent);
    }

    //inflate
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    //inflate
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false: no parent layout params are generated, and bind
        // validates the root tag.
        return bind(inflater.inflate(R.layout.fragment_register, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from a different layout carries a different marker, for example
        // "layout/fragment_shop_0", and is rejected with a RuntimeException that includes the tag.
        if (!"layout/fragment_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeTitlebar
        flag 1 (0x2L): null
    flag mapping end*/
}
