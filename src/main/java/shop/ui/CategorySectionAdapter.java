/*
 * Shows one row per second-level category, each with a title bar, a more button and a nested grid
 * of that category's goods. Each bind builds a new GoodsGridAdapter for the row's RecyclerView and
 * registers this adapter as its click listener. Goods taps therefore arrive in onClick and are
 * forwarded to CategoryListener.onGoodsClick, while taps on the title or more button go to
 * onMoreClick with the section. The largeLayout flag picks between a two-column large style and a
 * three-column compact style.
 */
package shop.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding.GoodsTitleBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.SecondCategoriesGoodsBean;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.utils.EmptyUtils;

/**
 * 二级分类adapter
 */
public class CategorySectionAdapter extends RecyclerView.Adapter
        implements GoodsGridAdapter.GoodsGridClickListener, HotSaleAdapter.OnGoodsClickListener {

    private Context context;
    private CategoryListener clickListener;
    private boolean largeLayout;

    private List<SecondCategoriesGoodsBean> sections;

    public CategorySectionAdapter(Context context, CategoryListener listener) {
        this.context = context;
        this.clickListener = listener;
        sections = new ArrayList<>();
    }

    /**
     * Takes effect only on the next bind, since no change notification is sent here.
     */
    public void setLargeLayout(boolean largeLayout) {
        this.largeLayout = largeLayout;
    }

    public void setSections(List<SecondCategoriesGoodsBean> sections) {
        // An empty or null list becomes a fresh empty list, so getItemCount never sees null; a
        // non-empty list is kept by reference.
        this.sections = EmptyUtils.isEmpty(sections) ? new ArrayList<>() : sections;
        notifyDataSetChanged();
    }

    /**
     * Every row uses the same title layout, so viewType is ignored.
     */
    public BaseViewHolder createSectionHolder(ViewGroup parent, int viewType) {
        GoodsTitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_goods_list_title, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindSection(BaseViewHolder holder, int position) {
        GoodsTitleBinding binding = (GoodsTitleBinding) holder.getBinding();
        SecondCategoriesGoodsBean section = sections.get(position);
        // A null section skips binding, so the row keeps the views and listeners it had before.
        if (section != null) {
            // Both title views get the same name; the layout visibility set below decides which
            // one the user sees.
            binding.titleText.setText(EmptyUtils.isEmpty(section.getResourcesTypeName()) ? ""
                    : section.getResourcesTypeName());
            binding.largeTitleText.setText(EmptyUtils.isEmpty(section.getResourcesTypeName()) ? ""
                    : section.getResourcesTypeName());

            binding.titleLayout.setOnClickListener(view -> clickListener.onMoreClick(section));
            binding.moreButton.setOnClickListener(view -> clickListener.onMoreClick(section));

            // Large style uses two columns and tells the child adapter to use its large cell
            // sizing; the compact branch leaves the child at its default and uses three columns.
            if (largeLayout) {
                binding.titleLayout.setVisibility(View.GONE);
                binding.largeTitleLayout.setVisibility(View.VISIBLE);

                GoodsGridAdapter goodsAdapter = new GoodsGridAdapter(context, this);
                goodsAdapter.setLargeLayout(largeLayout);
                binding.goodsRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                binding.goodsRecyclerView.setHasFixedSize(true);
                binding.goodsRecyclerView.setFocusable(false);
                goodsAdapter.setGoods(section.getGoodsList());
                binding.goodsRecyclerView.setAdapter(goodsAdapter);
            } else {
                binding.titleLayout.setVisibility(View.VISIBLE);
                binding.largeTitleLayout.setVisibility(View.GONE);

                GoodsGridAdapter goodsAdapter = new GoodsGridAdapter(context, this);
                binding.goodsRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                binding.goodsRecyclerView.setHasFixedSize(true);
                binding.goodsRecyclerView.setFocusable(false);
                goodsAdapter.setGoods(section.getGoodsList());
                binding.goodsRecyclerView.setAdapter(goodsAdapter);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSectionHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSection((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * Forwards a goods tap from any nested grid to the outer listener.
     */
    @Override
    public void onClick(ShopGoodsBean good) {
        clickListener.onGoodsClick(good);
    }

    /**
     * 点击事件监听接口
     */
    public interface CategoryListener {
        void onGoodsClick(ShopGoodsBean good);

        void onMoreClick(SecondCategoriesGoodsBean category);
    }
}
