/*
 * Holds order counts as Gson reads them.
 */
package thwy.cust.android.bean.shop;

/**
 * Counts of the user's orders waiting for payment, receipt and evaluation.
 */
public class OrderCountBean {
    private int IsPay;
    private int IsReceive;
    /**
     * Each count reads 0 when its key is missing.
     */
    private int Evaluation;

    public int getIsPay() {
        return IsPay;
    }

    public int getIsReceive() {
        return IsReceive;
    }

    public int getEvaluation() {
        return Evaluation;
    }
}
