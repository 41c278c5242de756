/*
 * Checks OrderConfirmPresenter's start-up and submit rules with a ViewRecorder proxy. The intent
 * extras carry the goods string, amount, count, subject, store id and cart items, and each
 * assertion inspects the recorded view calls.
 */
package app.shop.presenter;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.shop.contract.OrderConfirmViewApi;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.shop.ShopAddressBean;
import thwy.cust.android.bean.shop.ShopCartInfoBean;
import thwy.cust.android.model.User.UserModel;

import static app.shop.presenter.ViewRecorder.bean;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmPresenterTest {

    /**
     * Builds the intent every init case shares, varying only the store id and the goods string;
     * the cart item supplies the store name that initTv shows.
     */
    private static ViewRecorder init(String bussId, String goods) {
        ShopCartInfoBean item = new ShopCartInfoBean();
        item.setBussName("鲜果坊");
        ViewRecorder view = new ViewRecorder();
        new OrderConfirmPresenter(view.as(OrderConfirmViewApi.class)).init(new Intent().putExtra("Goods", goods)
                .putExtra("Amount", 36.0).putExtra("GoodsCount", 2).putExtra("Subject", "苹果").putExtra("BussId", bussId)
                .putExtra("Shop_Cart_Info", new ArrayList<>(Arrays.asList(item))));
        return view;
    }

    @Test
    public void initShowsAmountsThenNeedsStoreGoodsAndUser() {
        // Amounts are shown before anything is validated, so an empty store id still yields initTv
        // and only then 数据异常 and exit.
        assertEquals(Arrays.asList("initListener", "initRecyclerView", "initTv[36.0, 0.0, false, 2, 鲜果坊]",
                "showMsg[数据异常]", "exit"), init("", "<P/>").calls);
        // An empty goods string is rejected with its own message.
        assertTrue(init("1", "").has("showMsg[请选择商品]"));
        // 未登录: 提示新增地址; 已登录: 取默认地址
        assertTrue(init("1", "<P/>").has("setBtnAddressManagerText[新增收货地址]"));
        ViewRecorder.login();
        // With the user 1001 logged in, init requests that user's default address instead of
        // offering a new one.
        assertTrue(init("1", "<P/>").has("getDefaultShopAddress[1001]"));
    }

    @Test
    public void submitNeedsAddressAndShortRemark() {
        ViewRecorder.login();
        // The saved community's id 1 becomes the second argument of submitOrder.
        new UserModel().saveCommunityBean(bean("{\"Id\":\"1\"}", CommunityBean.class));
        ViewRecorder view = new ViewRecorder();
        OrderConfirmPresenter presenter = new OrderConfirmPresenter(view.as(OrderConfirmViewApi.class));
        presenter.init(new Intent().putExtra("Goods", "<P/>").putExtra("Subject", "S").putExtra("BussId", "1"));
        presenter.submitOrder("");
        // Submitting before any address is chosen is refused.
        assertEquals("showMsg[请选择收货地址]", view.last());

        // A RESULT_OK from the address picker fills the address text as province followed by
        // address.
        presenter.onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("ShopAddressBean", bean(
                "{\"UserName\":\"李四\",\"Mobile\":\"139\",\"Province\":\"四川省\",\"Address\":\"大道1号\"}", ShopAddressBean.class)));
        assertTrue(view.has("setTvShopAddressText[四川省大道1号]"));
        presenter.onActivityResult(7, Activity.RESULT_CANCELED, null);
        // A cancelled pick falls back to requesting the default address again.
        assertEquals("getDefaultShopAddress[1001]", view.last());

        // 30 characters is the limit: 31 characters are refused and exactly 30 are accepted.
        String remark = "123456789012345678901234567890";
        presenter.submitOrder(remark + "1");
        assertEquals("showMsg[备注不能超过30个字符]", view.last());
        presenter.submitOrder(remark);
        // The arguments are user id, community id, goods, store id, remark, then the picked name,
        // address and mobile, and two zeros.
        assertEquals("submitOrder[1001, 1, <P/>, 1, " + remark + ", 李四, 大道1号, 139, 0, 0]", view.last());
    }
}
