/*
 * Displays ShopGoodsBean items as product cards in a RecyclerView, each with a picture, name,
 * short text, price, an optional struck-through original price and an optional sale count. Card
 * and image sizes are worked out from the screen width at bind time. The formula depends on the
 * gridLayout flag and, in grid mode, on whether the list holds more than two items. setGoods
 * replaces the list and addGoods appends to it, and both redraw all rows. setShowSaleCount and
 * setGridLayout only store flags, so they take effect when rows are next bound. A tap on a card
 * hands its bean to the OnGoodsClickListener.
 */
package shop.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemHotSaleBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.utils.ScreenUtils;

public class HotSaleAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<ShopGoodsBean> goods;
    private OnGoodsClickListener listener;
    /**
     * When true, card size depends on the item count. When false, every card uses the
     * 6/13-of-screen-width size.
     */
    private boolean gridLayout;
    //是否展示销量
    private boolean showSaleCount;

    public HotSaleAdapter(Context context, OnGoodsClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.goods = new ArrayList<>();
        this.showSaleCount = false;
        this.gridLayout = false;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old sale-count
     * visibility until they are rebound.
     */
    public void setShowSaleCount(boolean showSaleCount) {
        this.showSaleCount = showSaleCount;
    }

    public void setGridLayout(boolean gridLayout){
        this.gridLayout = gridLayout;
    }

    public void setGoods(List<ShopGoodsBean> goods) {
        // A null or empty list, as judged by EmptyUtils.isEmpty, becomes a fresh ArrayList, so
        // goods is never null and getItemCount reads its size directly.
        this.goods = EmptyUtils.isEmpty(goods) ? new ArrayList<ShopGoodsBean>() : goods;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list object held now. When setGoods stored the caller's own list, that list
     * is the one that grows, so it must support addAll.
     */
    public void addGoods(List<ShopGoodsBean> goods) {
        goods = EmptyUtils.isEmpty(goods) ? new ArrayList<ShopGoodsBean>() : goods;
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public BaseViewHolder inflateHolder(ViewGroup parent, int viewType) {
        ItemHotSaleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_hot_sale, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void bindHolder(BaseViewHolder holder, int position) {
        final ItemHotSaleBinding binding = (ItemHotSaleBinding) holder.getBinding();
        final ShopGoodsBean bean = goods.get(position);
        if (bean != null) {
            if (gridLayout) {
                FrameLayout.LayoutParams bllp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                bllp.setMargins(5, 10, 5, 10);
                int width;
                int height;
                // Example on a screen 1080 pixels wide: with three or more goods, width = 1080*3/8
                // = 405 and height = 405*5/3 = 675. With one or two goods, width = 1080*6/13 = 498
                // after integer division, and height = 498*3/2 = 747.
                if (goods.size() > 2) {
                    width = ScreenUtils.getScreenWidth(context) * 3 / 8;
                    bllp.width = width;
                    height = width * 5 / 3;
                    bllp.height = height;
                } else {
                    width = ScreenUtils.getScreenWidth(context) * 6 / 13;
                    bllp.width = width;
                    bllp.height = width * 3 / 2;
                }
                binding.itemLayout.setLayoutParams(bllp);

                // The image is made square, with its side equal to the card width computed for the
                // same item count.
                RelativeLayout.LayoutParams ivlp = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                if (goods.size() > 2) {
                    width = ScreenUtils.getScreenWidth(context) * 3 / 8;
                    ivlp.width = width;
                } else {
                    width = ScreenUtils.getScreenWidth(context) * 6 / 13;
                    ivlp.width = width;
                }
                ivlp.height = width;
                binding.ivGoods.setLayoutParams(ivlp);

            } else {
                //给图片设置大小
                FrameLayout.LayoutParams bllp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                bllp.setMargins(10, 10, 10, 10);
                // List mode always uses the one-or-two-item grid size, 6/13 of the screen width by
                // 3/2 of that, with wider 10-pixel side margins.
                int width = ScreenUtils.getScreenWidth(context) * 6 / 13;
                bllp.width = width;
                int height = width * 3 / 2;
                bllp.height = height;
                binding.itemLayout.setLayoutParams(bllp);
                RelativeLayout.LayoutParams ivlp = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                width = ScreenUtils.getScreenWidth(context) * 6 / 13;
                ivlp.width = width;
                ivlp.height = width;
                binding.ivGoods.setLayoutParams(ivlp);
            }

            binding.tvGoodsName.setText(bean.getResourcesName());
            binding.tvGoodsSimple.setText(bean.getResourcesSimple());

            // With specifications, the price is the specification price minus the discount,
            // clamped at 0. The original price is hidden when that result exceeds the sale price.
            // Example: specification 30, discount 5 and sale 20 give ￥25.00 with the original
            // hidden, while sale 40 shows ￥40.00 struck through.
            if (bean.getIsSpecification() > 0) {
                binding.tvPrice.setText("￥" + String.format("%.2f", (bean.getSpecificationPrice() - bean.getResourcesDisCountPrice()) < 0 ? 0 : bean.getSpecificationPrice() - bean.getResourcesDisCountPrice()));
                if (bean.getSpecificationPrice() - bean.getResourcesDisCountPrice() > bean.getResourcesSalePrice()) {
                    binding.tvOriginalPrice.setVisibility(View.GONE);
                } else {
                    binding.tvOriginalPrice.setVisibility(View.VISIBLE);
                }
                // The strike-through flag is OR-ed into the existing paint flags, so other flags
                // on the view are kept.
                binding.tvOriginalPrice.setPaintFlags(binding.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Without specifications, the price is sale minus discount with no clamp, and the
                // struck-through sale price appears only when the discount is positive. Example:
                // sale 20 and discount 5 show ￥15.00 beside ￥20.00. %.2f formats with the default
                // locale, so the decimal separator can be a comma.
                binding.tvPrice.setText("￥" + String.format("%.2f", bean.getResourcesSalePrice() - bean.getResourcesDisCountPrice()));
                if (0 < bean.getResourcesDisCountPrice()) {
                    binding.tvOriginalPrice.setVisibility(View.VISIBLE);
                    binding.tvOriginalPrice.setPaintFlags(binding.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    binding.tvOriginalPrice.setVisibility(View.GONE);
                }
            }

            // The original-price text is set on every bind, even when the view is hidden.
            binding.tvOriginalPrice.setText("￥" + String.format("%.2f", bean.getResourcesSalePrice()));

            // Crops the loaded bitmap to a square of its shorter side, placed two thirds of the
            // way along the longer side instead of centred. Example: an 800x1200 bitmap gives min
            // 800, x offset 0 and y offset (1200-800)*2/3 = 266, so rows 266 to 1065 are kept.
            Transformation transformation = new Transformation() {
                @Override
                public Bitmap transform(Bitmap bitmap) {
                    if (bitmap.getWidth() == 0) {
                        return bitmap;
                    }
                    /*避免出现图片大小不够，转化一次就直接返回*/
                    if (bitmap.getWidth() < binding.ivGoods.getWidth()) {
                        // If the ImageView has not been laid out, its width is 0, so this check
                        // does not fire and the crop still runs.
                        return bitmap;
                    }
                    int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    Bitmap result = Bitmap.createBitmap(bitmap,
                            (bitmap.getWidth() - min) * 2 / 3, (bitmap.getHeight() - min) * 2 / 3, min, min);

                    // createBitmap can hand back the source itself when the crop covers all of it.
                    // Recycling the source then would destroy the result, so only a distinct
                    // source is recycled, as Picasso expects of a transformation.
                    if (result != bitmap) {
                        bitmap.recycle();
                    }
                    return result;
                }

                @Override
                public String key() {
                    // Picasso includes this key in its cache key, so it differs from the centred
                    // crops' key.
                    return "transformation desiredWidth 2/3";
                }
            };
            if (!EmptyUtils.isEmpty(bean.getImg())) {
                // When img holds comma-separated entries, only the first one is loaded.
                if (bean.getImg().contains(",")) {
                    Picasso.with(context).load(bean.getImg().split(",")[0]).transform(transformation).into(binding.ivGoods);
                } else {
                    Picasso.with(context).load(bean.getImg()).transform(transformation).into(binding.ivGoods);
                }
            } else {
                // With no image, a bundled placeholder is loaded without the crop.
                Picasso.with(context).load(R.mipmap.banner_default_changcheng).into(binding.ivGoods);
            }

            // Visibility follows showSaleCount, but the text is set in either case.
            binding.tvSaleCount.setVisibility(showSaleCount ? View.VISIBLE : View.GONE);
            binding.tvSaleCount.setText("已售:" + bean.getSaleCount());

            // Each bind installs a new handler bound to this row's bean, replacing the one left
            // from the row's previous item.
            binding.itemLayout.setOnClickListener(v -> listener.onClick(bean));
        }
    }

    public interface OnGoodsClickListener {
        void onClick(ShopGoodsBean shopGoods);
    }

}
