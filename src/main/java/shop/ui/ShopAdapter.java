/*
 * Displays shops as RecyclerView rows. setShops swaps in the list and refreshes;
 * onCreateViewHolder inflates a row whose ShopViewHolder looks up its views once; onBindViewHolder
 * fills the image, name and price from the ShopBean at that position and wires the row click to
 * the listener given at construction. The price shown is sale price minus discount price with two
 * decimals, e.g. 25.5 and 5.0 give 20.50.
 */
package shop.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.ShopBean;
import thwy.cust.android.utils.EmptyUtils;

public class ShopAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ShopBean> shops;
    private int selectedPosition = -1;
    /**
     * May be null; a click on a row is then ignored.
     */
    private final OnShopClickListener listener;

    public ShopAdapter(Context context, OnShopClickListener listener) {
        this.shops = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }

    public void setShops(List<ShopBean> list) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null; a
        // non-null list is stored as given, not copied.
        this.shops = list == null ? new ArrayList<ShopBean>() : list;
        this.notifyDataSetChanged();
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_recycler_shop, parent, false);
        return new ShopViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShopViewHolder viewHolder = (ShopViewHolder) holder;
        // A null entry skips all binding, so the recycled views keep what they showed for an
        // earlier row.
        final ShopBean shop = shops.get(position);
        if (shop != null) {
            String imgPath = "";
            // Only the first comma-separated image path is used. When it is empty the default
            // image is shown, so a recycled holder drops the image of the shop it showed before.
            String[] imgArr = null;
            if (EmptyUtils.isEmpty(shop.getImg())) {
                imgArr = new String[]{""};
            } else {
                // For "a.jpg,b.jpg" only "a.jpg" is loaded; for ",b.jpg" the first field is "" and
                // the default image is shown.
                imgArr = shop.getImg().split(",", -1);
            }
            imgPath = imgArr[0];
            if (!EmptyUtils.isEmpty(imgPath)) {
                // Picasso scales the image to 160 by 120 pixels before putting it into the
                // holder's image view.
                Picasso.with(context).load(imgPath).resize(160, 120).into(viewHolder.image);
            } else {
                // Cancelling first stops a still-running load for the holder's previous shop from
                // replacing the default image afterwards.
                Picasso.with(context).cancelRequest(viewHolder.image);
                viewHolder.image.setImageResource(R.mipmap.ic_default_adimage);
            }
            //设置名称
            viewHolder.title.setText(shop.getResourcesName());
            //设置现价
            viewHolder.amount.setText(String.format("%.2f", shop.getResourcesSalePrice() - shop.getResourcesDisCountPrice()));
            // A new listener is set on every bind and captures this shop, so a recycled row
            // reports the shop it shows now.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onShopClick(shop);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayoutCompat itemLayout;
        public final AppCompatImageView image;
        public final TextView title;
        public final TextView amount;

        public ShopViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayoutCompat) view.findViewById(R.id.ll_view);
            image = (AppCompatImageView) view.findViewById(R.id.iv_img);
            title = (TextView) view.findViewById(com.xys.libzxing.R.id.tv_title);
            amount = (TextView) view.findViewById(R.id.tv_amount);
        }
    }

    public interface OnShopClickListener {
        void onShopClick(ShopBean shop);
    }
}
