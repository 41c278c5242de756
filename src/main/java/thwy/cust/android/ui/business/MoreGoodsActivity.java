package thwy.cust.android.ui.business;

import android.os.Bundle;
import android.support.annotation.Nullable;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * Goods of a class, or the recommended goods. A shell for now: the title bar only.
 */
public class MoreGoodsActivity extends BaseActivity {
    public static final String TYPE_ID = "TYPE_ID";
    public static final String SECOND_TYPE_ID = "SECOND_TYPE_ID";
    public static final String SECOND_TYPE_NAME = "SECOND_TYPE_NAME";
    public static final String IS_Recommend = "IS_Recommend";
    public static final String IS_BaoPin = "IS_BaoPin";
    public static final String mShopState = "mShopState";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_shell);
    }
}
