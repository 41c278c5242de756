/*
 * RecyclerView adapter that shows an array of phone numbers, one row each, and passes the tapped
 * number to its listener; setData swaps in the whole array.
 */
package phone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;

/**
 * 电话号码列表, 点击一个号码交给监听者
 */
public class PhoneAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private OnPhoneClickListener listener;
    private String[] phones;

    public PhoneAdapter(Context context, OnPhoneClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Starts with an empty array so getItemCount works before setData.
        this.phones = new String[0];
    }

    public void setData(String[] phones) {
        // A null array becomes an empty one; a non-null array is kept as given and not copied.
        this.phones = phones == null ? new String[0] : phones;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_phone_number, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // phone is captured on every bind, so a recycled row reports the number it shows now, not
        // the one it first showed.
        final String phone = phones[position];
        ((TextView) holder.itemView.findViewById(R.id.tv_phone)).setText(phone);
        holder.itemView.setOnClickListener(v -> listener.onclick(phone));
    }

    @Override
    public int getItemCount() {
        return phones.length;
    }

    public interface OnPhoneClickListener {
        void onclick(String phoneNumber);
    }
}
