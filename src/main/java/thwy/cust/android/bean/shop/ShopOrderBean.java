/*
 * Holds one order as parsed from JSON: identity, store, money, status flags, delivery tracking and
 * its goods lines in Details. Only Amount and CouponSum have setters, so those two are the values
 * code may change after parsing; the rest stay as read.
 */
package thwy.cust.android.bean.shop;

import java.io.Serializable;
import java.util.List;

/**
 * An order of the user's; travels to the evaluation screen as an intent extra.
 */
public class ShopOrderBean implements Serializable {
    private String Id;
    private String OrderId;
    private String ReceiptSign;
    private String ReceiptDate;
    private int CorpId;
    private String BussId;
    private String BussName;
    private double Amount;
    private double CouponSum;
    /**
     * The pay, deliver, receive and evaluated states are Strings and are compared as text, while
     * IsEevaluate below is an int; the two evaluation fields are read separately.
     */
    private String IsPay;
    private String IsDeliver;
    private String IsReceive;
    private String IsEvaluated;
    private int IsEevaluate;
    private String Express;
    private String ExpressNum;
    /**
     * Every element is a ShopOrderItemBean, which is also Serializable, so the order can be
     * written whole, lines included, into an Intent.
     */
    private List<ShopOrderItemBean> Details;

    public String getId() {
        return Id;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getReceiptSign() {
        return ReceiptSign;
    }

    public String getReceiptDate() {
        return ReceiptDate;
    }

    public int getCorpId() {
        return CorpId;
    }

    public String getBussId() {
        return BussId;
    }

    public String getBussName() {
        return BussName;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        this.Amount = amount;
    }

    public double getCouponSum() {
        return CouponSum;
    }

    public void setCouponSum(double couponSum) {
        this.CouponSum = couponSum;
    }

    public String getIsPay() {
        return IsPay;
    }

    public String getIsDeliver() {
        return IsDeliver;
    }

    public String getIsReceive() {
        return IsReceive;
    }

    public String getIsEvaluated() {
        return IsEvaluated;
    }

    public int getIsEevaluate() {
        return IsEevaluate;
    }

    public String getExpress() {
        return Express;
    }

    public String getExpressNum() {
        return ExpressNum;
    }

    public List<ShopOrderItemBean> getDetails() {
        return Details;
    }
}
