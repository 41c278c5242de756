/*
 * Holds typed references to the views of one inflated layout, including a nested binding for an
 * included title bar, and tracks whether a rebind is pending. The bind factories accept a view
 * only when its tag matches this layout's marker, and the constructor then maps the view tree once
 * into a 13-slot array and copies each slot into a field. A bit mask, guarded by synchronizing on
 * the instance, is set by invalidateAll and onTitleBarChanged, read by hasPendingBindings and
 * cleared by executeBindings. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also reach the title bar binding, so the outer layout and the include move
 * together.
 */
package app.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import thwy.cust.android.R;
import thwy.cust.android.view.CircularImage;
import thwy.cust.android.view.font.CustomNormalTextView;
import thwy.cust.android.view.font.CustomTitleTextView;

public class LayoutKeeperEvaluateBinding
  extends ViewDataBinding
{
  /**
   * Describes the one include: the root view (index 0) contains include_titlebar_new, whose
   * binding goes into slot 1.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  /**
   * Slot of each view id in the bindings array; slots 0 and 1 are taken by the root and the
   * include, so the ids start at 2.
   */
  @Nullable
  private static final SparseIntArray VIEW_IDS;
  /**
   * Bit 0 is set when the title bar reports a change and bit 1 means rebind everything; -1 starts
   * with every bit set, and the constructor's invalidateAll narrows it to 2.
   */
  private long dirtyFlags = -1L;
  @NonNull
  public final EditText etContent;
  @NonNull
  public final CardView evaluateCard;
  @NonNull
  public final FrameLayout flHead;
  @NonNull
  public final CircularImage imgHead;
  @NonNull
  public final LinearLayout llPhone;
  @NonNull
  private final LinearLayout rootLayout;
  @Nullable
  public final IncludeTitlebarNewBinding titleBar;
  @NonNull
  public final RatingBar rbScore;
  @NonNull
  public final CardView reasonCard;
  @NonNull
  public final CustomTitleTextView tvCommit;
  @NonNull
  public final CustomNormalTextView tvNameKeeper;
  @NonNull
  public final CustomNormalTextView tvReason;
  @NonNull
  public final CustomNormalTextView tvRoleKeeper;
  
  static
  {
    // Sized 13 to match the slot count passed to mapBindings below.
    INCLUDES = new ViewDataBinding.IncludedLayouts(13);
    INCLUDES.setIncludes(0, new String[] { "include_titlebar_new" }, new int[] { 1 }, new int[] { R.layout.include_titlebar_new });
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.tv_name_keeper, 2);
    VIEW_IDS.put(R.id.tv_role_keeper, 3);
    VIEW_IDS.put(R.id.fl_head, 4);
    VIEW_IDS.put(R.id.img_head, 5);
    VIEW_IDS.put(R.id.ll_phone, 6);
    VIEW_IDS.put(R.id.evaluate_card, 7);
    VIEW_IDS.put(R.id.rb_score, 8);
    VIEW_IDS.put(R.id.et_content, 9);
    VIEW_IDS.put(R.id.tv_commit, 10);
    VIEW_IDS.put(R.id.reason_card, 11);
    VIEW_IDS.put(R.id.tv_reason, 12);
  }
  
  public LayoutKeeperEvaluateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
  {
    // The 1 tells the base class that this binding watches one local field, the title bar, which
    // arrives in onFieldChange as localFieldId 0.
    super(bindingComponent, root, 1);
    // Walks the view tree once, placing the root at slot 0, the included binding at slot 1 and
    // each view listed in VIEW_IDS at its slot; an id missing from the layout leaves its slot
    // null, and the cast below keeps that null.
    Object[] bindings = mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS);
    this.etContent = (EditText)bindings[9];
    this.evaluateCard = (CardView)bindings[7];
    this.flHead = (FrameLayout)bindings[4];
    this.imgHead = (CircularImage)bindings[5];
    this.llPhone = (LinearLayout)bindings[6];
    this.rootLayout = (LinearLayout)bindings[0];
    // Removes the layout marker string that bind just matched; a second bind on the same view
    // would then fail the tag check.
    this.rootLayout.setTag(null);
    this.titleBar = (IncludeTitlebarNewBinding)bindings[1];
    // Attaches the title bar binding to this one, so it rebinds as part of this binding.
    setContainedBinding(this.titleBar);
    this.rbScore = (RatingBar)bindings[8];
    this.reasonCard = (CardView)bindings[11];
    this.tvCommit = (CustomTitleTextView)bindings[10];
    this.tvNameKeeper = (CustomNormalTextView)bindings[2];
    this.tvReason = (CustomNormalTextView)bindings[12];
    this.tvRoleKeeper = (CustomNormalTextView)bindings[3];
    setRootTag(root);
    // Marks everything dirty and schedules the first rebind, which also invalidates the title bar.
    invalidateAll();
  }
  
  @NonNull
  public static LayoutKeeperEvaluateBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutKeeperEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
  {
    // Inflates with no parent and goes through bind, so the tag check applies here too.
    return bind(inflater.inflate(R.layout.layout_keeper_evaluate, null, false), bindingComponent);
  }
  
  @NonNull
  public static LayoutKeeperEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutKeeperEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
  {
    // DataBindingUtil chooses the binding class from the layout resource; the cast assumes it
    // yields this class.
    return (LayoutKeeperEvaluateBinding)DataBindingUtil.inflate(inflater, R.layout.layout_keeper_evaluate, root, attachToRoot, bindingComponent);
  }
  
  @NonNull
  public static LayoutKeeperEvaluateBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutKeeperEvaluateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
  {
    // Only the root of this layout carries this tag; any other view, or one already bound, fails
    // here.
    if (!"layout/layout_keeper_evaluate_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayoutKeeperEvaluateBinding(bindingComponent, view);
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs, dropping a pending title-bar bit, since bit 1 already forces a
      // full rebind.
      this.dirtyFlags = 2L;
    }
    // The include keeps its own flags, so it is invalidated separately.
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
    // With no bits of its own set, the answer comes from the title bar, so a change pending only
    // inside the include still counts.
    return this.titleBar.hasPendingBindings();
  }
  
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    this.titleBar.setLifecycleOwner(lifecycleOwner);
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // field 0 is the included title bar
    if (localFieldId != 0) {
      return false;
    }
    // The object is the title bar binding itself, hence the cast.
    return onTitleBarChanged((IncludeTitlebarNewBinding)object, fieldId);
  }
  
  private boolean onTitleBarChanged(IncludeTitlebarNewBinding titleBarBinding, int fieldId)
  {
    // Only fieldId 0, the id for all properties, marks the include dirty; any other property id
    // returns false and schedules nothing.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this)
    {
      // Sets bit 0 without touching bit 1, so a pending 2 becomes 3; returning true tells the
      // caller that a rebind is needed.
      this.dirtyFlags |= 0x1;
      return true;
    }
  }
  
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.dirtyFlags;
      // Reading and clearing the mask under the lock means a change that arrives while bindings
      // run sets fresh bits for the next pass.
      this.dirtyFlags = 0L;
    }
    // This layout binds no expressions of its own, so the only work is running the title bar's
    // pending bindings.
    executeBindingsOn(this.titleBar);
  }
  
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    // The layout declares no variables; every id is accepted and nothing is stored.
    return true;
  }
}
