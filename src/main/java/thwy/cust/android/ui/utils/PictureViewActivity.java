/*
 * Shows a picture file full screen, decoded scaled down so its longer side is at most 1280 px, and
 * closes on a tap.
 */
package thwy.cust.android.ui.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.BitmapUtils;

/**
 * Shows the image file of the extra "Path" full screen; a tap closes it.
 */
public class PictureViewActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_view);
        ImageView image = findViewById(R.id.iv_picture);
        // A file that cannot be opened or decoded gives a null bitmap, leaving the view empty.
        image.setImageBitmap(BitmapUtils.decodeSampledFile(getIntent().getStringExtra("Path")));
        image.setOnClickListener(v -> finish());
    }
}
