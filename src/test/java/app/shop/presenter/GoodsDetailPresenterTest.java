/*
 * Checks GoodsDetailPresenter's price, stock, cart and login rules through a CallRecorder proxy,
 * whose last() is the latest view call. The goods bean is built with fixed prices and two specs so
 * every amount can be traced. A test logs in through Ui.logIn before opening when it needs a user,
 * since opening without one fails.
 */
package app.shop.presenter;

import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import contract.GoodsDetailContract;
import thwy.cust.android.CallRecorder;
import thwy.cust.android.bean.shop.ShopGoodsBean;
import thwy.cust.android.model.User.UserModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static thwy.cust.android.Ui.logIn;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailPresenterTest {
    private final CallRecorder view = new CallRecorder();
    private final ShopGoodsBean goods = goods(3);
    private GoodsDetailPresenter presenter;

    /** Sale price 20, discount 5, specs 30 and 2. */
    private static ShopGoodsBean goods(int stock) {
        // Gson parses the unquoted keys and values leniently. The stock is spliced in as
        // ResourcesCount so a second bean can report a lower stock.
        return new Gson().fromJson("{ResourcesID:G,BussId:B,ResourcesSalePrice:20,ResourcesDisCountPrice:5,ResourcesCount:" + stock
                + ",PropertysList:[{PropertyId:P,SpecsList:[{SpecId:S1,SpecPrice:30},{SpecId:S2,SpecPrice:2}]}]}", ShopGoodsBean.class);
    }

    private void spec(int index) {
        // Selects spec S1 or S2 of the single property, passing that property's id P.
        presenter.selectSpec(goods.getPropertysList().get(0).getSpecsList().get(index), "P");
    }

    private void open() {
        presenter = new GoodsDetailPresenter(view.as(GoodsDetailContract.View.class));
        // The goods id G is read from the TYPE_ID extra and sent with the user id, as in
        // getGoodsDetail[G, 1001].
        presenter.loadData(new Intent().putExtra("TYPE_ID", "G"));
    }

    @Test
    public void priceFollowsSpecAndCount() {
        logIn("1001", "1");
        open();
        presenter.showGoodsDetail(goods);
        presenter.onBuyCountChanged(2);
        spec(1);
        assertEquals("setPopAmount[0.0]", view.last());         // below the discount
        presenter.clearSpecs();
        presenter.onBuyCountChanged(3);
        assertEquals("setPopAmount[45.0]", view.last());        // (20 - 5) x 3
        presenter.onBuyCountChanged(4);
        // A count of 4 exceeds the stock of 3, so the view's count is set back to 3.
        assertEquals("setViewBuyCount[3]", view.last());        // over the stock
        presenter.showCartCount("x");
        // A non-numeric cart count is shown as 0.
        assertEquals("setShopCartCount[0]", view.last());

        // buy now where a comma is the decimal separator: (20 - 5 + 30) x 3
        Locale locale = Locale.getDefault();
        // Under the German locale decimals format with a comma; finally restores the previous
        // default so later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            spec(0);
            presenter.buyNow();
        } finally {
            Locale.setDefault(locale);
        }
        // The amount must still appear as 135.0 with a dot.
        assertTrue(view.last(), view.last().startsWith("toMakeOrderActivity[") && view.last().contains(", 135.0, "));
    }

    @Test
    public void cartNeedsDetailSpecStockAndLogin() {
        open();
        // With no user logged in, loading reports 参数错误 and exits even though the intent carries an
        // id.
        assertEquals("[showMsg[参数错误], exit[]]", view.calls.toString());
        logIn("1001", "1");
        open();
        presenter.addToCart(true, false);
        // Adding to the cart before details have arrived requests them again instead of adding.
        assertEquals("getGoodsDetail[G, 1001]", view.last());  // no detail yet
        presenter.showGoodsDetail(goods);
        presenter.addToCart(true, false);
        assertEquals("showMsg[请选择商品属性]", view.last());
        spec(0);
        presenter.onBuyCountChanged(2);
        presenter.showGoodsDetail(goods(1));                     // the stock fell meanwhile
        presenter.addToCart(true, false);
        // Spec S1 and a count of 2 were chosen, but the replacing detail has a stock of 1, so the
        // add is refused.
        assertEquals("showMsg[库存不足,请重选数量]", view.last());

        new UserModel().deleteAllUser();
        view.clear();
        presenter.showBuyPop(0);
        presenter.addToCart(true, false);
        presenter.collectGoods();
        // Once the user is removed, the buy popup and the cart both go to login, while collecting
        // only shows a message.
        assertEquals("[toLogin[], toLogin[], showMsg[登录账号后才能收藏]]", view.calls.toString());
    }
}
