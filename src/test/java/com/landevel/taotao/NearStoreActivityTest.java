/*
 * Tests the store picker that the home tab's address field starts for a result. The picker is
 * built from the intent the home screen actually sent, a row in it is clicked, and the picker's
 * result is handed back to the main activity with receiveResult. The test then checks the home
 * address, the application's shop id and the reloaded goods grid. Device coordinates are passed
 * through system properties, which are cleared in a finally block.
 */
package com.landevel.taotao;

import static com.landevel.fragment.HomeFragmentTest.home;
import static com.landevel.fragment.HomeFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landevel.TestServer;
import com.landevel.fragment.HomeFragmentTest;
import com.landevel.util.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearStoreActivityTest {

    /**
     * The list is measured and laid out in a 1000 by 2000 box so that view holders get bound.
     * findViewHolderForAdapterPosition returns null for an unbound position, and reading its
     * itemView would then throw.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static NearStoreActivity open(MainActivity main) {
        home(main).findViewById(R.id.address).performClick();
        // The picker is built from the intent the address click sent, so it gets the same extras
        // the home screen passes.
        Intent sent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(NearStoreActivity.class, sent).setup().get();
    }

    /** The map from the map button of a store in the store choice. */
    static Intent mapOf(int position) throws Exception {
        NearStoreActivity choice = open(HomeFragmentTest.startHome());
        row((RecyclerView) choice.findViewById(R.id.recyclerView), position).findViewById(R.id.goStore).performClick();
        return shadowOf(choice).getNextStartedActivity();
    }

    @Test
    public void pickedStoreShowsOnHomeAndReloadsTheFirstPageOfGoods() throws Exception {
        MainActivity main = HomeFragmentTest.startHome();
        View home = home(main);
        // The grid is first scrolled to 9 goods. The later wait for exactly 6 then shows that
        // changing the store reset the goods to their first page.
        HomeFragmentTest.scrollToEnd(home, 9);
        NearStoreActivity choice = open(main);
        RecyclerView list = (RecyclerView) choice.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("淘淘超市(文三路店)", text(row(list, 0), R.id.name));
        row(list, 1).findViewById(R.id.goHome).performClick();
        assertTrue(choice.isFinishing());

        // Passes the finished picker's result code and intent back to the main activity,
        // completing the round trip that started it for a result.
        shadowOf(main).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        TestServer.waitFor(() -> HomeFragmentTest.grid(home).getAdapter().getItemCount() == 6);
        assertEquals("淘淘超市(武林店)", text(home, R.id.address));
        assertEquals(2, MyApplication.getInstance().getShopId());
        // Reopening the picker after choosing row 1 lists the chosen store first, matching shop id
        // 2.
        assertEquals("淘淘超市(武林店)", text(row((RecyclerView) open(main).findViewById(R.id.recyclerView), 0), R.id.name));
    }

    @Test
    public void nearestStoreByDistanceIsShownAndListedFirst() throws Exception {
        // These coordinates place the device nearest one store, which the home screen picks and
        // the picker lists first. Clearing them in finally keeps later tests in the same JVM at
        // the default location.
        System.setProperty("taotao.lon", "120.2");
        System.setProperty("taotao.lat", "30.21");
        try {
            MainActivity main = HomeFragmentTest.startHome();
            assertEquals("淘淘超市(滨江店)", text(home(main), R.id.address));
            RecyclerView list = (RecyclerView) open(main).findViewById(R.id.recyclerView);
            assertEquals("淘淘超市(滨江店)", text(row(list, 0), R.id.name));
            assertEquals("淘淘超市(文三路店)", text(row(list, 1), R.id.name));
        } finally {
            System.clearProperty("taotao.lon");
            System.clearProperty("taotao.lat");
        }
    }
}
