/*
 * Outer adapter of a horizontal pager of classify grids. Each outer item is a RecyclerView
 * inflated from item_classify_page, set to the screen width and given a four-column grid. Each
 * bind gives that RecyclerView a PageAdapter over its page's ClassifyBean list. Taps on any cell
 * go to one shared OnClassifyClickListener, and the caller of setData splits the entries into
 * pages.
 */
package shop.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.ClassifyBean;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.utils.ScreenUtils;

/**
 * Classify pages in one horizontal row. Each page is a screen wide and shows its entries (eight
 * at most) in a grid of four columns.
 */
public class ClassifyPagesAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    /**
     * One inner list per page: the outer index picks the page, the inner index picks the cell.
     */
    private List<List<ClassifyBean>> pages;
    private OnClassifyClickListener listener;

    public ClassifyPagesAdapter(Context context, OnClassifyClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.pages = new ArrayList<>();
    }

    public void setData(List<List<ClassifyBean>> pages) {
        // null becomes an empty list; otherwise the caller's list is kept, not copied, and later
        // changes to it show only after another notify.
        this.pages = pages == null ? new ArrayList<List<ClassifyBean>>() : pages;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs the root of item_classify_page to be a RecyclerView, or it throws
        // ClassCastException.
        RecyclerView page = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.item_classify_page, parent, false);
        // Setting the width to the full screen width makes each page fill exactly one screen of
        // the horizontal row.
        page.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
        page.setLayoutManager(new GridLayoutManager(context, 4));
        // With nested scrolling off, the inner grid does not take part in its parent's scrolling.
        page.setNestedScrollingEnabled(false);
        return new BaseViewHolder(page);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A fresh grid adapter per bind, so a recycled page never keeps another page's entries.
        ((RecyclerView) holder.itemView).setAdapter(new PageAdapter(pages.get(position)));
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    /**
     * One page's grid of entries: icon and name.
     */
    private class PageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private List<ClassifyBean> classifies;

        PageAdapter(List<ClassifyBean> classifies) {
            // A null page list shows as an empty grid.
            this.classifies = classifies == null ? new ArrayList<ClassifyBean>() : classifies;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_classify_cell, parent, false));
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            final ClassifyBean bean = classifies.get(position);
            // A null entry is skipped, and the cell's views are left as they were.
            if (bean == null) {
                return;
            }
            ImageView ivClassify = (ImageView) holder.itemView.findViewById(R.id.iv_classify);
            ((TextView) holder.itemView.findViewById(R.id.tv_classify_name)).setText(bean.getResourcesTypeName());
            // An entry with no image url loads the default image directly; with a url, the default
            // image only holds the place while the image loads.
            if (!EmptyUtils.isEmpty(bean.getResourcesTypeImgUrl())) {
                Picasso.with(context).load(bean.getResourcesTypeImgUrl()).placeholder(R.mipmap.ic_default_adimage).into(ivClassify);
            } else {
                Picasso.with(context).load(R.mipmap.ic_default_adimage).into(ivClassify);
            }
            // bean is final and captured, so the tap reports this cell's entry.
            holder.itemView.setOnClickListener(v -> listener.openClassifyGoods(bean));
        }

        @Override
        public int getItemCount() {
            return classifies.size();
        }
    }

    public interface OnClassifyClickListener {
        void openClassifyGoods(ClassifyBean classifyBean);
    }
}
