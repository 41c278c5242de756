/*
 * Binds the fragment_remove_user layout, which maps only its LinearLayout root and declares no
 * variables, includes or observed fields. Each inflate overload reaches the constructor, directly
 * or through bind or DataBindingUtil. The constructor maps the root into a one-slot array,
 * attaches the binding and calls invalidateAll. The lock-guarded dirtyFlags mask is the only
 * state: it is set on invalidation, reported by hasPendingBindings and cleared by executeBindings.
 */
package app.databinding;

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

public class FragmentRemoveUserBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Every bit is set at first, marking the binding pending; invalidateAll in the constructor
     * then sets the mask to exactly 0x1.
     */
    private long dirtyFlags = -1;
    public FragmentRemoveUserBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Zero local observable fields are reserved, so no change notifications ever reach
        // onFieldChange.
        super(bindingComponent, root, 0);
        // A single slot holds the root, since sIncludes and sViewsWithIds are both null.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The marker tag has served bind and mapBindings, so it is removed before setRootTag
        // attaches the binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // Reading and zeroing the mask happen under one lock, so a concurrent invalidateAll either
        // lands before and is cleared here or lands after and stays pending.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id and value are accepted without being stored, and true is reported.
        boolean variableSet = true;
        return variableSet;
    }
    
    
    
    
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @NonNull
    public static FragmentRemoveUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
        //inflate
    @NonNull
    public static FragmentRemoveUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRemoveUserBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_remove_user, root, attachToRoot, bindingComponent);
    }

    //inflate
    @NonNull
    public static FragmentRemoveUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    //inflate
    @NonNull
    public static FragmentRemoveUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With a null parent no layout params are generated for the root; bind then confirms the
        // marker tag.
        return bind(inflater.inflate(R.layout.fragment_remove_user, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRemoveUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRemoveUserBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/fragment_remove_user_0" passes; any other tag, including
        // null, throws a RuntimeException that includes the tag.
        if (!"layout/fragment_remove_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRemoveUserBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
