/*
 * Binds the views of layout_aika_reply_detail, which holds submit and reply texts and dates, an
 * image list, a bottom action and an included title bar. The id table sends each view to a slot of
 * an 11-entry array, with slot 1 holding the nested title bar binding, and the constructor casts
 * the slots into fields. Invalidation, pending checks, the lifecycle owner and rebinding are all
 * forwarded to the nested binding. Dirty bits guarded by the instance lock record owed work.
 */
package app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import thwy.cust.android.R;
import thwy.cust.android.view.font.CustomNormalTextView;
import thwy.cust.android.view.font.CustomTitleTextView;

public class ReplyDetailBinding extends ViewDataBinding {
    /**
     * The root at slot 0 includes include_titlebar_new, whose binding goes into slot 1 of the 11
     * slots.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"include_titlebar_new"}, new int[]{1}, new int[]{R.layout.include_titlebar_new});
        // Slots 2 to 10 hold views with ids; together with the root and the title bar they fill
        // all 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_submit_content, 2);
        sViewsWithIds.put(R.id.tv_submit_date, 3);
        sViewsWithIds.put(R.id.ll_img, 4);
        sViewsWithIds.put(R.id.rv_view, 5);
        sViewsWithIds.put(R.id.tv_reply_content, 6);
        sViewsWithIds.put(R.id.ll_reply_date, 7);
        sViewsWithIds.put(R.id.tv_reply_date, 8);
        sViewsWithIds.put(R.id.tv_create, 9);
        sViewsWithIds.put(R.id.line_bottom, 10);
    }

    @NonNull
    public final View lineBottom;
    @NonNull
    public final LinearLayout llImg;
    @NonNull
    public final LinearLayoutCompat llReplyDate;
    @Nullable
    public final IncludeTitlebarNewBinding titlebar;
    @NonNull
    public final RecyclerView rvView;
    @NonNull
    public final CustomTitleTextView tvCreate;
    @NonNull
    public final CustomNormalTextView tvReplyContent;
    @NonNull
    public final CustomNormalTextView tvReplyDate;
    @NonNull
    public final CustomNormalTextView tvSubmitContent;
    @NonNull
    public final CustomNormalTextView tvSubmitDate;
    @NonNull
    private final LinearLayoutCompat rootLayout;
    /**
     * Bit 0x1 means the title bar changed, and 0x2 means a full invalidation. Starting at -1 sets
     * every bit.
     */
    private long mDirtyFlags = -1;

    public ReplyDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, id 0, which is the title bar registered below.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.lineBottom = (View) bindings[10];
        this.llImg = (LinearLayout) bindings[4];
        this.llReplyDate = (LinearLayoutCompat) bindings[7];
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Removes the layout marker tag once mapping is done.
        this.rootLayout.setTag(null);
        this.titlebar = (IncludeTitlebarNewBinding) bindings[1];
        // Links the title bar as local field 0, so its changes arrive through onFieldChange.
        setContainedBinding(this.titlebar);
        this.rvView = (RecyclerView) bindings[5];
        this.tvCreate = (CustomTitleTextView) bindings[9];
        this.tvReplyContent = (CustomNormalTextView) bindings[6];
        this.tvReplyDate = (CustomNormalTextView) bindings[8];
        this.tvSubmitContent = (CustomNormalTextView) bindings[2];
        this.tvSubmitDate = (CustomNormalTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        titlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Giving the nested binding the same owner keeps both tied to one lifecycle.
        titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitlebarChange((IncludeTitlebarNewBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 reported by the title bar sets bit 0x1 and returns true; other ids return false.
     * For example, flags of 0 become 0x1.
     */
    private boolean onTitlebarChange(IncludeTitlebarNewBinding Titlebar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(titlebar);
    }

    /**
     * Inflates the layout in {@code R.layout.layout_aika_reply_detail}.
     *
     * @param inflater  The LayoutInflater used to inflate the view.
     * @return The ViewDataBinding corresponding to the inflated view.
     */
    @NonNull
    public static ReplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReplyDetailBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.layout_aika_reply_detail, null, false), bindingComponent);
    }

    /**
     * Inflates the layout in {@code R.layout.layout_aika_reply_detail}.
     *
     * @param inflater          The LayoutInflater used to inflate the view.
     * @param container         If non-null, this view will be attached to the container as its parent.
     * @param attachToContainer If false, the returned view is not attached to a parent even if
     *                          container is non-null.
     * @return The ViewDataBinding corresponding to the inflated view.
     */
    @NonNull
    public static ReplyDetailBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReplyDetailBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup container, boolean attachToContainer, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil producing this class for layout_aika_reply_detail.
        return (ReplyDetailBinding) DataBindingUtil.inflate(
                inflater, R.layout.layout_aika_reply_detail, container, attachToContainer,
                bindingComponent);
    }

    @NonNull
    public static ReplyDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReplyDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout file associated with this binding.
        if (!"layout/layout_aika_reply_detail_0".equals(view.getTag())) {
            // Raised when the root was not inflated from layout_aika_reply_detail. The message
            // includes the tag actually found.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReplyDetailBinding(bindingComponent, view);
    }
}
