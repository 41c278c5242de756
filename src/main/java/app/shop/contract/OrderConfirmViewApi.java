/*
 * View side of order confirmation, extending BaseView. It shows amounts, goods and address fields,
 * opens the address manager, and exposes submitOrder and toPay with every value passed in as
 * arguments.
 */
package app.shop.contract;

import java.util.List;

import thwy.cust.android.bean.shop.ShopCartInfoBean;
import thwy.cust.android.ui.Base.BaseView;

/**
 * 确认订单的界面
 */
public interface OrderConfirmViewApi extends BaseView {
    void exit();

    void initListener();

    void initRecyclerView();

    /** 显示金额、余额和商品件数 */
    void initTv(double amount, double balance, boolean isTag, int goodsCount, String bussName);

    void getDefaultShopAddress(String userId);

    void setGoodsList(List<ShopCartInfoBean> list);

    /** 打开地址管理, 选中的地址以 requestCode 7 带 "ShopAddressBean" 返回 */
    void toAddressManager();

    void setTvUserNameText(String text);

    void setTvShopAddressText(String text);

    void setBtnAddressManagerText(String text);

    void setTvPhoneText(String text);

    /** 提交订单, couponId 目前总是 0 */
    void submitOrder(String userId, String communityId, String goods, String bussId, String remark,
                     String userName, String address, String mobile, int corpId, int couponId);

    /** 支付方式图标, payType: 0 或 1 */
    void setImselet(int resId, int payType);

    /**
     * Takes amount and balance like initTv, but without the flag, goods count or name.
     */
    void setTvAmout(double amount, double balance);

    void toPay(String orderId, String bussId, double amount, String subject);
}
