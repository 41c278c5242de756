package thwy.cust.android.ui.business;

import android.os.Bundle;
import android.support.annotation.Nullable;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * The goods of one channel. A shell for now: the title bar only.
 */
public class ChannelGoodsActivity extends BaseActivity {
    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String CHANNEL_NAME = "CHANNEL_NAME";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_shell);
    }
}
