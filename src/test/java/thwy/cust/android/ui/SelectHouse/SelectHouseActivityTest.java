/*
 * Opens SelectHouseActivity for community 2 and taps its third house. The first time no one is
 * logged in, so the answer is a login prompt. Logged in as 1002, the binding is saved both locally
 * and on the server, and the screen answers with the community id. Choosing the same house again
 * after clearing the local copy restores that copy and adds no second server binding.
 */
package thwy.cust.android.ui.SelectHouse;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import thwy.cust.android.R;
import thwy.cust.android.ServerTestBase;
import thwy.cust.android.model.User.UserModel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static thwy.cust.android.Ui.*;

public class SelectHouseActivityTest extends ServerTestBase {

    /** Taps the third house of community 2, opened as SelectCityActivity's house mode does. */
    private static Activity bindThird() {
        Activity activity = Robolectric.buildActivity(SelectHouseActivity.class,
                new Intent().putExtra("communityId", "2")).setup().get();
        ListView houses = activity.findViewById(R.id.lv_house);
        // The list loads asynchronously, so position 2 exists only once all three rows have
        // arrived.
        waitFor(() -> houses.getCount() == 3);
        assertEquals("B座301", houses.getItemAtPosition(2));
        shadowOf(houses).performItemClick(2);
        return activity;
    }

    @Test
    public void bindsChosenHouseAndAnswersCommunity() {
        bindThird();
        assertEquals("请先登录", toast());
        logIn("1002", null);
        Activity activity = bindThird();
        waitFor(activity::isFinishing);
        assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("CommunityId"));
        assertEquals("203", new UserModel().loadHousesBean().getRoomID());
        assertFalse(server.all("Bindings", "RoomID", "203").isEmpty());
        // the house already bound can be chosen again
        new UserModel().deleteAllHousesBean();
        // With the local house cleared, the repeat bind goes through the server's already-bound
        // answer yet still stores room 203 locally.
        Activity again = bindThird();
        waitFor(again::isFinishing);
        assertEquals("您已绑定该房屋", toast());
        assertEquals("203", new UserModel().loadHousesBean().getRoomID());
        assertEquals(1, server.all("Bindings", "RoomID", "203").size());
    }
}
