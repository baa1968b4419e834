/*
 * Tests MyAccountActivity, opened from the account tab with transactions seeded through
 * FromAccountTab's add. The first test expects a balance row followed by the transactions, the one
 * added last first, and then a manual refresh that picks up a newly added one. The second starts
 * with no active network and expects the no-network view. It retries with the network restored,
 * then pages through twelve transactions.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static com.landevel.taotao.FromAccountTab.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @Test
    public void showsBalanceAndTransactions() {
        add("trans", "transType", "1", "transAmount", "30.00");
        add("trans", "transType", "2", "transAmount", "50.00");
        MyAccountActivity activity = open(R.id.my_account, MyAccountActivity.class);
        SuperRecyclerView list = activity.recyclerView;
        // Three rows: the balance at position 0, then the two transactions.
        waitFor(() -> rows(list) == 3);
        assertEquals("200.00", text(list, 0, R.id.money));
        assertEquals("充值", text(list, 1, R.id.name));
        assertEquals("+  50.00", text(list, 1, R.id.money));
        assertEquals("购物", text(list, 2, R.id.name));
        assertEquals("— 30.00", text(list, 2, R.id.money));

        add("trans", "transType", "3", "transAmount", "20.00");
        SwipeRefreshLayout swipe = list.getSwipeToRefresh();
        swipe.setRefreshing(true);
        // setRefreshing alone does not call the listener, so it is read from the mListener field
        // and called directly. The wait passes once refreshing has stopped and a fourth row is in.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitFor(() -> !swipe.isRefreshing() && rows(list) == 4);
    }

    @Test
    public void pagesRetriesWithoutNetworkAndReloads() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (int i = 1; i <= 12; i++) {
            add("trans", "transType", "4", "transAmount", i + ".00");
        }
        MyAccountActivity activity = open(R.id.my_account, MyAccountActivity.class);
        SuperRecyclerView list = activity.recyclerView;
        View noNetwork = activity.findViewById(R.id.stateNoNetwork);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        noNetwork.performClick();
        // Twelve transactions first give 11 rows, the balance plus ten. Reaching row 10 is
        // expected to load the remaining two, for 13.
        waitFor(() -> rows(list) == 11);
        row(list, 10);
        waitFor(() -> rows(list) == 13);
        assertEquals("退款", text(list, 12, R.id.name));
        assertEquals("+  1.00", text(list, 12, R.id.money));
        waitFor(() -> activity.loading);

        row(list, 0).findViewById(R.id.withdraw).performClick();
        // Withdraw starts an activity for a result. Answering it with code 0 and no data must
        // reload the list from its first page.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 0, null);
        waitFor(() -> rows(list) == 11);
        row(list, 10);
        waitFor(() -> rows(list) == 13);
    }
}
