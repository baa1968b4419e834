/*
 * Helpers for tests that reach the goods screens from the app's start. main builds the main
 * screen, optionally with the stores table emptied, and waits until the home tab has a shop id or
 * shows that no store is near. tab clicks a tab and returns the fragment of the given type; search
 * types a keyword on the category tab, then starts the goods list and waits for rows. next starts
 * whichever screen an activity asked for, texts gathers visible text, and online switches the
 * shadow network state.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.landevel.TestServer;
import com.landevel.fragment.CategoryFragment;
import com.landevel.util.MyApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The goods screens reached from the app's start, and what they show. */
public final class GoodsScreens {

    /** The main screen as the guide opens it, once the home tab has its store or found none. */
    public static MainActivity main(boolean stores) {
        JsonArray table = TestServer.get().table("stores");
        // Without stores, the table is emptied on the test server before the screen starts, so the
        // home tab finds none.
        while (!stores && table.size() > 0) {
            table.remove(0);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Either outcome ends the wait: a shop id above 0, or the no-store text among the visible
        // texts.
        waitFor(() -> MyApplication.getInstance().getShopId() > 0 || texts(main.getWindow().getDecorView()).contains("无附近门店"));
        return main;
    }

    public static <T extends Fragment> T tab(MainActivity main, int pos, Class<T> type) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(pos).performClick();
        // Takes the first attached fragment of the type; get fails if none is attached after the
        // click.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    /** The goods list of a search from the category tab. */
    public static CommodityListActivity search(MainActivity main, String keyword) {
        View tab = tab(main, 1, CategoryFragment.class).getView();
        ((TextView) tab.findViewById(R.id.content)).setText(keyword);
        tab.findViewById(R.id.search).performClick();
        CommodityListActivity list = next(main, CommodityListActivity.class);
        // Waiting until the list shows a row means the search results have arrived.
        waitFor(() -> list.recyclerView.getRecyclerView().getChildCount() > 0);
        return list;
    }

    /** Starts the screen that the activity asked for. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the shown text views under a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible adds nothing, and neither do its children, since the loop
        // condition also checks visibility; invisible and gone views are skipped alike.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    public static String snackbar(Activity activity) {
        return TestServer.snackbar(activity);
    }

    public static void online(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the state on the shadow of the current active network info, so code that checks
        // connectivity sees it as connected or not.
        shadowOf(manager.getActiveNetworkInfo()).setConnectionStatus(online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }
}
