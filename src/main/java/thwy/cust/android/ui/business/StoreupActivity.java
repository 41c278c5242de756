package thwy.cust.android.ui.business;

import android.os.Bundle;
import android.support.annotation.Nullable;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * The user's favourites. A shell for now: the title bar only.
 */
public class StoreupActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_shell);
    }
}
