/*
 * Gives typed access to the login layout's views, which mapBindings finds once from a table
 * mapping view ids to array slots. With nothing to bind, the binding work is only bookkeeping:
 * invalidateAll sets one dirty bit and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set. bind is the entry point DataBinderMapper uses, and
 * it checks the root's tag before constructing.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import thwy.cust.android.R;
import thwy.cust.android.view.font.CustomNormalTextView;

/**
 * Binding for activity_login: the root and 14 id-mapped views,
 * no variables.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root and has
        // no entry, so the listed slots run from 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_user_name, 1);
        sViewsWithIds.put(R.id.et_password, 2);
        sViewsWithIds.put(R.id.v_password_line, 3);
        sViewsWithIds.put(R.id.ll_verity, 4);
        sViewsWithIds.put(R.id.et_verify_code, 5);
        sViewsWithIds.put(R.id.btn_verify_code, 6);
        sViewsWithIds.put(R.id.v_verity_line, 7);
        sViewsWithIds.put(R.id.btn_login, 8);
        sViewsWithIds.put(R.id.tv_login_way, 9);
        sViewsWithIds.put(R.id.tv_register_left, 10);
        sViewsWithIds.put(R.id.v_register_line, 11);
        sViewsWithIds.put(R.id.tv_register_right, 12);
        sViewsWithIds.put(R.id.check_box, 13);
        sViewsWithIds.put(R.id.tv_agreement, 14);
    }

    @NonNull
    public final AppCompatButton btnLogin;
    @NonNull
    public final AppCompatButton btnVerifyCode;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etUserName;
    @NonNull
    public final EditText etVerifyCode;
    @NonNull
    public final LinearLayout llVerity;
    @NonNull
    public final CustomNormalTextView tvAgreement;
    @NonNull
    public final CustomNormalTextView tvLoginWay;
    @NonNull
    public final CustomNormalTextView tvRegisterLeft;
    @NonNull
    public final CustomNormalTextView tvRegisterRight;
    @NonNull
    public final View vPasswordLine;
    @NonNull
    public final View vRegisterLine;
    @NonNull
    public final View vVerityLine;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starting at -1 sets every bit; the constructor's invalidateAll then narrows it to 0x1, the
     * only flag this binding uses.
     */
    private long dirtyFlags = -1;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 0 is the number of locally observed fields, so onFieldChange never has a field to
        // report and returns false.
        super(bindingComponent, root, 0);
        // 15 slots hold the root plus the 14 ids above. mapBindings walks the view tree, puts each
        // view with a listed id into its slot, and puts the root into slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnLogin = (AppCompatButton) bindings[8];
        this.btnVerifyCode = (AppCompatButton) bindings[6];
        this.checkBox = (CheckBox) bindings[13];
        this.etPassword = (EditText) bindings[2];
        this.etUserName = (EditText) bindings[1];
        this.etVerifyCode = (EditText) bindings[5];
        this.llVerity = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout tag that bind checked, so the view no longer
        // looks unbound.
        this.rootLayout.setTag(null);
        this.tvAgreement = (CustomNormalTextView) bindings[14];
        this.tvLoginWay = (CustomNormalTextView) bindings[9];
        this.tvRegisterLeft = (CustomNormalTextView) bindings[10];
        this.tvRegisterRight = (CustomNormalTextView) bindings[12];
        this.vPasswordLine = (View) bindings[3];
        this.vRegisterLine = (View) bindings[11];
        this.vVerityLine = (View) bindings[7];
        // Stores this binding on the root view, so a later lookup of the view's binding finds this
        // object instead of binding again.
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, which here only clears the flag.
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
        // No variables exist, so the value is dropped whatever the id.
        return true;
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // only a root inflated from activity_login carries this tag
        if (!"layout/activity_login_0".equals(view.getTag())) {
            // A view with no tag fails here too, since "layout/activity_login_0".equals(null) is
            // false.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
