/*
 * Shows a list of shop reviews as data-bound rows, each filled with the review text, reviewer
 * name, spec and avatar, plus its own read-only four-column grid of uploaded photos. setData
 * replaces the list and addData extends it, and both redraw every row; getItemCount and
 * bindViewHolder read that same list.
 */
package shop.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.databinding.ItemEvaluationBinding;

import adapter.ImageGridAdapter;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.ShopEvaluationBean;
import thwy.cust.android.utils.EmptyUtils;

public class EvaluationAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Never null, because the constructor and both setters fall back to an empty list. setData
     * keeps the caller's list itself, so addData appends into that same object.
     */
    private List<ShopEvaluationBean> evaluations;


    public EvaluationAdapter(Context context) {
        this.context = context;
        evaluations = new ArrayList<>();
    }

    public void setData(List<ShopEvaluationBean> list) {
        this.evaluations = EmptyUtils.isEmpty(list) ? new ArrayList<ShopEvaluationBean>() : list;
        notifyDataSetChanged();
    }

    public void addData(List<ShopEvaluationBean> data) {
        data = EmptyUtils.isEmpty(data) ? new ArrayList<ShopEvaluationBean>() : data;
        // A null or empty batch becomes an empty list, so nothing is added but the full refresh
        // still runs.
        evaluations.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because rows are only made in createItemHolder, which always returns a
        // BaseViewHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return evaluations.size();
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemEvaluationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_shop_evaluation, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(binding.getRoot());
        baseViewHolder.setBinding(binding);
        return baseViewHolder;
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        final ItemEvaluationBinding binding = (ItemEvaluationBinding) holder.getBinding();
        final ShopEvaluationBean item = evaluations.get(position);

        // A null entry returns before any view is set, so the recycled row keeps whatever it last
        // showed.
        if (item == null) {
            return;
        }

        binding.tvContent.setText(EmptyUtils.isEmpty(item.getEvaluateContent()) ? "" : item.getEvaluateContent());
        binding.tvName.setText(EmptyUtils.isEmpty(item.getPropertyName()) ? "匿名用户" : item.getPropertyName());
        binding.tvSpec.setText(EmptyUtils.isEmpty(item.getSpecName()) ? "" : item.getSpecName());
        //图片
        if (!EmptyUtils.isEmpty(item.getUserPic())) {
            Picasso.with(context).load(item.getUserPic()).placeholder(R.mipmap.default_head_user).into(binding.ivHead);
        } else {
            Picasso.with(context).load(R.mipmap.default_head_user).resize(320, 320).into(binding.ivHead);
        }

        // A fresh grid adapter and layout manager are set on every bind, so a recycled row does
        // not keep the previous review's photos.
        ImageGridAdapter adapter = new ImageGridAdapter(context);
        adapter.setReadOnly(true);

        GridLayoutManager manager = new GridLayoutManager(context, 4);
        binding.rvImg.setLayoutManager(manager);
        binding.rvImg.setHasFixedSize(true);
        binding.rvImg.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the outer list handles swipes that start on the photo grid.
        binding.rvImg.setNestedScrollingEnabled(false);
        binding.rvImg.setAdapter(adapter);

        List<String> imgs = new ArrayList<>();
        // Photo URLs arrive as one comma-separated string. "a.jpg,b.jpg" gives two grid cells, a
        // value without a comma gives one, and a missing value leaves the grid empty.
        if (!EmptyUtils.isEmpty(item.getUploadImg())) {
            String[] strings = {""};
            if (item.getUploadImg().contains(",")) {
                imgs.addAll(Arrays.asList(item.getUploadImg().split(",")));
            } else {
                imgs.add(item.getUploadImg());
            }
        }
        adapter.setData(imgs);
    }
}
