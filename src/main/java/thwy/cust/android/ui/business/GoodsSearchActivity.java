package thwy.cust.android.ui.business;

import android.os.Bundle;
import android.support.annotation.Nullable;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * Goods search, inside one channel when IsChannel is true. A shell for now: the title bar only.
 */
public class GoodsSearchActivity extends BaseActivity {
    public static final String IsChannel = "IsChannel";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_shell);
    }
}
