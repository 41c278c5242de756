/*
 * Checks the shop list adapters by calling their create, bind and getView methods directly on rows
 * parsed from JSON, with no list view around them. One test shows that a row with an empty image
 * field replaces the picture an earlier row left in a reused holder, for shops and for channels.
 * It also shows that an image field of separators only still builds a collection row. The other
 * test builds an order row and checks its total, its coupon, a spec item's price, and that its
 * action button reports the row's own corp.
 */
package shop.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.ServerTestBase;
import thwy.cust.android.bean.shop.MyStoreupBean;
import thwy.cust.android.bean.shop.ShopBean;
import thwy.cust.android.bean.shop.ShopChannelBean;
import thwy.cust.android.bean.shop.ShopOrderBean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rows bound again to a recycled view, and order rows, on the adapters of the shop lists. */
public class ShopRowsTest extends ServerTestBase {
    /**
     * JUnit makes a new instance for every test, so each test gets its own started activity and a
     * FrameLayout in it that serves as the parent of every inflated row.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);
    private final Gson gson = new Gson();

    /**
     * Parses a JSON array into beans after putting the base URL of this test's server in place of
     * each {server}. The property is only set by startServer, so this works only inside a running
     * test.
     */
    private <T> List<T> list(String json, TypeToken<List<T>> type) {
        return gson.fromJson(json.replace("{server}", System.getProperty("thwy.server")), type.getType());
    }

    /** Binds row 0, as loaded, then row 1, which has no image, to the same holder. */
    @SuppressWarnings("unchecked")
    private void assertRecycledRowShowsTheDefaultImage(RecyclerView.Adapter adapter, int imageId) {
        // Both rows are bound to this one holder, as happens when a row view is reused for another
        // position.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        ImageView image = holder.itemView.findViewById(imageId);
        // Stands for a picture already loaded into row 0; the assertion then shows that binding
        // row 1 replaced it.
        image.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        adapter.onBindViewHolder(holder, 1);
        // Idles the main looper so anything the bind posted has run before the drawable is read.
        settle();
        assertEquals(R.mipmap.ic_default_adimage, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRowWithoutImageDropsThePictureOfTheRowBefore() {
        ShopAdapter shops = new ShopAdapter(activity, null);
        shops.setShops(list("[{Img:'{server}img/channel_1.png'},{Img:''}]", new TypeToken<List<ShopBean>>() {}));
        assertRecycledRowShowsTheDefaultImage(shops, R.id.iv_img);
        ShopChannelAdapter channels = new ShopChannelAdapter(activity, null);
        channels.setChannels(list("[{CoverUrl:'{server}img/channel_1.png'},{CoverUrl:''}]", new TypeToken<List<ShopChannelBean>>() {}));
        assertRecycledRowShowsTheDefaultImage(channels, R.id.iv_cover);

        // an image field of separators only still makes its row
        StoreupAdapter storeups = new StoreupAdapter(activity);
        storeups.setStoreups(list("[{Img:','}]", new TypeToken<List<MyStoreupBean>>() {}));
        // No assertion follows: the test passes as long as getView builds the row without
        // throwing.
        storeups.getView(0, null, parent);
    }

    @Test
    public void orderRowSumsEachItemsOwnOffsetsAndSpecsAndActsOnItsOwnCorp() {
        ShopOrderAdapter adapter = new ShopOrderAdapter(activity, list("[{CorpId:7,IsPay:'未付款',Details:["
                + "{ResourcesSalePrice:20,Quantity:1,OffsetMoney:2},"
                + "{ResourcesSalePrice:10,Quantity:1,OffsetMoney:1,OffsetMoney2:1},"
                + "{Quantity:2,Property:[{Price:5},{Price:8}]}]},{CorpId:9,IsPay:'未付款'}]", new TypeToken<List<ShopOrderBean>>() {}));
        List<Integer> corps = new ArrayList<>();
        // Every listener method is recorded the same way: its second argument, cast to Integer, is
        // added to corps.
        adapter.setListener((ShopOrderAdapter.OnOrderActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ShopOrderAdapter.OnOrderActionListener.class}, (proxy, method, args) -> corps.add((Integer) args[1])));
        View row = adapter.getView(0, null, parent);
        // Row 1, with CorpId 9, is built after row 0, so the click below proves that row 0's
        // button still acts on its own order and not on the one built last.
        adapter.getView(1, null, parent);
        // 20 - 2 + 10 - 2 + 13 x 2
        assertEquals("合计：￥52.00", ((TextView) row.findViewById(R.id.tv_statis)).getText().toString());
        // The coupon line is the sum of every offset in the order: 2 + 1 + 1 = 4.0.
        assertEquals("优惠券已抵扣 ￥4.0", ((TextView) row.findViewById(R.id.tv_coupon)).getText().toString());
        // The fifth child of ll_goods must show 13.00, the sum 5 + 8 of the third item's Property
        // prices, since that item has no ResourcesSalePrice.
        View specItem = ((ViewGroup) row.findViewById(R.id.ll_goods)).getChildAt(4);
        assertEquals("￥13.00", ((TextView) specItem.findViewById(R.id.tv_price)).getText().toString());
        row.findViewById(R.id.btn_mix_l).performClick();
        assertEquals(7, (int) corps.get(0));
    }
}
