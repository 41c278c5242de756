/*
 * Lists goods in a RecyclerView, each row showing a square-cropped image, name, summary, sales
 * count, current price and, when relevant, a struck-through original price. setGoods replaces the
 * list and addGoods appends to it, and both refresh the whole list. Taps on a row go to
 * ChannelGoodsClickListener.onClick with that row's goods. The price shown depends on whether the
 * goods has specifications, as worked out in bindItem.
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

import app.databinding.ChannelGoodsBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.utils.EmptyUtils;

public class ChannelGoodsAdapter extends RecyclerView.Adapter {
    private Context context;
    private ChannelGoodsClickListener clickListener;
    private LayoutInflater inflater;

    private List<ShopGoodsBean> goods;

    public ChannelGoodsAdapter(Context context, ChannelGoodsClickListener listener) {
        this.context = context;
        this.clickListener = listener;
        inflater = LayoutInflater.from(context);

        goods = new ArrayList<>();
    }

    /**
     * Null becomes an empty list; otherwise the caller's list is stored, so later addGoods calls
     * append into that same list object.
     */
    public void setGoods(List<ShopGoodsBean> goods) {
        this.goods = goods == null ? new ArrayList<>() : goods;
        notifyDataSetChanged();
    }

    public void addGoods(List<ShopGoodsBean> data) {
        // Null input appends nothing but still triggers a full refresh.
        data = data == null ? new ArrayList<>() : data;
        goods.addAll(data);
        notifyDataSetChanged();
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ChannelGoodsBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.item_channel_goods, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void bindItem(BaseViewHolder holder, int position) {
        ChannelGoodsBinding binding = (ChannelGoodsBinding) holder.getBinding();
        // A null entry skips binding, so the row keeps its previous content.
        final ShopGoodsBean good = goods.get(position);
        if (good != null) {
            // Crops the loaded image to a centered square
            Transformation transformation =
                    new Transformation() {
                        @Override
                        public Bitmap transform(Bitmap source) {
                            // The bitmap is returned uncropped when it has zero width or is
                            // narrower than the ImageView's current width. Otherwise the largest
                            // centered square is cut out: a 400x300 bitmap gives size 300, x 50, y
                            // 0.
                            if (source.getWidth() == 0) {
                                return source;
                            }
                            if (source.getWidth() < binding.goodsImage.getWidth()) {
                                return source;
                            }
                            int size = Math.min(source.getWidth(), source.getHeight());
                            int x = (source.getWidth() - size) / 2;
                            int y = (source.getHeight() - size) / 2;
                            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
                            // Picasso expects the input bitmap to be recycled when a different
                            // bitmap is returned; createBitmap can hand back the same instance,
                            // which must stay usable.
                            if (squaredBitmap != source) {
                                source.recycle();
                            }
                            return squaredBitmap;
                        }

                        @Override
                        public String key() {
                            // Picasso caches transformed results under this key, so every crop
                            // made here shares one cache key.
                            return "transformation" + " desiredWidth";
                        }
                    };

            if (!EmptyUtils.isEmpty(good.getImg())) {
                // A comma-separated image field uses only its first entry: "a.jpg,b.jpg" loads
                // "a.jpg".
                if (good.getImg().contains(",")) {
                    Picasso.with(context)
                            .load(good.getImg().split(",")[0])
                            .transform(transformation)
                            .into(binding.goodsImage);
                } else {
                    Picasso.with(context).load(good.getImg()).transform(transformation).into(binding.goodsImage);
                }
            } else {
                // With no image, a bundled placeholder is shown without the crop.
                Picasso.with(context).load(R.mipmap.ic_default_adimage).into(binding.goodsImage);
            }
            binding.goodsName.setText(good.getResourcesName());
            binding.goodsDesc.setText(EmptyUtils.isEmpty(good.getResourcesSimple()) ? "" : good.getResourcesSimple());
            binding.salesCount.setText("销量 " + good.getSaleCount());
            // Goods with specifications show specification price minus discount, floored at zero
            // (20 and 25 give ￥0.00), and always show the struck original price.
            if (good.getIsSpecification() > 0) {
                binding.goodsPrice.setText(
                        "￥"
                                + String.format(
                                "%.2f",
                                good.getSpecificationPrice() - good.getResourcesDisCountPrice() < 0
                                        ? 0
                                        : good.getSpecificationPrice()
                                        - good.getResourcesDisCountPrice()));
                binding.originalPrice.setVisibility(View.VISIBLE);
                binding.originalPrice.setPaintFlags(
                        binding.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            } else {
                // Without specifications the price is sale price minus discount with no floor.
                // Sale 30 and discount 5 give ￥25.00, and the struck ￥30.00 appears because the
                // discount is above zero.
                binding.goodsPrice.setText(
                        "￥"
                                + String.format(
                                "%.2f",
                                good.getResourcesSalePrice() - good.getResourcesDisCountPrice()));
                if (0 < good.getResourcesDisCountPrice()) {
                    binding.originalPrice.setVisibility(View.VISIBLE);
                    binding.originalPrice.setPaintFlags(
                            binding.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                } else {
                    binding.originalPrice.setVisibility(View.GONE);
                }
            }
            // The original-price text is always the sale price, even in the specification branch
            // where the shown price comes from the specification price.
            binding.originalPrice.setText("￥" + String.format("%.2f", good.getResourcesSalePrice()));
            binding.itemLayout.setOnClickListener(view -> clickListener.onClick(good));
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * 点击事件监听接口
     */
    public interface ChannelGoodsClickListener {
        void onClick(ShopGoodsBean good);
    }
}
