/*
 * Holds typed references to the 18 id-bearing views of one inflated layout: a title box, and a
 * ScrollView with a form made of text fields, two radio buttons, a city row and a submit button.
 * There is no include, no observed field and no variable, so the class only keeps references and
 * binds no data. The bind factories accept a view only when its tag matches this layout's marker,
 * and the constructor maps the tree once into a 19-slot array and copies each slot into a field. A
 * dirty mask, guarded by synchronizing on the instance, is set by invalidateAll and cleared by
 * executeBindings without updating any view.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import thwy.cust.android.R;
import thwy.cust.android.view.font.CustomNormalTextView;

public class LayoutLeaseHouseSendBinding
  extends ViewDataBinding
{
  /**
   * The layout has no include tags, so this is set to null and mapBindings builds no nested
   * bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  /**
   * Slot of each view id; slot 0 is the root, so the 18 ids fill slots 1 to 18 and the array has
   * 19 entries.
   */
  @Nullable
  private static final SparseIntArray VIEW_IDS;
  /**
   * Starts with every bit set; only bit 0 is used, and the constructor's invalidateAll leaves it
   * at 1.
   */
  private long dirtyFlags = -1L;
  /**
   * Filled from slot 9, the view with id appCompatTextView2; the field name does not follow that
   * id.
   */
  @NonNull
  public final CustomNormalTextView tvNicknameLabel;
  @NonNull
  public final AppCompatButton btnSubmit;
  @NonNull
  public final EditText etAddr;
  @NonNull
  public final EditText etMobile;
  @NonNull
  public final EditText etNickname;
  /**
   * Filled from slot 15, the view with id imageView; the cast needs it to be an
   * AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView cityArrow;
  @NonNull
  public final LinearLayoutCompat llSend;
  @NonNull
  private final LinearLayoutCompat rootLayout;
  @NonNull
  public final AppCompatRadioButton rbMan;
  @NonNull
  public final AppCompatRadioButton rbWoman;
  @NonNull
  public final RelativeLayout rlCity;
  @NonNull
  public final RelativeLayout rlTitleBox;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final CustomNormalTextView tvCity;
  @NonNull
  public final CustomNormalTextView tvLeaseBuy;
  @NonNull
  public final CustomNormalTextView tvLeaseRent;
  @NonNull
  public final CustomNormalTextView tvRetry;
  @NonNull
  public final CustomNormalTextView tvTitle;
  @NonNull
  public final CustomNormalTextView tvTitleLeft;
  
  static
  {
    INCLUDES = null;
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.rl_title_box, 1);
    VIEW_IDS.put(R.id.tv_title_left, 2);
    // Read from the R class of the com.xys.libzxing package; slot 3 is filled only if the layout's
    // title view carries that id value.
    VIEW_IDS.put(com.xys.libzxing.R.id.tv_title, 3);
    VIEW_IDS.put(R.id.tv_retry, 4);
    VIEW_IDS.put(R.id.scrollView, 5);
    VIEW_IDS.put(R.id.ll_send, 6);
    VIEW_IDS.put(R.id.tv_lease_rent, 7);
    VIEW_IDS.put(R.id.tv_lease_buy, 8);
    VIEW_IDS.put(R.id.appCompatTextView2, 9);
    VIEW_IDS.put(R.id.et_nickname, 10);
    VIEW_IDS.put(R.id.rb_man, 11);
    VIEW_IDS.put(R.id.rb_woman, 12);
    VIEW_IDS.put(R.id.rl_city, 13);
    VIEW_IDS.put(R.id.tv_city, 14);
    VIEW_IDS.put(R.id.imageView, 15);
    VIEW_IDS.put(R.id.et_addr, 16);
    VIEW_IDS.put(R.id.et_mobile, 17);
    VIEW_IDS.put(R.id.btn_submit, 18);
  }
  
  public LayoutLeaseHouseSendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
  {
    // Zero watched local fields, so onFieldChange never has a field to handle.
    super(bindingComponent, root, 0);
    // An id absent from the layout leaves its slot null, and the matching field then holds null
    // despite its annotation.
    Object[] bindings = mapBindings(bindingComponent, root, 19, INCLUDES, VIEW_IDS);
    this.tvNicknameLabel = (CustomNormalTextView)bindings[9];
    this.btnSubmit = (AppCompatButton)bindings[18];
    this.etAddr = (EditText)bindings[16];
    this.etMobile = (EditText)bindings[17];
    this.etNickname = (EditText)bindings[10];
    this.cityArrow = (AppCompatImageView)bindings[15];
    this.llSend = (LinearLayoutCompat)bindings[6];
    this.rootLayout = (LinearLayoutCompat)bindings[0];
    // Removes the marker string that bind just matched; a second bind on the same view would then
    // fail the tag check.
    this.rootLayout.setTag(null);
    this.rbMan = (AppCompatRadioButton)bindings[11];
    this.rbWoman = (AppCompatRadioButton)bindings[12];
    this.rlCity = (RelativeLayout)bindings[13];
    this.rlTitleBox = (RelativeLayout)bindings[1];
    this.scrollView = (ScrollView)bindings[5];
    this.tvCity = (CustomNormalTextView)bindings[14];
    this.tvLeaseBuy = (CustomNormalTextView)bindings[8];
    this.tvLeaseRent = (CustomNormalTextView)bindings[7];
    this.tvRetry = (CustomNormalTextView)bindings[4];
    this.tvTitle = (CustomNormalTextView)bindings[3];
    this.tvTitleLeft = (CustomNormalTextView)bindings[2];
    setRootTag(root);
    // Sets bit 0 and schedules the first pass through executeBindings.
    invalidateAll();
  }
  
  @NonNull
  public static LayoutLeaseHouseSendBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutLeaseHouseSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
  {
    // Inflates with no parent and goes through bind, so the tag check applies here too.
    return bind(inflater.inflate(R.layout.layout_lease_house_send, null, false), bindingComponent);
  }
  
  @NonNull
  public static LayoutLeaseHouseSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutLeaseHouseSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
  {
    // DataBindingUtil chooses the binding class from the layout resource; the cast assumes it
    // yields this class.
    return (LayoutLeaseHouseSendBinding)DataBindingUtil.inflate(inflater, R.layout.layout_lease_house_send, root, attachToRoot, bindingComponent);
  }
  
  @NonNull
  public static LayoutLeaseHouseSendBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutLeaseHouseSendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
  {
    // Only the root of this layout carries this tag; any other view, or one already bound, fails
    // here.
    if (!"layout/layout_lease_house_send_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayoutLeaseHouseSendBinding(bindingComponent, view);
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 1 is the whole mask, meaning rebind everything, since no per-field bits exist.
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Nothing is observed, so every change report is declined.
    return false;
  }
  
  protected void executeBindings()
  {
    synchronized (this)
    {
      // Clearing the mask is the whole rebind; the radio buttons, text fields and other views keep
      // whatever callers set on them.
      long dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
  }
  
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    // The layout declares no variables; every id is accepted and nothing is stored.
    return true;
  }
}
