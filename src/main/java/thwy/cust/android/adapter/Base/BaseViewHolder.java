/*
 * Holds an item view together with the data binding an adapter attaches to it.
 */
package thwy.cust.android.adapter.Base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder that carries the item's binding.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until setBinding is called.
     */
    private ViewDataBinding binding;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }
}
