/*
 * Backs an order confirmation screen. init copies the goods, amounts, merchant and cart details
 * from intent extras, shows the totals, validates the required values and asks the view for the
 * user's default delivery address. The chosen address arrives through setAddress or through the
 * address picker result in onActivityResult, and both paths redraw the address area through
 * showAddress. submitOrder checks the address, remark length, login and community before handing
 * everything to the view. pay forwards the resulting order ID with the stored amount and subject.
 */
package app.shop.presenter;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.shop.contract.OrderConfirmPresenterApi;
import app.shop.contract.OrderConfirmViewApi;
import thwy.cust.android.R;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.shop.ShopAddressBean;
import thwy.cust.android.bean.shop.ShopCartInfoBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.EmptyUtils;

public class OrderConfirmPresenter implements OrderConfirmPresenterApi {

    private OrderConfirmViewApi view;
    private UserModel userModel;

    //商品
    private String goods;
    //总金额，余额
    private double amount, balance;
    //商品件数
    private int goodsCount;
    //标题
    private String subject;
    //商家ID
    private String bussId;
    /**
     * Read from the intent and only passed on to initTv.
     */
    private boolean isTag;
    //是否商家主体
    private boolean isBussNature;
    //企业ID
    private int corpId;
    //地址
    private ShopAddressBean address;
    /**
     * Cart entries from the intent; the first entry's merchant name is shown and the whole list is
     * handed to the view.
     */
    private List<ShopCartInfoBean> cartList;


    public OrderConfirmPresenter(OrderConfirmViewApi view) {
        this.view = view;
        userModel = new UserModel();
        cartList = new ArrayList<>();
    }

    /**
     * 初始化界面
     */
    @Override
    public void init(Intent intent) {
        // Listener and list are set up before any extra is checked, so they exist even when the
        // screen exits below.
        view.initListener();
        view.initRecyclerView();
        goods = intent.getStringExtra("Goods");
        amount = intent.getDoubleExtra("Amount", 0);
        goodsCount = intent.getIntExtra("GoodsCount", 0);
        subject = intent.getStringExtra("Subject");
        bussId = intent.getStringExtra("BussId");
        balance = intent.getDoubleExtra("Balance", 0);
        isTag = intent.getBooleanExtra("IsTag", false);
        isBussNature = intent.getBooleanExtra("IsBussNature", false);
        corpId = intent.getIntExtra("CorpId", 0);
        // Unchecked cast of a serializable extra, which is null when the extra is missing; the
        // empty check on the next line tolerates that.
        cartList = (List<ShopCartInfoBean>) intent.getSerializableExtra("Shop_Cart_Info");
        //设置金额
        view.initTv(amount, balance, isTag, goodsCount, EmptyUtils.isEmpty(cartList) ? "" : cartList.get(0).getBussName());
        // 判断商家ID和标题是否为空  若为空则不能进一步加载
        if (EmptyUtils.isEmpty(bussId) || EmptyUtils.isEmpty(subject)) {
            // A missing merchant ID or subject closes the screen; missing goods are checked next
            // with their own message.
            view.showMsg("数据异常");
            view.exit();
            return;
        }

        if (EmptyUtils.isEmpty(goods)) {
            view.showMsg("请选择商品");
            view.exit();
            return;
        }

        // For a logged-in user the view is asked for the default address; without a user the
        // empty-address prompt is drawn at once.
        UserBean user = userModel.loadUserBean();
        if (user != null) {
            view.getDefaultShopAddress(user.getId());
        } else {
            showAddress();
        }

        view.setGoodsList(cartList);
    }

    /**
     * 打开地址管理器
     */
    @Override
    public void openAddressManager() {
        view.toAddressManager();
    }

    /**
     * 显示地址
     */
    private void showAddress() {
        // No address yet, so the manager button offers to add one and the name and phone are
        // cleared.
        if (address == null) {
            view.setTvUserNameText("");
            view.setTvShopAddressText("请选择收货地址");
            view.setBtnAddressManagerText("新增收货地址");
            view.setTvPhoneText("");
        } else {
            view.setBtnAddressManagerText("选择收货地址");

            // An address with no street text still shows the select prompt, yet the phone below is
            // taken from it anyway.
            if (EmptyUtils.isEmpty(address.getAddress())) {
                view.setTvUserNameText("");
                view.setTvShopAddressText("请选择收货地址");
            } else {
                view.setTvUserNameText(address.getUserName());
                // The province is prefixed only when present, e.g. province "A" and address "B"
                // show "AB".
                view.setTvShopAddressText(
                        (EmptyUtils.isEmpty(address.getProvince()) ? "" : address.getProvince()) + address.getAddress()
                );
            }
            view.setTvPhoneText(address.getMobile());
        }
    }

    /**
     * 处理activity回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择地址
        if (requestCode == 7) {
            // Request code 7 is the address picker. Only a returned non-null ShopAddressBean
            // replaces the address, so an OK result without one keeps the old address.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    ShopAddressBean backAddress = (ShopAddressBean) data.getSerializableExtra("ShopAddressBean");
                    if (backAddress != null) {
                        address = backAddress;
                        showAddress();
                    }
                }
            } else {
                //获取默认地址
                UserBean user = userModel.loadUserBean();
                // Any non-OK result asks for the default address again, or clears the address when
                // no user is logged in.
                if (user != null) {
                    view.getDefaultShopAddress(user.getId());
                } else {
                    address = null;
                    showAddress();
                }
            }
        }
    }

    /**
     * 提交订单
     *
     * @param remark 备注
     */
    @Override
    public void submitOrder(String remark) {
        if (address == null) {
            view.showMsg("请选择收货地址");
            return;
        }

        // remark must not be null, since length() is called on it; 31 characters is rejected and
        // 30 passes.
        if (remark.length() > 30) {
            view.showMsg("备注不能超过30个字符");
            return;
        }

        UserBean user = userModel.loadUserBean();
        if (user == null) {
            view.showMsg("请先登录账号");
            return;
        }

        // User and community are loaded at submit time, so changes made since init are used.
        CommunityBean community = userModel.loadCommunity();
        if (community == null) {
            view.showMsg("请先选择小区");
            return;
        }

        //提交数据
        view.submitOrder(user.getId(), community.getId(), goods, bussId, remark, address.getUserName(), address.getAddress(), address.getMobile(), corpId, 0);

    }

    /**
     * 设置地址
     */
    @Override
    public void setAddress(ShopAddressBean address) {
        this.address = address;
        showAddress();
    }

    /**
     * 支付方式改变
     */
    @Override
    public void onPayTypeChanged(int payType) {
        //设置支付方式
        if (payType == 1) {
            // payType 1 maps to index 0 with one icon, and every other value maps to index 1 with
            // the other icon.
            view.setImselet(R.mipmap.select_shop, 0);
        } else {
            view.setImselet(R.mipmap.selects_shop, 1);
        }
        //设置金额
        view.setTvAmout(amount, balance);
    }

    /**
     * 提交支付信息
     */
    @Override
    public void pay(String orderId) {
        // Sends the amount and subject read in init, not values returned with the order.
        view.toPay(orderId, bussId, amount, subject);
    }

}
