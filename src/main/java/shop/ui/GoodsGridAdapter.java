/*
 * Binds goods into grid cells whose width is computed from the screen width. largeLayout chooses
 * either a large two-per-row style or a compact three-per-row style. Each bind sizes the cell and
 * a square image view, writes name plus summary and a price, then loads the image through Picasso
 * with a square crop into the image view that style shows. Taps on a cell are passed to
 * GoodsGridClickListener.onClick. setLargeLayout sends no refresh, so it should be called before
 * items are bound.
 */
package shop.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import app.databinding.GoodsListItemBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.utils.ScreenUtils;

/**
 * 商品网格展示adapter
 */
public class GoodsGridAdapter extends RecyclerView.Adapter {

    private Context context;
    private GoodsGridClickListener clickListener;

    private List<ShopGoodsBean> goods;
    /**
     * Read at bind time and again inside each crop transformation when it runs, so it selects both
     * cell sizing and crop offsets.
     */
    private boolean largeLayout;

    public GoodsGridAdapter(Context context, GoodsGridClickListener listener) {
        this.context = context;
        this.clickListener = listener;
        goods = new ArrayList<>();
        largeLayout = false;
    }

    public void setLargeLayout(boolean largeLayout) {
        this.largeLayout = largeLayout;
    }

    public void setGoods(List<ShopGoodsBean> data) {
        // Empty or null data becomes a fresh empty list; otherwise the given list is kept by
        // reference.
        goods = EmptyUtils.isEmpty(data) ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        GoodsListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_goods_list, parent, false);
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
        GoodsListItemBinding binding = (GoodsListItemBinding) holder.getBinding();
        final ShopGoodsBean good = goods.get(position);
        if (good != null) {
            if (largeLayout) {
                // Large style sets cell width to (screen width − dp2px(40)) / 2: with a 1080px
                // screen and dp2px returning 120, that is (1080 − 120) / 2 = 480. setMargins takes
                // raw pixels, so the 10s are not scaled by density.
                LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(10, 10, 10, 10);
                params.width = (int) ((ScreenUtils.getScreenWidth(context)
                        - ScreenUtils.dp2px(context, 40f)) / 2F);
                binding.itemLayout.setLayoutParams(params);
                LinearLayout.LayoutParams imageParams =  new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // Width and height get the same value, so the image view is square and as wide as
                // the cell.
                imageParams.width = imageParams.height = (int) ((ScreenUtils.getScreenWidth(context)
                        - ScreenUtils.dp2px(context, 40f)) / 2F);
                binding.largeImage.setLayoutParams(imageParams);
            } else {
                // Compact style divides (screen width − dp2px(130)) by 3; with 1080 and 390 that
                // gives 230px per cell and image.
                LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(10, 10, 10, 10);
                params.width = (int) ((ScreenUtils.getScreenWidth(context)
                        - ScreenUtils.dp2px(context, 130f)) / 3F);
                binding.itemLayout.setLayoutParams(params);
                LinearLayout.LayoutParams imageParams =  new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                imageParams.width = imageParams.height = (int) ((ScreenUtils.getScreenWidth(context)
                        - ScreenUtils.dp2px(context, 130f)) / 3F);
                binding.smallImage.setLayoutParams(imageParams);
            }

            String name = EmptyUtils.isEmpty(good.getResourcesName()) ? "" : good.getResourcesName();
            String desc = EmptyUtils.isEmpty(good.getResourcesSimple()) ? "" : good.getResourcesSimple();
            // Name and summary share one text view, joined by a space; missing parts become empty
            // strings, so an item with neither shows a single space.
            binding.goodsName.setText(name + " " + desc);
            // Specification price minus discount is floored at zero. The sale-price branch
            // subtracts the discount with no floor, so sale 30 and discount 5 give ￥25.00.
            if (good.getIsSpecification() > 0) {
                binding.goodsPrice.setText("￥" + String.format("%.2f",
                        good.getSpecificationPrice() - good.getResourcesDisCountPrice() < 0 ? 0 : good.getSpecificationPrice()
                                - good.getResourcesDisCountPrice()));
            } else {
                binding.goodsPrice.setText("￥" + String.format("%.2f",
                        good.getResourcesSalePrice() - good.getResourcesDisCountPrice()));
            }
            // Crops the loaded image to a square
            Transformation transformation = new Transformation() {
                @Override
                public Bitmap transform(Bitmap source) {
                    if (source.getWidth() == 0) {
                        return source;
                    }

                    // Bitmaps with zero width, or narrower than smallImage's current width, are
                    // returned uncropped; the comparison uses smallImage in both styles.
                    if (source.getWidth() < binding.smallImage.getWidth()) {
                        return source;
                    }

                    int size = Math.min(source.getWidth(), source.getHeight());

                    int x, y;
                    // Large style places the square at two thirds of the spare length rather than
                    // the middle: a 600x400 bitmap gives size 400, x 133, y 0, against x 100 when
                    // centered.
                    if (largeLayout) {
                        x = (source.getWidth() - size) * 2 / 3;
                        y = (source.getHeight() - size) * 2 / 3;
                    } else {
                        x = (source.getWidth() - size) / 2;
                        y = (source.getHeight() - size) / 2;
                    }

                    Bitmap squaredBitmap;
                    squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
                    // Picasso expects the source recycled when a new bitmap is returned, but the
                    // same instance returned by createBitmap must stay alive.
                    if (squaredBitmap != source) {
                        source.recycle();
                    }

                    return squaredBitmap;
                }

                @Override
                public String key() {
                    // The key differs by style so Picasso does not reuse a centered crop for a
                    // large cell, or the reverse.
                    return "transformation" + " desiredWidth" + (largeLayout ? " large" : "");
                }
            };
            // Only the image view for the current style is shown and loaded. A comma-separated
            // field loads its first entry only, and a missing image loads the placeholder
            // uncropped.
            if (largeLayout){
                binding.smallImage.setVisibility(View.GONE);
                binding.largeImage.setVisibility(View.VISIBLE);
                if (!EmptyUtils.isEmpty(good.getImg())) {
                    if (good.getImg().contains(",")) {
                        Picasso.with(context)
                                .load(good.getImg().split(",")[0])
                                .transform(transformation)
                                .into(binding.largeImage);
                    } else {
                        Picasso.with(context).load(good.getImg()).transform(transformation).into(binding.largeImage);
                    }
                } else {
                    Picasso.with(context).load(R.mipmap.ic_default_adimage).into(binding.largeImage);
                }
            } else {
                binding.smallImage.setVisibility(View.VISIBLE);
                binding.largeImage.setVisibility(View.GONE);
                if (!EmptyUtils.isEmpty(good.getImg())) {
                    if (good.getImg().contains(",")) {
                        Picasso.with(context)
                                .load(good.getImg().split(",")[0])
                                .transform(transformation)
                                .into(binding.smallImage);
                    } else {
                        Picasso.with(context).load(good.getImg()).transform(transformation).into(binding.smallImage);
                    }
                } else {
                    Picasso.with(context).load(R.mipmap.ic_default_adimage).into(binding.smallImage);
                }
            }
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
    public interface GoodsGridClickListener {
        void onClick(ShopGoodsBean good);
    }
}
