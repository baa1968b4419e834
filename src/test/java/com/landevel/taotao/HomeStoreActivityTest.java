/*
 * Tests the store list opened from the home screen's market entry and the store detail opened from
 * a row. Rows show a store's name, hours and phone; the detail shows the name and the labelled
 * hours, and tapping the phone dials it. The second test edits stores on the test server before
 * the list loads, to check hours that are missing or are a single text.
 */
package com.landevel.taotao;

import static com.landevel.fragment.HomeFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landevel.TestServer;
import com.landevel.fragment.HomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeStoreActivityTest {

    @Test
    public void marketListsTheStoresWhoseDetailDialsItsPhone() throws Exception {
        MainActivity main = HomeFragmentTest.startHome();
        HomeFragmentTest.home(main).findViewById(R.id.home_market).performClick();
        // The home screen starts the list for a result, so its intent is taken from the
        // started-for-result record.
        HomeStoreActivity market = Robolectric.buildActivity(HomeStoreActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = (RecyclerView) market.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = NearStoreActivityTest.row(list, 2);
        assertEquals("淘淘超市(滨江店)", text(row, R.id.name));
        // Hours show as opening and closing times joined by a long dash; the detail adds the hours
        // label in front.
        assertEquals("7:30——22:30", text(row, R.id.time));
        assertEquals("电话：057188001003", text(row, R.id.phone));

        row.performClick();
        HomeStoreDetailActivity detail = Robolectric.buildActivity(HomeStoreDetailActivity.class,
                shadowOf(market).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("淘淘超市(滨江店)", text(screen, R.id.name));
        assertEquals("营业时间：7:30——22:30", text(screen, R.id.openTime));
        detail.findViewById(R.id.phone).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals("tel:057188001003", dial.getDataString());
    }

    @Test
    public void hoursWithoutTwoPartsShowAsGiven() throws Exception {
        // Store 2 loses its hours and store 3 gets a text without the dash; the test expects them
        // as the second and third rows.
        TestServer.get().find("stores", "id", 2).remove("openTime");
        TestServer.get().find("stores", "id", 3).addProperty("openTime", "全天营业");
        MainActivity main = HomeFragmentTest.startHome();
        HomeFragmentTest.home(main).findViewById(R.id.home_market).performClick();
        HomeStoreActivity market = Robolectric.buildActivity(HomeStoreActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = (RecyclerView) market.findViewById(R.id.recyclerView);
        // Missing hours show as an empty text rather than failing.
        assertEquals("", text(NearStoreActivityTest.row(list, 1), R.id.time));
        View row = NearStoreActivityTest.row(list, 2);
        assertEquals("全天营业", text(row, R.id.time));
        row.performClick();
        HomeStoreDetailActivity detail = Robolectric.buildActivity(HomeStoreDetailActivity.class,
                shadowOf(market).getNextStartedActivity()).setup().get();
        // The one-part text also reaches the detail unchanged, after the label.
        assertEquals("营业时间：全天营业", text(detail.getWindow().getDecorView(), R.id.openTime));
    }
}
