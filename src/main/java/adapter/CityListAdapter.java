/*
 * Flattens a list of sections into one row list of String headers followed by CityBean or
 * CommunityBean items, which RecyclerView reads by position. getItemViewType picks the header or
 * row layout from the type of the object at that position. Binding sets the text and, for items, a
 * click that reports the chosen city or community to the listener. Rows stay empty until setList
 * is called.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.Base.SectionBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;

/**
 * 城市/小区列表: 每组一个标题行, 后跟该组的城市或小区
 */
public class CityListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private CitySelectListener listener;
    // 按显示顺序: 分组标题(String) 与条目(CityBean/CommunityBean)
    private List<Object> rows;

    public CityListAdapter(Context context, CitySelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.rows = new ArrayList<>();
    }

    /**
     * Each section adds its header and then its items, so two sections with 1 and 3 items give 6
     * rows at positions 0..5. A null list leaves rows empty, and a section with a null item list
     * still adds its header. addAll adds references, so rows share the item objects held by the
     * sections.
     */
    public void setList(List<? extends SectionBean<?>> list) {
        rows.clear();
        if (list != null) {
            for (SectionBean<?> section : list) {
                rows.add(section.getSection());
                if (section.getList() != null) {
                    rows.addAll(section.getList());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更新定位城市一行(城市列表第一组的唯一一项). 小区列表时不变.
     */
    public void setLocationCity(String city) {
        // Position 1 is the first item under the first header. The size check skips a list with no
        // items, and the type check leaves community lists alone. The bean is changed in place, so
        // the section lists passed to setList see the new name too.
        if (rows.size() > 1 && rows.get(1) instanceof CityBean) {
            ((CityBean) rows.get(1)).setCity(city);
            notifyItemChanged(1);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_SECTION ? R.layout.item_city_list_header : R.layout.item_city_list_row;
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            ((TextView) holder.itemView.findViewById(R.id.tv_section)).setText((String) row);
            return;
        }
        TextView tvName = (TextView) holder.itemView.findViewById(R.id.tv_name);
        if (row instanceof CityBean) {
            final CityBean city = (CityBean) row;
            tvName.setText(city.getCity());
            // The listener is called without a null check, so the constructor must be given a
            // non-null listener before any row is clicked.
            holder.itemView.setOnClickListener(v -> listener.onSelectCity(city));
        } else if (row instanceof CommunityBean) {
            final CommunityBean community = (CommunityBean) row;
            tvName.setText(community.getCommName());
            holder.itemView.setOnClickListener(v -> listener.onSelectCommunity(community));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public interface CitySelectListener {
        void onSelectCity(CityBean city);

        void onSelectCommunity(CommunityBean community);
    }
}
