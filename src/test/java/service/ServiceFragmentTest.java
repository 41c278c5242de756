/*
 * Runs MainActivity's service tab against the ServerTestBase server and checks what the tab shows
 * and which screens its taps start. waitFor polls until the views reach the counts the server data
 * produce. Each getNextStartedActivity takes the next started Intent off Robolectric's queue, so
 * every tap is read right after it is made. The last test calls the presenter's page grouping
 * directly.
 */
package service;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.*;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.*;

import thwy.cust.android.R;
import thwy.cust.android.ServerTestBase;
import thwy.cust.android.bean.shop.ClassifyBean;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.business.MoreGoodsActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static thwy.cust.android.Ui.*;
import static thwy.cust.android.ui.business.MoreGoodsActivity.*;

public class ServiceFragmentTest extends ServerTestBase {

    /**
     * Counts the banner indicator dots, which grow from 2 to 3 when a banner is added.
     */
    private static int dots(MainActivity main) {
        return ((ViewGroup) main.findViewById(R.id.indicator_list)).getChildCount();
    }

    @Test
    public void serviceTabShowsClassifiesGoodsAndBannersAndOpensThem() {
        logIn("1001", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView pages = main.findViewById(R.id.service_type);
        RecyclerView goods = main.findViewById(R.id.rv_recommend_service);
        // The classifies fit on one page, and the tab shows that page with 4 items, 6 goods and 2
        // banner dots.
        waitFor(() -> pages.getChildCount() == 1 && goods.getChildCount() == 6 && dots(main) == 2);
        RecyclerView page = (RecyclerView) pages.getChildAt(0);
        waitFor(() -> page.getChildCount() == 4);

        goods.getChildAt(0).findViewById(R.id.item_layout).performClick();
        // The first goods item passes its type id, 101.
        assertEquals("101", shadowOf(main).getNextStartedActivity().getStringExtra("TYPE_ID"));
        page.getChildAt(0).performClick();
        Intent classify = shadowOf(main).getNextStartedActivity();
        // The first classify opens MoreGoodsActivity with type 0, second type 1 and name 生鲜果蔬, and
        // that screen then loads 5 goods.
        assertEquals("0 1 生鲜果蔬", classify.getStringExtra(TYPE_ID) + " " + classify.getStringExtra(SECOND_TYPE_ID)
                + " " + classify.getStringExtra(SECOND_TYPE_NAME));
        RecyclerView classGoods = Robolectric.buildActivity(MoreGoodsActivity.class, classify).setup().get().findViewById(R.id.rv_list);
        waitFor(() -> classGoods.getAdapter().getItemCount() == 5);
        click(main, R.id.iv_recommend_more);
        Intent more = shadowOf(main).getNextStartedActivity();
        // The more button opens the recommended list with shop state 5.
        assertEquals(5, more.getIntExtra(mShopState, 0));
        assertTrue(more.getBooleanExtra(IS_Recommend, false));

        // a pull down loads again
        JsonObject banner = new JsonObject();
        // The extra banner belongs to community 1, so a third dot is expected after the refresh.
        banner.addProperty("CommunityId", "1");
        server.list("Banners").add(banner);
        View refresh = main.findViewById(R.id.ml_fresh);
        // The y positions are 0, 500, 1000 and 1000, because Math.min(i, 2) * 500 stops growing
        // after the second move, giving a 1000 pixel pull at x 100.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 100, Math.min(i, 2) * 500, 0));
        }
        waitFor(() -> dots(main) == 3);
    }

    @Test
    public void answersAfterLeavingTheTabAreDropped() {
        logIn("1001", "1");
        MainActivity main;
        // The activity is built and switched to the second tab while this thread holds the
        // server's monitor, so server code synchronized on the same object can answer only after
        // the service tab has been left.
        synchronized (server) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewGroup tabs = main.findViewById(R.id.ll_tabs);
            tabs.getChildAt(1).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        settle();
        // After settle lets the late answers arrive, the service goods list must be absent.
        assertNull(main.findViewById(R.id.rv_recommend_service));
    }

    @Test
    public void presenterPagesClassifiesByEight() {
        // Only groupIntoPages is called here, so no view is passed.
        ServicePresenter presenter = new ServicePresenter(null);
        List<ClassifyBean> list = Collections.nCopies(16, new ClassifyBean());
        // 16 items in pages of 8 make two full pages, 9 items leave one on the second page, and 4
        // items fit on one page. A page size of 0 or an empty list gives null.
        assertEquals(8, presenter.groupIntoPages(list, 8).get(1).size());
        assertEquals(2, presenter.groupIntoPages(list, 8).size());
        assertEquals(1, presenter.groupIntoPages(list.subList(0, 9), 8).get(1).size());
        assertEquals(1, presenter.groupIntoPages(list.subList(0, 4), 8).size());
        assertNull(presenter.groupIntoPages(list, 0));
        assertNull(presenter.groupIntoPages(list.subList(0, 0), 8));
    }
}
