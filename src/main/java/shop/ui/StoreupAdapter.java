/*
 * Backs a swipe-enabled list of MyStoreupBean entries, each row showing a picture, name, business
 * name, price, struck-through original price and a date. BaseSwipeAdapter calls generateView to
 * inflate item_storeup and fillValues to bind it, and finds the swipe container under R.id.swip. A
 * tap on the row's surface reports onSwipeClick. A tap on the item_right_txt view closes every
 * open row and reports onItemClick. Both go through the listener given to setOnItemClickListener.
 * Sale and discount prices arrive as strings and are parsed, with empty values counted as zero.
 * removeItem and the set and add methods change the list and redraw all rows.
 */
package shop.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daimajia.swipe.SwipeLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.MyStoreupBean;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.view.font.CustomNormalTextView;

public class StoreupAdapter extends BaseSwipeAdapter {

    private List<MyStoreupBean> storeups;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Set only through setOnItemClickListener. The click handlers call it without a null check, so
     * it must be set before the user taps a row.
     */
    private OnStoreupClickListener listener;

    public StoreupAdapter(Context context) {
        this.context = context;
        storeups = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setStoreups(List<MyStoreupBean> storeups) {
        // A null list is replaced by an empty one, so getCount and fillValues never read a null
        // list.
        this.storeups = storeups == null ? new ArrayList<MyStoreupBean>() : storeups;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list object held now, which may be the one passed to setStoreups.
     */
    public void addStoreups(List<MyStoreupBean> storeups) {
        storeups = storeups == null ? new ArrayList<MyStoreupBean>() : storeups;
        this.storeups.addAll(storeups);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return storeups.size();
    }

    @Override
    public Object getItem(int position) {
        return storeups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when removeItem deletes an earlier row.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swip;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        // Inflating with a null parent means the root element's layout_ attributes from the XML
        // are not applied.
        return LayoutInflater.from(context).inflate(R.layout.item_storeup, null);
    }

    /**
     * Holds only the swipe layout of the row bound most recently, because each fillValues call
     * overwrites it.
     */
    private SwipeLayout swipeLayout;

    @Override
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void fillValues(final int position, final View convertView) {

        final RelativeLayout rl_item_left = convertView.findViewById(R.id.item_left);
        final CustomNormalTextView tv_item_txt = convertView.findViewById(R.id.item_right_txt);
        final ImageView im_storeimage = convertView.findViewById(R.id.im_storeimage);
        final CustomNormalTextView tv_storename = convertView.findViewById(R.id.tv_storename);
        final CustomNormalTextView tv_storebusname = convertView.findViewById(R.id.tv_storebusname);
        final CustomNormalTextView tv_sale_price = convertView.findViewById(R.id.tv_sale_price);
        final CustomNormalTextView tv_shop_price = convertView.findViewById(R.id.tv_shop_price);
        final CustomNormalTextView tv_storetime = convertView.findViewById(R.id.tv_storetime);

        final MyStoreupBean bean = storeups.get(position);
        swipeLayout = convertView.findViewById(getSwipeLayoutResourceId(position));
        // Every callback is empty, so this listener has no effect on behaviour.
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float x, float y) {
            }

            @Override
            public void onUpdate(SwipeLayout layout, int x, int y) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
            }

            @Override
            public void onOpen(SwipeLayout layout) {
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }
        });
        // Uses the bean and position captured at this bind. It is attached before the null check,
        // so a null bean is still reported.
        swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSwipeClick(bean, position);
            }
        });

        if (bean != null) {
            if (!EmptyUtils.isEmpty(bean.getImg())) {
                // Centre-crops to a square of the shorter side. Example: a 1200x800 source gives
                // size 800, x = (1200-800)/2 = 200 and y = 0.
                Transformation transformation = new Transformation() {
                    @Override
                    public Bitmap transform(Bitmap source) {
                        if (source.getWidth() == 0) {
                            return source;
                        }
                        //避免出现图片大小不够，转化一次就直接返回
                        if (source.getWidth() < im_storeimage.getWidth()) {
                            return source;
                        }
                        int size = Math.min(source.getWidth(), source.getHeight());

                        int x = (source.getWidth() - size) / 2;
                        int y = (source.getHeight() - size) / 2;

                        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
                        if (squaredBitmap != source) {
                            source.recycle();
                        }
                        return squaredBitmap;
                    }

                    @Override
                    public String key() {
                        // Picasso uses this string in its cache key for the transformed image.
                        return "transformation desiredWidth";
                    }
                };
                if (bean.getImg().contains(",")) {
                    // The limit -1 keeps empty pieces, so any string containing a comma yields at
                    // least two entries and pic[1] exists. Example: ",b.jpg" gives an empty first
                    // entry, so b.jpg is loaded. If both of the first two entries are empty, the
                    // default image is loaded with the crop.
                    String[] pic = bean.getImg().split(",", -1);
                    if (!EmptyUtils.isEmpty(pic[0])) {
                        Picasso.with(this.context).load(pic[0]).transform(transformation).into(im_storeimage);
                    } else if (!EmptyUtils.isEmpty(pic[1])) {
                        Picasso.with(this.context).load(pic[1]).transform(transformation).into(im_storeimage);
                    } else {
                        Picasso.with(this.context).load(R.mipmap.ic_default_adimage).transform(transformation).into(im_storeimage);
                    }
                } else {
                    Picasso.with(this.context).load(bean.getImg()).transform(transformation).into(im_storeimage);
                }
            } else {
                Picasso.with(this.context).load(R.mipmap.ic_default_adimage).into(im_storeimage);
            }
            tv_storename.setText(bean.getResourcesName());
            tv_storebusname.setText(bean.getBussName());

            if (bean.getIsSpecification() > 0) {
                // An empty discount or sale string counts as 0. Any other string goes to
                // Double.parseDouble, which throws NumberFormatException if it is not numeric.
                // Example: specification 50, discount "10" and sale "45" show ￥40.00, and the
                // original stays visible because 40 does not exceed 45.
                tv_sale_price.setText("￥" + String.format("%.2f", (bean.getSpecificationPrice() - (EmptyUtils.isEmpty(bean.getResourcesDisCountPrice()) ? 0 : Double.parseDouble(bean.getResourcesDisCountPrice()))) < 0 ? 0 : bean.getSpecificationPrice() - (EmptyUtils.isEmpty(bean.getResourcesDisCountPrice()) ? 0 : Double.parseDouble(bean.getResourcesDisCountPrice()))));
                if (bean.getSpecificationPrice() - (EmptyUtils.isEmpty(bean.getResourcesDisCountPrice()) ? 0 : Double.parseDouble(bean.getResourcesDisCountPrice())) > (EmptyUtils.isEmpty(bean.getResourcesSalePrice()) ? 0 : Double.parseDouble(bean.getResourcesSalePrice()))) {
                    tv_shop_price.setVisibility(View.GONE);
                } else {
                    tv_shop_price.setVisibility(View.VISIBLE);
                }
                tv_shop_price.setPaintFlags(tv_shop_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Without specifications, the price is sale minus discount with no clamp. Example:
                // sale "20" and an empty discount show ￥20.00 with the original price hidden.
                tv_sale_price.setText("￥" + String.format("%.2f", (EmptyUtils.isEmpty(bean.getResourcesSalePrice()) ? 0 : Double.parseDouble(bean.getResourcesSalePrice())) - (EmptyUtils.isEmpty(bean.getResourcesDisCountPrice()) ? 0 : Double.parseDouble(bean.getResourcesDisCountPrice()))));
                if (0 < (EmptyUtils.isEmpty(bean.getResourcesDisCountPrice()) ? 0 : Double.parseDouble(bean.getResourcesDisCountPrice()))) {
                    tv_shop_price.setVisibility(View.VISIBLE);
                    tv_shop_price.setPaintFlags(tv_shop_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    tv_shop_price.setVisibility(View.GONE);
                }
            }

            // An empty sale-price string shows ￥0.00.
            tv_shop_price.setText("￥" + String.format("%.2f", !EmptyUtils.isEmpty(bean.getResourcesSalePrice()) ? Double.parseDouble(bean.getResourcesSalePrice()) : 0));
            tv_storetime.setText(bean.getReceiptDate());

            tv_item_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shuts any swiped-open rows before reporting the click.
                    closeAllItems();
                    listener.onItemClick(bean, position);
                }
            });
        }
    }

    /**
     * Removes by index, so an index outside the list throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        storeups.remove(position);
        notifyDataSetChanged();
    }

    public interface OnStoreupClickListener {
        void onSwipeClick(MyStoreupBean bean, int position);

        void onItemClick(MyStoreupBean bean, int position);

    }

    public void setOnItemClickListener(OnStoreupClickListener listener) {
        this.listener = listener;
    }
}
