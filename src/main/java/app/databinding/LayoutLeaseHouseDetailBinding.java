/*
 * Holds typed references to the 28 id-bearing views of one inflated layout: a title row, and a
 * NestedScrollView body with a Banner, an indicator strip, price text, a set of property text
 * views, a RecyclerView for tags and a remark card. There is no include, no observed field and no
 * variable, so this class binds no data and only keeps references. The bind factories accept a
 * view only when its tag matches this layout's marker, and the constructor maps the tree once into
 * a 29-slot array and copies each slot into a field. A dirty mask, guarded by synchronizing on the
 * instance, is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings;
 * clearing it is all that a rebind does.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.Banner;

import thwy.cust.android.R;
import thwy.cust.android.view.font.CustomNormalTextView;
import thwy.cust.android.view.font.CustomTitleTextView;

public class LayoutLeaseHouseDetailBinding
  extends ViewDataBinding
{
  /**
   * The layout has no include tags, so the static block sets this to null and mapBindings builds
   * no nested bindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES;
  /**
   * Slot of each view id; slot 0 is the root, so the ids fill slots 1 to 28, and the 29 given to
   * mapBindings is those 28 plus the root.
   */
  @Nullable
  private static final SparseIntArray VIEW_IDS;
  /**
   * Starts with every bit set; with no observed fields only bit 0 is used, and the constructor's
   * invalidateAll leaves it at 1.
   */
  private long dirtyFlags = -1L;
  @NonNull
  public final Banner banner;
  @NonNull
  public final CardView cardRemark;
  @NonNull
  public final LinearLayout indicatorList;
  @NonNull
  public final View lineTranTime;
  @NonNull
  public final LinearLayout llAmount;
  @NonNull
  public final LinearLayout llTranTime;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final RecyclerView rvRoomTag;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final CustomTitleTextView tvAmount;
  @NonNull
  public final CustomTitleTextView tvAmountSimple;
  @NonNull
  public final CustomTitleTextView tvAmountUnit;
  @NonNull
  public final CustomNormalTextView tvBuildAge;
  @NonNull
  public final CustomNormalTextView tvBuildArea;
  @NonNull
  public final CustomNormalTextView tvCommunity;
  @NonNull
  public final CustomTitleTextView tvContent;
  @NonNull
  public final CustomNormalTextView tvFloors;
  @NonNull
  public final CustomNormalTextView tvHouseType;
  @NonNull
  public final CustomNormalTextView tvLift;
  @NonNull
  public final CustomTitleTextView tvMobile;
  @NonNull
  public final CustomNormalTextView tvOrientation;
  @NonNull
  public final CustomNormalTextView tvPubDate;
  @NonNull
  public final CustomNormalTextView tvRemark;
  @NonNull
  public final CustomNormalTextView tvRenovation;
  @NonNull
  public final CustomNormalTextView tvSetting;
  @NonNull
  public final CustomTitleTextView tvTitle;
  /**
   * Filled from slot 1, the view with id tv_title_left; the cast needs that view to be an
   * ImageView.
   */
  @NonNull
  public final ImageView titleLeftIcon;
  @NonNull
  public final CustomNormalTextView tvTranroomTime;
  @NonNull
  public final CustomNormalTextView tvUse;
  
  static
  {
    INCLUDES = null;
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.tv_title_left, 1);
    // Read from the R class of the com.xys.libzxing package instead of the app's; slot 2 is filled
    // only if the layout's title view carries that id value.
    VIEW_IDS.put(com.xys.libzxing.R.id.tv_title, 2);
    VIEW_IDS.put(R.id.tv_setting, 3);
    VIEW_IDS.put(R.id.scrollView, 4);
    VIEW_IDS.put(R.id.banner, 5);
    VIEW_IDS.put(R.id.indicator_list, 6);
    VIEW_IDS.put(R.id.tv_content, 7);
    VIEW_IDS.put(R.id.ll_amount, 8);
    VIEW_IDS.put(R.id.tv_amount, 9);
    VIEW_IDS.put(R.id.tv_amount_unit, 10);
    VIEW_IDS.put(R.id.tv_amount_simple, 11);
    VIEW_IDS.put(R.id.tv_pub_date, 12);
    VIEW_IDS.put(R.id.tv_mobile, 13);
    VIEW_IDS.put(R.id.tv_community, 14);
    VIEW_IDS.put(R.id.tv_house_type, 15);
    VIEW_IDS.put(R.id.tv_build_area, 16);
    VIEW_IDS.put(R.id.tv_orientation, 17);
    VIEW_IDS.put(R.id.tv_floors, 18);
    VIEW_IDS.put(R.id.tv_renovation, 19);
    VIEW_IDS.put(R.id.tv_lift, 20);
    VIEW_IDS.put(R.id.tv_use, 21);
    VIEW_IDS.put(R.id.line_tran_time, 22);
    VIEW_IDS.put(R.id.ll_tran_time, 23);
    VIEW_IDS.put(R.id.tv_tranroom_time, 24);
    VIEW_IDS.put(R.id.tv_build_age, 25);
    VIEW_IDS.put(R.id.rv_room_tag, 26);
    VIEW_IDS.put(R.id.card_remark, 27);
    // The highest slot, 28, so the array needs 29 entries.
    VIEW_IDS.put(R.id.tv_remark, 28);
  }
  
  public LayoutLeaseHouseDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
  {
    // Zero watched local fields, which is why onFieldChange has nothing to report.
    super(bindingComponent, root, 0);
    // Each listed view lands at its slot; an id absent from the layout leaves a null slot, and the
    // field then holds null despite its annotation.
    Object[] bindings = mapBindings(bindingComponent, root, 29, INCLUDES, VIEW_IDS);
    this.banner = (Banner)bindings[5];
    this.cardRemark = (CardView)bindings[27];
    this.indicatorList = (LinearLayout)bindings[6];
    this.lineTranTime = (View)bindings[22];
    this.llAmount = (LinearLayout)bindings[8];
    this.llTranTime = (LinearLayout)bindings[23];
    this.rootLayout = (LinearLayout)bindings[0];
    // Removes the marker string that bind just matched; a second bind on the same view would then
    // fail the tag check.
    this.rootLayout.setTag(null);
    this.rvRoomTag = (RecyclerView)bindings[26];
    this.scrollView = (NestedScrollView)bindings[4];
    this.tvAmount = (CustomTitleTextView)bindings[9];
    this.tvAmountSimple = (CustomTitleTextView)bindings[11];
    this.tvAmountUnit = (CustomTitleTextView)bindings[10];
    this.tvBuildAge = (CustomNormalTextView)bindings[25];
    this.tvBuildArea = (CustomNormalTextView)bindings[16];
    this.tvCommunity = (CustomNormalTextView)bindings[14];
    this.tvContent = (CustomTitleTextView)bindings[7];
    this.tvFloors = (CustomNormalTextView)bindings[18];
    this.tvHouseType = (CustomNormalTextView)bindings[15];
    this.tvLift = (CustomNormalTextView)bindings[20];
    this.tvMobile = (CustomTitleTextView)bindings[13];
    this.tvOrientation = (CustomNormalTextView)bindings[17];
    this.tvPubDate = (CustomNormalTextView)bindings[12];
    this.tvRemark = (CustomNormalTextView)bindings[28];
    this.tvRenovation = (CustomNormalTextView)bindings[19];
    this.tvSetting = (CustomNormalTextView)bindings[3];
    this.tvTitle = (CustomTitleTextView)bindings[2];
    this.titleLeftIcon = (ImageView)bindings[1];
    this.tvTranroomTime = (CustomNormalTextView)bindings[24];
    this.tvUse = (CustomNormalTextView)bindings[21];
    // Stores this binding on the root view so it can be found from the view later.
    setRootTag(root);
    // Sets bit 0 and schedules the first pass through executeBindings.
    invalidateAll();
  }
  
  @NonNull
  public static LayoutLeaseHouseDetailBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutLeaseHouseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
  {
    // Inflates with no parent and goes through bind, so the tag check applies here too.
    return bind(inflater.inflate(R.layout.layout_lease_house_detail, null, false), bindingComponent);
  }
  
  @NonNull
  public static LayoutLeaseHouseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutLeaseHouseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
  {
    // DataBindingUtil chooses the binding class from the layout resource; the cast assumes it
    // yields this class.
    return (LayoutLeaseHouseDetailBinding)DataBindingUtil.inflate(inflater, R.layout.layout_lease_house_detail, root, attachToRoot, bindingComponent);
  }
  
  @NonNull
  public static LayoutLeaseHouseDetailBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutLeaseHouseDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
  {
    // Only the root of this layout carries this tag; any other view, or one already bound, fails
    // here.
    if (!"layout/layout_lease_house_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayoutLeaseHouseDetailBinding(bindingComponent, view);
  }
  
  public void invalidateAll()
  {
    synchronized (this)
    {
      // 1 is the whole mask here, meaning rebind everything, since no per-field bits exist.
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // There are no child bindings to ask, so only this mask decides.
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
      // Clearing the mask is the whole rebind; no view is touched, so whatever callers set on the
      // fields stays.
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
