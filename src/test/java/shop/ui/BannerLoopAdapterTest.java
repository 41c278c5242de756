/*
 * Checks BannerLoopAdapter's looping page count and position mapping, and the dot and forwarding
 * behaviour of IndicatorPageListener. The adapter is linked to CBLoopViewPager through
 * setViewPager before the pager receives it. The main looper is idled before the current item is
 * read.
 */
package shop.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

import thwy.cust.android.CallRecorder;
import thwy.cust.android.R;
import thwy.cust.android.view.customBanner.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerLoopAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    // pages show their real position and item
    private final CBViewHolderCreator<Holder<String>> pages = () -> new Holder<String>() {
        private TextView text;

        public View createView(Context context) {
            return text = new TextView(context);
        }

        public void UpdateUI(Context context, int position, String data) {
            text.setText(position + data);
        }
    };

    @Test
    public void loopsOverTheRealItems() {
        BannerLoopAdapter<String> adapter = new BannerLoopAdapter<>(pages, Arrays.asList("a", "b", "c", "d"));
        // Four items loop to a count of 1200, which is 300 rounds of the real list.
        assertEquals(1200, adapter.getCount());
        CBLoopViewPager pager = new CBLoopViewPager(activity);
        adapter.setViewPager(pager);
        pager.setAdapter(adapter);
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, pager.getCurrentItem());              // page 0 stands for page 4
        // Moving to the last page, 1199, lands on 1195, four pages earlier, which is the same real
        // item.
        pager.setCurrentItem(1199, false);
        assertEquals(1195, pager.getCurrentItem());           // the last for one round back

        FrameLayout container = new FrameLayout(activity);
        // Page 6 is real position 2 of the four items, so it shows item c.
        assertEquals("2c", ((TextView) adapter.instantiateItem(container, 6)).getText().toString());
        adapter.destroyItem(container, 6, container.getChildAt(0));
        assertEquals(0, container.getChildCount());
        // A null list still maps any position to 0.
        assertEquals(0, new BannerLoopAdapter<>(pages, null).toRealPosition(5));
        // With looping disabled, the count falls back to the four real items.
        adapter.setLoopEnabled(false);
        assertEquals(4, adapter.getCount());
    }

    @Test
    public void indicatorsFollowTheSelectedPage() {
        ArrayList<ImageView> dots = new ArrayList<>(Arrays.asList(new ImageView(activity), new ImageView(activity)));
        // The array lists the unselected image first and the selected image second.
        IndicatorPageListener listener = new IndicatorPageListener(dots, new int[]{R.mipmap.unselect_banner, R.mipmap.selected_banner});
        listener.onPageSelected(1);                            // no outside listener yet
        CallRecorder outside = new CallRecorder();
        listener.setExternalListener(outside.as(ViewPager.OnPageChangeListener.class));
        // After 0 is selected, the first dot shows the selected image and the other shows the
        // unselected one. Every event, including the scroll calls, reaches the outside listener
        // with its arguments.
        listener.onPageSelected(0);
        assertEquals(R.mipmap.selected_banner, shadowOf(dots.get(0).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.unselect_banner, shadowOf(dots.get(1).getDrawable()).getCreatedFromResId());
        listener.onPageScrolled(1, 0.5f, 9);
        listener.onPageScrollStateChanged(0);
        assertEquals("[onPageSelected[0], onPageScrolled[1, 0.5, 9], onPageScrollStateChanged[0]]", outside.calls.toString());
    }
}
