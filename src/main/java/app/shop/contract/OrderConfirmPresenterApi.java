/*
 * Presenter side of order confirmation. It takes the Intent and activity results, the chosen
 * address and pay type, submits the order with a remark and pays by order id.
 */
package app.shop.contract;

import android.content.Intent;

import thwy.cust.android.bean.shop.ShopAddressBean;

/**
 * 确认订单的Presenter
 */
public interface OrderConfirmPresenterApi {
    void init(Intent intent);

    void openAddressManager();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void submitOrder(String remark);

    void setAddress(ShopAddressBean address);

    void onPayTypeChanged(int payType);

    /** 订单提交成功后去支付 */
    void pay(String orderId);
}
