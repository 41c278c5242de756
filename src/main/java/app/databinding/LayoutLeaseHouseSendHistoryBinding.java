/*
 * Holds typed references to a list screen's views: a root with an included title bar, a
 * MaterialRefreshLayout, a RecyclerView and an empty-state RelativeLayout. The bind factories
 * accept a view only when its tag matches this layout's marker, and the constructor maps the tree
 * once into a 5-slot array and copies each slot into a field. A bit mask, guarded by synchronizing
 * on the instance, is set by invalidateAll and onTitleBarChanged and cleared by executeBindings.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also reach the
 * title bar binding, so the outer layout and the include rebind together.
 */
package app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cjj.MaterialRefreshLayout;

import thwy.cust.android.R;

public class LayoutLeaseHouseSendHistoryBinding
  extends ViewDataBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  private static final SparseIntArray VIEW_IDS;
  /**
   * Bit 0 is set by a title bar change and bit 1 means rebind everything; the constructor's
   * invalidateAll turns the starting -1 into 2.
   */
  private long dirtyFlags = -1L;
  @NonNull
  private final LinearLayout rootLayout;
  /**
   * Child binding from slot 1, attached in the constructor so it rebinds as part of this binding.
   */
  @Nullable
  public final IncludeTitlebarNewBinding titleBar;
  /**
   * Filled from slot 2, the view with id refresh; the next field comes from id rl_history, so
   * neither name follows its id.
   */
  @NonNull
  public final MaterialRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView rvHistory;
  @NonNull
  public final RelativeLayout rlNoContent;
  
  static
  {
    INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    // The root (index 0) contains include_titlebar_new, whose binding goes into slot 1; view ids
    // therefore start at 2.
    INCLUDES.setIncludes(0, new String[] { "include_titlebar_new" }, new int[] { 1 }, new int[] { R.layout.include_titlebar_new });
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.refresh, 2);
    VIEW_IDS.put(R.id.rl_history, 3);
    VIEW_IDS.put(R.id.rl_no_content, 4);
  }
  
  public LayoutLeaseHouseSendHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
  {
    // The 1 tells the base class that this binding watches one local field, the title bar.
    super(bindingComponent, root, 1);
    // 5 slots: root, include and three ids; an id absent from the layout leaves its field null.
    Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS);
    this.rootLayout = (LinearLayout)bindings[0];
    // Removes the marker string that bind just matched; a second bind on the same view would then
    // fail the tag check.
    this.rootLayout.setTag(null);
    this.titleBar = (IncludeTitlebarNewBinding)bindings[1];
    setContainedBinding(this.titleBar);
    this.refreshLayout = (MaterialRefreshLayout)bindings[2];
    this.rvHistory = (RecyclerView)bindings[3];
    this.rlNoContent = (RelativeLayout)bindings[4];
    setRootTag(root);
    // Marks everything dirty, invalidates the title bar and schedules the first rebind.
    invalidateAll();
  }
  
  @NonNull
  public static LayoutLeaseHouseSendHistoryBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutLeaseHouseSendHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
  {
    // Inflates with no parent and goes through bind, so the tag check applies here too.
    return bind(inflater.inflate(R.layout.layout_lease_house_send_history, null, false), bindingComponent);
  }
  
  @NonNull
  public static LayoutLeaseHouseSendHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutLeaseHouseSendHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
  {
    // DataBindingUtil chooses the binding class from the layout resource; the cast assumes it
    // yields this class.
    return (LayoutLeaseHouseSendHistoryBinding)DataBindingUtil.inflate(inflater, R.layout.layout_lease_house_send_history, root, attachToRoot, bindingComponent);
  }
  
  @NonNull
  public static LayoutLeaseHouseSendHistoryBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutLeaseHouseSendHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
  {
    // Only the root of this layout carries this tag; any other view, or one already bound, fails
    // here.
    if (!"layout/layout_lease_house_send_history_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayoutLeaseHouseSendHistoryBinding(bindingComponent, view);
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs, dropping a pending title-bar bit, since bit 1 already forces a
      // full rebind.
      this.dirtyFlags = 2L;
    }
    this.titleBar.invalidateAll();
    requestRebind();
  }
  
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    // With no bits of its own set, the answer comes from the title bar, so a change inside the
    // include still counts.
    return this.titleBar.hasPendingBindings();
  }
  
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the include observes the same lifecycle.
    this.titleBar.setLifecycleOwner(lifecycleOwner);
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // field 0 is the included title bar
    if (localFieldId != 0) {
      return false;
    }
    return onTitleBarChanged((IncludeTitlebarNewBinding)object, fieldId);
  }
  
  private boolean onTitleBarChanged(IncludeTitlebarNewBinding titleBarBinding, int fieldId)
  {
    // Only fieldId 0, the id for all properties, marks the include dirty; other property ids
    // schedule nothing.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Sets bit 0, so a pending 2 becomes 3; true tells the caller that a rebind is needed.
      this.dirtyFlags |= 0x1;
      return true;
    }
  }
  
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.dirtyFlags;
      // Clearing under the lock lets a change that arrives during binding set fresh bits for the
      // next pass.
      this.dirtyFlags = 0L;
    }
    // No expressions of its own, so the only work is running the title bar's pending bindings.
    executeBindingsOn(this.titleBar);
  }
  
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    // The layout declares no variables; every id is accepted and nothing is stored.
    return true;
  }
}
