/*
 * Exercises SelectCityActivity's entry modes through its real views. The first test fakes a
 * location fix and a geocoder answer, logs in, and lets MainActivity start the selector. It then
 * walks city, community, back, another city and another community, and hands the result back to
 * MainActivity to check which community is saved. The second test covers select mode, which
 * answers with a city, and house mode, which opens a house screen and passes on its CommunityId.
 */
package thwy.cust.android.ui.SelectCity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.*;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.*;

import thwy.cust.android.R;
import thwy.cust.android.ServerTestBase;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.utils.LocationHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static thwy.cust.android.Ui.*;

public class SelectCityActivityTest extends ServerTestBase {

    /**
     * Looks only in the owner's own class, so inherited fields are not found, and an absent name
     * throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static SelectCityActivity open(Intent intent) {
        return Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
    }

    /** The first row of the list showing that name. */
    private static View row(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Scans only the children that are laid out, so rows scrolled off screen are never found;
        // callers wait until the row appears.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private static void tap(Activity activity, String name) {
        waitFor(() -> row(activity, name) != null);
        row(activity, name).performClick();
    }

    @Test
    public void mainChoosesCommunityThroughCitiesAndSavesIt() throws Exception {
        // the device is in 西安: a last known fix that the location stand-in's geocoder names
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(1);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("西安");
        LocationHelper.getInstance().release();
        // The geocoder is reached through the helper's private client field and primed before any
        // activity starts, so the first lookup finds the address.
        shadowOf((Geocoder) field(field(LocationHelper.getInstance(), "client"), "geocoder"))
                .setFromLocation(Collections.singletonList(address));

        logIn("1001", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity starts the selector by itself after login; the captured intent both opens
        // the selector and later carries its result back.
        Intent select = shadowOf(main).getNextStartedActivity();
        SelectCityActivity activity = open(select);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // the located city: the one row under the first heading, before the manual 西安
        waitFor(() -> list.getChildCount() > 1 && row(activity, "西安") == list.getChildAt(1));
        list.getChildAt(1).performClick();
        tap(activity, "曲江花园");
        // Back returns from the community list to the city list; only the last community chosen is
        // what the result carries.
        click(activity, R.id.btn_back);
        tap(activity, "成都");
        tap(activity, "锦江名苑");

        // Handing the selector's result intent to MainActivity is what triggers the save that
        // UserModel reads below.
        shadowOf(main).receiveResult(select, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals("锦江名苑", new UserModel().loadCommunity().getCommName());
    }

    @Test
    public void selectModeAnswersCityAndHouseModeOpensHouses() {
        SelectCityActivity activity = open(new Intent().putExtra(SelectCityActivity.IsSelect, true));
        tap(activity, "重庆");
        assertEquals("重庆", shadowOf(activity).getResultIntent().getStringExtra("City"));

        activity = open(new Intent().putExtra(SelectCityActivity.IsSelectHouse, true));
        tap(activity, "成都");
        tap(activity, "阳光花园");
        Intent house = shadowOf(activity).getNextStartedActivity();
        // House mode passes the chosen community's id on to the house screen, here 1 for 阳光花园.
        assertEquals("1", house.getStringExtra("communityId"));
        // The house screen's result is forwarded unchanged as the selector's own result.
        shadowOf(activity).receiveResult(house, Activity.RESULT_OK, new Intent().putExtra("CommunityId", "1"));
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("CommunityId"));
    }
}
