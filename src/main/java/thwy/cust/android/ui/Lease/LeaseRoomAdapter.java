/*
 * Shows lease listings in a RecyclerView, one row per QualityRoomsBean, and hands the bean of a
 * tapped row to the OnRoomClickListener given at construction. The static helpers turn a JSON
 * answer into beans and format numbers and prices. LeaseSubmitActivity reuses these helpers, so
 * the form and the list agree on what counts as a sale and how amounts are scaled. setList
 * replaces the single list the rows are drawn from, and addList appends to it.
 */
package thwy.cust.android.ui.Lease;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Lease.QualityRoomsBean;
import thwy.cust.android.utils.EmptyUtils;
import thwy.cust.android.utils.ImageUtils;

/**
 * 房源列表: 首张图片, 类型和标题, 户型面积小区, 价格; 点击交给监听者
 */
public class LeaseRoomAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    private final OnRoomClickListener listener;
    /**
     * The only data the rows read. setList and addList change it, and each change redraws every
     * row.
     */
    private final List<QualityRoomsBean> rooms = new ArrayList<>();

    public LeaseRoomAdapter(Context context, OnRoomClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The listings of an answer's JSON text. */
    public static List<QualityRoomsBean> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<List<QualityRoomsBean>>() {}.getType());
    }

    /** Sale prices in 万元, rents in 元/月. */
    public static String price(double amount, String bussType) {
        // Sale amounts are held in 元 and shown in 万元. For example, price(1234567, "出售") gives
        // "123.46万元", while price(2500, "整租") gives "2500元/月".
        return isSale(bussType) ? number(amount / 10000) + "万元" : number(amount) + "元/月";
    }

    public static boolean isSale(String bussType) {
        // Any type containing 出售 counts as a sale, so both "出售" and "车位出售" are sales; null or
        // empty means rent.
        return !EmptyUtils.isEmpty(bussType) && bussType.contains("出售");
    }

    public static String number(double value) {
        // Keeps at most two decimals and drops trailing zeros: 80.0 becomes "80", and 12.5 stays
        // "12.5".
        return new DecimalFormat("0.##").format(value);
    }

    public void setList(List<QualityRoomsBean> list) {
        rooms.clear();
        // Clearing first makes this a replace; an empty list leaves the adapter with no rows.
        addList(list);
    }

    public void addList(List<QualityRoomsBean> list) {
        rooms.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lease_room, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        QualityRoomsBean room = rooms.get(position);
        ImageView image = holder.itemView.findViewById(R.id.iv_image);
        if (EmptyUtils.isEmpty(room.getImg())) {
            image.setImageResource(R.mipmap.banner_default_changcheng);
        } else {
            // Img holds comma-separated pictures, and only the first one becomes the thumbnail.
            ImageUtils.displayImage(context, room.getImg().split(",")[0], image, R.mipmap.sync_no_imgae);
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(room.getBussType() + " | " + room.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_simple)).setText(
                room.getHouseType() + "  " + number(room.getBuildingArea()) + "㎡  " + room.getCommName());
        ((TextView) holder.itemView.findViewById(R.id.tv_price)).setText(price(room.getAmount(), room.getBussType()));
        // The lambda captures the bean of this binding, so a recycled holder reports the room it
        // was last bound to.
        holder.itemView.setOnClickListener(v -> listener.onRoomClick(room));
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    public interface OnRoomClickListener {
        void onRoomClick(QualityRoomsBean room);
    }
}
