/*
 * Opens through startActivity, which puts a Serializable PictureConfig into the intent; onCreate
 * reads it back and builds a pager whose pages are ImageViews made on demand. Each page is tagged
 * with its position so saveCurrent can find the page being shown, and a counter text follows page
 * changes. The save button, shown only when the config asks for it, writes the current image's
 * bitmap to a file named by the current time.
 */
package thwy.cust.android.view.PictureViewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.utils.BitmapFileUtils;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.ImageUtils;

/**
 * Full-screen pager over the images of a PictureConfig; a tap on an image closes it.
 */
public class ImagePagerActivity extends BaseActivity {
    private static final String CONFIG = "PictureConfig";
    private PictureConfig config;
    private ViewPager pager;
    private TextView numberText;

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(CONFIG, config);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        // The config arrives deserialized from the intent, so changes made to it here never reach
        // the caller's object.
        config = (PictureConfig) getIntent().getSerializableExtra(CONFIG);
        pager = (ViewPager) findViewById(R.id.vp_images);
        numberText = (TextView) findViewById(R.id.tv_number);
        View saveButton = findViewById(R.id.tv_save);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // whole test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                // The position tag lets saveCurrent find the shown page with findViewWithTag; an
                // Integer tag matches by equals.
                image.setTag(position);
                image.setOnClickListener(v -> finish());
                ImageUtils.displayImage(ImagePagerActivity.this, config.images.get(position), image, config.placeHolder);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages outside the pager's kept range are removed here and rebuilt by
                // instantiateItem when they come back, so their images load again.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
        pager.setCurrentItem(config.position);
        // Called directly because the page listener hears nothing when setCurrentItem doesn't
        // change the page, as when position is 0.
        showNumber(config.position);
        numberText.setVisibility(config.showNumber ? View.VISIBLE : View.GONE);
        saveButton.setVisibility(config.needDownload ? View.VISIBLE : View.GONE);
        saveButton.setOnClickListener(v -> saveCurrent());
    }

    private void showNumber(int position) {
        // Position is 0-based: the first of five images shows "1/5".
        numberText.setText((position + 1) + "/" + config.images.size());
    }

    /** Saves the shown image as a JPEG under the app's pictures, in the config's folder. */
    private void saveCurrent() {
        ImageView image = (ImageView) pager.findViewWithTag(pager.getCurrentItem());
        Drawable drawable = image == null ? null : image.getDrawable();
        // A page whose image hasn't arrived yet holds no BitmapDrawable, so there is nothing to
        // save.
        if (!(drawable instanceof BitmapDrawable)) {
            Toast.makeText(this, "图片未加载完成", Toast.LENGTH_SHORT).show();
            return;
        }
        // The file name is the time in yyyyMMddHHmmss, since getTimeStamp falls back to that
        // pattern when given an empty one.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                config.downloadPath + File.separator + DateUtils.getTimeStamp("") + ".jpg");
        boolean saved = BitmapFileUtils.saveBitmap(file.getAbsolutePath(), ((BitmapDrawable) drawable).getBitmap());
        Toast.makeText(this, saved ? "已保存到" + file.getAbsolutePath() : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
