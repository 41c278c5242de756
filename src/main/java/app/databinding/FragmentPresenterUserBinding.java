/*
 * Binds the fragment_presenter_user layout, whose only mapped view is its LinearLayout root, to a
 * data-binding object with no variables, includes or observed fields. Every inflate and bind
 * overload ends in the constructor, which maps the view tree, attaches this binding to the root
 * and marks it dirty. The only mutable state is the dirtyFlags mask, guarded by the instance lock:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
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

public class FragmentPresenterUserBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set, so a new binding reads as pending until the constructor's
     * invalidateAll narrows the mask to the single flag 0x1.
     */
    private long dirtyFlags = -1;
    public FragmentPresenterUserBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The trailing 0 means no local observable fields are reserved, which is why onFieldChange
        // never has anything to handle.
        super(bindingComponent, root, 0);
        // One slot is enough because no includes or id-tagged views are declared; slot 0 is the
        // root layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The layout marker tag has already been checked by bind and read by mapBindings, so it is
        // cleared before setRootTag attaches this binding to the root.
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
        // The mask is copied and zeroed in one locked step, so hasPendingBindings returns false
        // afterwards until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id and value are accepted without being stored, and true is returned for
        // each of them.
        boolean variableSet = true;
        return variableSet;
    }
    
    
    
    
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @NonNull
    public static FragmentPresenterUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
        //inflate
    @NonNull
    public static FragmentPresenterUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPresenterUserBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_presenter_user, root, attachToRoot, bindingComponent);
    }

    //inflate
    @NonNull
    public static FragmentPresenterUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    //inflate
    @NonNull
    public static FragmentPresenterUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false means no parent layout params are
        // generated; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_presenter_user, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPresenterUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPresenterUserBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Data-binding layouts tag their root with this marker string; a view from another layout,
        // or one with a null tag, fails here with a message such as "view tag isn't correct on
        // view:null".
        if (!"layout/fragment_presenter_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPresenterUserBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
