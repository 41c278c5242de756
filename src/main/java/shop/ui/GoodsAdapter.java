/*
 * Lists shop goods as data-bound rows with name, summary, a computed price, a struck-through
 * original price and a center-cropped product image. setData or addData supply the items and
 * redraw the whole list. A row click is handed, with its bound item, to the OnGoodsClickListener
 * given at construction. Items with specifications are priced from the spec price and others from
 * the sale price, with the discount subtracted either way.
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

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemGoodsBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.utils.EmptyUtils;

public class GoodsAdapter extends RecyclerView.Adapter {

    private Context context;

    private OnGoodsClickListener listener;

    /**
     * Never null. setData keeps the caller's list rather than a copy, so later addData calls
     * append to it.
     */
    private List<ShopGoodsBean> goods;

    public GoodsAdapter(Context context, OnGoodsClickListener listener) {
        this.context = context;
        this.listener = listener;
        goods = new ArrayList<>();
    }

    public void setData(List<ShopGoodsBean> list) {
        this.goods = EmptyUtils.isEmpty(list) ? new ArrayList<ShopGoodsBean>() : list;
        notifyDataSetChanged();
    }

    public void addData(List<ShopGoodsBean> data) {
        data = EmptyUtils.isEmpty(data) ? new ArrayList<ShopGoodsBean>() : data;
        goods.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemGoodsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_bao_pin_sale, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(binding.getRoot());
        baseViewHolder.setBinding(binding);
        return baseViewHolder;
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void bindViewHolder(BaseViewHolder holder, int position) {
        final ItemGoodsBinding binding = (ItemGoodsBinding) holder.getBinding();
        final ShopGoodsBean item = goods.get(position);

        if (item == null) {
            return;
        }
        binding.tvName.setText(item.getResourcesName());
        binding.tvSimple.setText(item.getResourcesSimple());
        //商品价格
        if (item.getIsSpecification() > 0) {
            // This is the spec price minus the discount, floored at zero. Spec 50 with discount 10
            // shows 40.00, while discount 60 shows 0.00 instead of a negative.
            final double totalPrice = item.getSpecificationPrice() - item.getResourcesDisCountPrice() < 0 ? 0 : item.getSpecificationPrice() - item.getResourcesDisCountPrice();
            binding.tvPrice.setText(String.format("%.2f", totalPrice));
            // The struck original price is hidden only when the discounted spec price is above the
            // sale price. With spec 50, discount 10 and sale 30, 40 > 30 hides it.
            if (item.getSpecificationPrice() - item.getResourcesDisCountPrice() > item.getResourcesSalePrice()) {
                binding.tvOriginalPrice.setVisibility(View.GONE);
            } else {
                binding.tvOriginalPrice.setVisibility(View.VISIBLE);
            }
            binding.tvOriginalPrice.setPaintFlags(binding.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Without specs the price is sale minus discount, with no floor. Sale 30 and discount
            // 5 shows 25.00, and the original ￥30.00 appears struck through because the discount
            // is above zero.
            binding.tvPrice.setText(String.format("%.2f", item.getResourcesSalePrice() - item.getResourcesDisCountPrice()));
            if (0 < item.getResourcesDisCountPrice()) {
                binding.tvOriginalPrice.setVisibility(View.VISIBLE);
                binding.tvOriginalPrice.setPaintFlags(binding.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                binding.tvOriginalPrice.setVisibility(View.GONE);
            }
        }

        // Both branches only set visibility, so this label always carries the sale price.
        binding.tvOriginalPrice.setText("￥" + String.format("%.2f", item.getResourcesSalePrice()));
        Transformation transformation = new Transformation() {

            @Override
            public Bitmap transform(Bitmap source) {

                // A zero-width bitmap has nothing to crop, so it passes through unchanged.
                if (source.getWidth() == 0) {
                    return source;
                }

                //如果图片宽度小于设置的imageview的宽度，则直接返回原图
                if (source.getWidth() < binding.ivImg.getWidth()) {
                    return source;
                } else {
                    // 否则从中间裁剪出正方形
                    int size = Math.min(source.getWidth(), source.getHeight());
                    // Center-crops a square. For example, 400x300 gives size=300 with offsets (50,
                    // 0).
                    Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
                    // Picasso's transformation contract requires recycling the source when a
                    // different bitmap is returned. createBitmap can hand back the source itself
                    // for a full-size crop, and that one must stay alive.
                    if (result != source) {
                        source.recycle();
                    }
                    return result;
                }
            }

            @Override
            public String key() {
                // Picasso uses this key to tell transformed images apart in its cache, and it is
                // the same for every row.
                return "transformation desiredWidth";
            }
        };
        if (!EmptyUtils.isEmpty(item.getImg())) {
            if (item.getImg().contains(",")) {
                // Only the first of several comma-separated image URLs is shown.
                Picasso.with(context).load(item.getImg().split(",")[0]).transform(transformation).into(binding.ivImg);
            } else {
                Picasso.with(context).load(item.getImg()).transform(transformation).into(binding.ivImg);
            }
        } else {
            Picasso.with(context).load(R.mipmap.banner_default_changcheng).into(binding.ivImg);
        }

        // The lambda captures this bind's item, so a click reports the goods currently shown in
        // the row.
        binding.llItem.setOnClickListener(view -> listener.onClick(item));
    }

    public interface OnGoodsClickListener {
        void onClick(ShopGoodsBean goods);
    }
}
