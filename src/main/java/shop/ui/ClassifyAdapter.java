/*
 * Shows ClassifyBean entries in a RecyclerView, one row per entry with its type name, and
 * highlights the row at selectedPosition with its own background and text colours. The caller
 * fills the list through setClassifies and moves the highlight through setSelectedPosition, and
 * each call redraws every row. A tap on a row goes to the OnClassifyClickListener with the bean
 * and its position, and the adapter does not move the highlight on its own.
 */
package shop.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ItemMoreGoodsTypeBinding;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.shop.ClassifyBean;

public class ClassifyAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private List<ClassifyBean> classifies;
    private OnClassifyClickListener listener;

    public ClassifyAdapter(Context context, OnClassifyClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.classifies = new ArrayList<>();
    }

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
     * call to setSelectedPosition, and a value outside the list highlights no row.
     */
    private int selectedPosition = 0;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setClassifies(List<ClassifyBean> classifies) {
        // A null list is replaced by an empty one, so bindHolder and getItemCount never read a
        // null list.
        this.classifies = classifies == null ? new ArrayList<ClassifyBean>() : classifies;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return classifies == null ? 0 : classifies.size();
    }

    public BaseViewHolder inflateHolder(ViewGroup parent, int viewType) {
        ItemMoreGoodsTypeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_more_goods_type, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(BaseViewHolder holder, final int position) {
        ItemMoreGoodsTypeBinding binding = (ItemMoreGoodsTypeBinding) holder.getBinding();
        final ClassifyBean bean = classifies.get(position);
        if (bean != null) {
            binding.tvTypeName.setText(bean.getResourcesTypeName());

            // The position is captured when the row is bound. The listener comes from the
            // constructor and is called without a null check.
            binding.itemLayout.setOnClickListener(v -> listener.onClick(bean, position));

            // Both branches set both colours because rows are recycled. Without the else branch, a
            // row that was once highlighted would keep those colours when it is rebound to another
            // position.
            if (selectedPosition == position) {
                binding.tvTypeName.setBackgroundColor(ContextCompat.getColor(context, R.color.mainBg));
                binding.tvTypeName.setTextColor(ContextCompat.getColor(context, R.color.color_btn));
            } else {
                binding.tvTypeName.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                binding.tvTypeName.setTextColor(ContextCompat.getColor(context, R.color.black_4c));
            }
        }
    }

    public interface OnClassifyClickListener {
        void onClick(ClassifyBean bean, int position);
    }

}
