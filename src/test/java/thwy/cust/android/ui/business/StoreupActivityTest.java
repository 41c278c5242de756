/*
 * Checks the collections list. The left part of the first row opens its goods page in
 * AgreementActivity with a url that names the item, and the right part deletes the item only after
 * the alert is confirmed.
 */
package thwy.cust.android.ui.business;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import thwy.cust.android.R;
import thwy.cust.android.ui.About.AgreementActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StoreupActivityTest extends BusinessTestBase {

    @Test
    public void firstPageOpensGoodsPageAndDeletesAfterAsking() {
        login();
        StoreupActivity activity = Robolectric.buildActivity(StoreupActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_storeup);
        waitFor(() -> list.getCount() == 5);
        row(list, 0).findViewById(R.id.item_left).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("水电维修"));

        row(list, 0).findViewById(R.id.item_right_txt).performClick();
        // Tapping delete only asks: the count stays at five until the dialog's positive button is
        // pressed.
        assertEquals(5, list.getCount());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getCount() == 4);
        // ResourcesID 114 is the item in the first row.
        assertNull(server.find("StoreUps", "ResourcesID", "114"));
    }
}
