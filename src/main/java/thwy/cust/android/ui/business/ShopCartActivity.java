/*
 * Shows the user's cart as one flat list of goods, with each store's goods one after another, and
 * lets the user tick goods, change counts, remove goods and check out. Every resume reloads the
 * cart into rows and prunes chosen to the ids still present; the adapter, the total and checkout
 * all read rows filtered by chosen. Count changes and removals go to the server first and touch
 * local state only afterwards. orderIntent, unitPrice and fillGoods are static and
 * package-visible, so other screens can build and draw the same goods the same way.
 */
package thwy.cust.android.ui.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.uestcit.shopcartediter.CountEditerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import thwy.cust.android.R;
import thwy.cust.android.bean.shop.PropertyDetailBean;
import thwy.cust.android.bean.shop.ShopCartBean;
import thwy.cust.android.bean.shop.ShopCartInfoBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.EmptyUtils;

/**
 * The user's cart, grouped by store: count changes, removal, and checkout of the chosen goods of
 * one store into MakeOrderActivity with the extras GoodsDetailPresenter.buyNow gives.
 */
public class ShopCartActivity extends BaseActivity {
    // 各商家的商品依次排列
    private final List<ShopCartInfoBean> rows = new ArrayList<>();
    // 选中的购物车Id
    private final Set<String> chosen = new HashSet<>();
    /**
     * Shared by the rows and the request callbacks; notifyDataSetChanged after any change to rows
     * or to a bean's count redraws the list.
     */
    private BaseAdapter adapter;
    private TextView tvTotal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        setContentView(R.layout.activity_shop_cart);
        ((TextView) findViewById(R.id.tv_title)).setText("购物车");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ListView lvCart = findViewById(R.id.lv_cart);
        lvCart.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new CartAdapter();
        lvCart.setAdapter(adapter);
        tvTotal = findViewById(R.id.tv_total);
        findViewById(R.id.btn_settle).setOnClickListener(v -> settle());
        // Shows a zero total until the first load, since chosen starts empty.
        showTotal();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also refreshes the cart each time the user comes
        // back to this screen.
        loadCart();
    }

    private void loadCart() {
        UserBean user = new UserModel().loadUserBean();
        // Without a user nothing is requested, and the list stays as it was.
        if (user == null) {
            showMsg("请先登录");
            return;
        }
        addRequest(ApiService.shopCartList(user.getId()), new ShopCallback(this) {
            @Override
            protected void onSuccess(String data) {
                List<ShopCartBean> groups = new Gson().fromJson(data, new TypeToken<List<ShopCartBean>>() {}.getType());
                // rows is rebuilt from scratch, with the groups flattened in server order; this
                // keeps each store's goods adjacent, as the store header in getView needs.
                rows.clear();
                Set<String> ids = new HashSet<>();
                for (ShopCartBean group : groups) rows.addAll(group.getGoods());
                for (ShopCartInfoBean item : rows) ids.add(item.getId());
                // Drops ticks whose cart ids are gone, e.g. chosen {a,b} with reloaded ids {b,c}
                // becomes {b}, so the total and checkout never count removed goods.
                chosen.retainAll(ids);
                adapter.notifyDataSetChanged();
                showTotal();
            }
        });
    }

    private void changeCount(ShopCartInfoBean item, int count) {
        addRequest(ApiService.shopCartChange(item.getId(), count), new ShopCallback(this) {
            @Override
            protected void onSuccess(String data) {
                // The bean's count changes only after the server accepts the new count.
                item.setNumber(count);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // 失败时数量回到原值
                adapter.notifyDataSetChanged();
                // The total is recomputed either way, because a success may have changed the count
                // of a ticked item.
                showTotal();
            }
        });
    }

    private void remove(ShopCartInfoBean item) {
        addRequest(ApiService.shopCartRemove(item.getId()), new ShopCallback(this) {
            @Override
            protected void onSuccess(String data) {
                // The server's reply text is shown; the reload then rebuilds rows and prunes the
                // removed id from chosen.
                showMsg(data);
                loadCart();
            }
        });
    }

    /**
     * Ticked goods in rows order, not tick order, so goods.get(0) in settle and orderIntent is the
     * first ticked item as listed.
     */
    private List<ShopCartInfoBean> chosenGoods() {
        List<ShopCartInfoBean> goods = new ArrayList<>();
        for (ShopCartInfoBean item : rows) {
            if (chosen.contains(item.getId())) goods.add(item);
        }
        return goods;
    }

    private void showTotal() {
        double total = 0;
        // Example: two of an item at unit price 12.5 plus one at 3 give 28.0.
        for (ShopCartInfoBean item : chosenGoods()) total += item.getNumber() * unitPrice(item);
        tvTotal.setText(String.format(getString(R.string.shop_my_order_item_price), total));
    }

    private void settle() {
        List<ShopCartInfoBean> goods = chosenGoods();
        // Nothing is ticked, or every ticked id is no longer in rows.
        if (EmptyUtils.isEmpty(goods)) {
            showMsg("请选择商品");
            return;
        }
        for (ShopCartInfoBean item : goods) {
            // Every item must share the first item's store id, because orderIntent sends a single
            // BussId taken from the first item.
            if (!item.getBussId().equals(goods.get(0).getBussId())) {
                showMsg("只能结算同一商家的商品");
                return;
            }
        }
        startActivity(orderIntent(this, goods));
    }

    /** The order screen's extras for these goods of one store, built as GoodsDetailPresenter.buyNow builds them. */
    static Intent orderIntent(Context context, List<ShopCartInfoBean> goods) {
        StringBuilder xml = new StringBuilder();
        StringBuilder names = new StringBuilder();
        int count = 0;
        double total = 0;
        for (ShopCartInfoBean item : goods) {
            // Each item becomes one Product element holding its goods id, count, cart id and
            // comma-joined spec names, with any '+' removed from the names.
            xml.append("<Product><Id>").append(item.getResourcesID()).append("</Id><Quantity>").append(item.getNumber())
                    .append("</Quantity><ShoppingId>").append(item.getId()).append("</ShoppingId><RpdMemo>")
                    .append(specNames(item).replace("+", "")).append("</RpdMemo></Product>");
            // Subject is the goods names joined by commas with no leading comma, e.g. A,B.
            names.append(names.length() > 0 ? "," : "").append(item.getResourcesName());
            count += item.getNumber();
            total += item.getNumber() * unitPrice(item);
        }
        Intent intent = new Intent(context, MakeOrderActivity.class);
        intent.putExtra("Goods", xml.toString());
        // Rounds to two decimals through text, e.g. 12.3456 becomes 12.35; Locale.US keeps the '.'
        // decimal separator that parseDouble accepts.
        intent.putExtra("Amount", Double.parseDouble(String.format(Locale.US, "%.2f", total)));
        intent.putExtra("Subject", names.toString());
        // settle has already checked that all goods share this store.
        intent.putExtra("BussId", goods.get(0).getBussId());
        intent.putExtra("Balance", 0d);
        intent.putExtra("IsTag", false);
        intent.putExtra("IsBussNature", false);
        intent.putExtra("GoodsCount", count);
        // Wrapped in an ArrayList, which putExtra takes as a Serializable where a plain List type
        // is not accepted.
        intent.putExtra("Shop_Cart_Info", new ArrayList<>(goods));
        return intent;
    }

    /** Sale price less discount plus the chosen specs' prices, as buyNow counts it. */
    static double unitPrice(ShopCartInfoBean item) {
        // Example: sale 20, discount 5 and specs priced 2 and 1 give 18.
        double price = item.getResourcesSalePrice() - item.getResourcesDisCountPrice();
        // A null property list counts as no specs.
        if (item.getProperty() != null) {
            for (PropertyDetailBean property : item.getProperty()) price += property.getPrice();
        }
        return price;
    }

    private static String specNames(ShopCartInfoBean item) {
        StringBuilder names = new StringBuilder();
        if (item.getProperty() != null) {
            for (PropertyDetailBean property : item.getProperty()) {
                // Names are joined by commas, and the result is empty when there are no specs.
                names.append(names.length() > 0 ? "," : "").append(property.getSpecName());
            }
        }
        return names.toString();
    }

    /** Fills a goods row (iv_img, tv_title, tv_describe, tv_price); the order screen uses it too. */
    static void fillGoods(View row, ShopCartInfoBean item) {
        ImageView image = row.findViewById(R.id.iv_img);
        // img may hold several comma-separated urls; only the first is shown, and a missing or
        // empty one falls back to the default picture.
        String img = EmptyUtils.isEmpty(item.getImg()) ? "" : item.getImg().split(",")[0];
        if (EmptyUtils.isEmpty(img)) {
            image.setImageResource(R.mipmap.ic_default_adimage);
        } else {
            Picasso.with(row.getContext()).load(img).placeholder(R.mipmap.ic_default_adimage).into(image);
        }
        ((TextView) row.findViewById(R.id.tv_title)).setText(item.getResourcesName());
        ((TextView) row.findViewById(R.id.tv_describe)).setText(specNames(item));
        ((TextView) row.findViewById(R.id.tv_price)).setText(
                String.format(row.getContext().getString(R.string.shop_cart_amount), unitPrice(item)));
    }

    private class CartAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) view = LayoutInflater.from(ShopCartActivity.this).inflate(R.layout.item_shop_cart, parent, false);
            ShopCartInfoBean item = rows.get(position);
            // 每个商家的第一件商品上显示商家名
            TextView tvStoreName = view.findViewById(R.id.tv_store_name);
            tvStoreName.setText(item.getBussName());
            // The header shows when the store id differs from the row above; e.g. stores A,A,B
            // show it on rows 0 and 2.
            tvStoreName.setVisibility(position == 0 || !item.getBussId().equals(rows.get(position - 1).getBussId()) ? View.VISIBLE : View.GONE);
            fillGoods(view, item);
            CheckBox cbChoose = view.findViewById(R.id.cb_choose);
            // Cleared before setChecked, so restoring a recycled row's state cannot fire the
            // previous item's listener and change chosen for the wrong item.
            cbChoose.setOnCheckedChangeListener(null);
            cbChoose.setChecked(chosen.contains(item.getId()));
            cbChoose.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    chosen.add(item.getId());
                } else {
                    chosen.remove(item.getId());
                }
                showTotal();
            });
            CountEditerView cevCount = view.findViewById(R.id.cev_count);
            // Counts stay between 1 and the stock from getResourcesCount, which must parse as an
            // int.
            cevCount.setMinCount(1);
            cevCount.setMaxCount(Integer.parseInt(item.getResourcesCount()));
            cevCount.setBuyCount(item.getNumber());
            // Each change posts to the server; the bean keeps its old count until the post
            // succeeds.
            cevCount.setOnBuyCountChangeListener(count -> changeCount(item, count));
            view.findViewById(R.id.tv_delete).setOnClickListener(v -> remove(item));
            return view;
        }
    }
}
