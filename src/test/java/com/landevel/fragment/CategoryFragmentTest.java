/*
 * Checks the category tab, tab index 1 of the main screen: top categories on the left, their
 * sub-categories on the right, opening a sub-category's goods list, the missing-store message,
 * keyword search, and recovery from being offline or from a server error through the retry panels.
 * Setup goes through GoodsScreens, and open stores the activity and the tab view that every helper
 * reads.
 */
package com.landevel.fragment;

import static com.landevel.TestServer.waitFor;
import static com.landevel.taotao.GoodsScreens.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.landevel.TestServer;
import com.landevel.taotao.CommodityListActivity;
import com.landevel.taotao.GoodsScreens;
import com.landevel.taotao.MainActivity;
import com.landevel.taotao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    private MainActivity main;
    private View tab;

    private void open(MainActivity main) {
        this.main = main;
        tab = GoodsScreens.tab(main, 1, CategoryFragment.class).getView();
    }

    private RecyclerView list(int id) {
        return (RecyclerView) tab.findViewById(id);
    }

    /**
     * Waits until the right list shows name, then clicks the first child of the inner list in the
     * right list's cell at pos; pos and name must refer to the same cell.
     */
    private void cell(int pos, String name) {
        waitFor(() -> texts(list(R.id.recyclerView1)).contains(name));
        ((RecyclerView) list(R.id.recyclerView1).getChildAt(pos).findViewById(R.id.recyclerView)).getChildAt(0).performClick();
    }

    @Test
    public void categoriesShowTheirSubCategoriesWhichOpenTheirGoods() {
        open(GoodsScreens.main(true));
        // Four texts in the right list mean the first category has loaded.
        waitFor(() -> texts(list(R.id.recyclerView1)).size() == 4);
        assertEquals(asList("生鲜", "粮油", "酒水零食", "日用"), texts(list(R.id.recyclerView0)));
        assertEquals(asList("水果", "水果", "肉禽蛋", "肉禽蛋"), texts(list(R.id.recyclerView1)));
        // Picks the third top category, 酒水零食, whose sub-categories replace the right list.
        list(R.id.recyclerView0).getChildAt(2).performClick();
        cell(1, "休闲零食");
        assertEquals(asList("饮料", "牛奶饮料", "零食", "休闲零食"), texts(list(R.id.recyclerView1)));
        // The click must have started the goods list screen; that screen is then built and awaited
        // until its goods arrive.
        CommodityListActivity goods = GoodsScreens.next(main, CommodityListActivity.class);
        waitFor(() -> texts(goods.findViewById(R.id.recyclerView)).contains("巧克力威化"));
        assertEquals(2, ((RecyclerView) goods.findViewById(android.R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void withoutAStoreASubCategorySaysSo() {
        open(GoodsScreens.main(false));
        // GoodsScreens.main(false) gives no store, so the click only shows a snackbar and starts
        // nothing.
        cell(0, "水果");
        waitFor(() -> "没有店铺信息".equals(GoodsScreens.snackbar(main)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void searchSendsTheKeywordAndEmptiesTheBox() {
        open(GoodsScreens.main(true));
        EditText box = (EditText) tab.findViewById(R.id.content);
        box.setText("香蕉");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Sending the keyword clears the box and starts a screen with the keyword as its extra.
        assertEquals("", box.getText().toString());
        assertEquals("香蕉", shadowOf(main).getNextStartedActivity().getStringExtra("keyword"));
    }

    @Test
    public void offlineTheTabAndACategorySwitchOfferARetry() {
        // Offline before the tab opens, the no-network panel shows, and clicking it once online
        // again loads the lists.
        GoodsScreens.online(false);
        open(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.stateNoNetwork).getVisibility());
        GoodsScreens.online(true);
        tab.findViewById(R.id.stateNoNetwork).performClick();
        waitFor(() -> texts(list(R.id.recyclerView1)).contains("肉禽蛋"));

        GoodsScreens.online(false);
        // Going offline again and then switching category shows the separate internet panel, whose
        // own button retries.
        list(R.id.recyclerView0).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.internet).getVisibility());
        GoodsScreens.online(true);
        tab.findViewById(R.id.internet).findViewById(R.id.exception_button).performClick();
        waitFor(() -> texts(list(R.id.recyclerView1)).contains("米面粮油"));
    }

    @Test
    public void aGroupWithoutSubCategoriesShowsNoEarlierOnes() {
        open(GoodsScreens.main(true));
        waitFor(() -> texts(list(R.id.recyclerView1)).size() == 4);
        // Removes the category list of the first child of top category 2 on the server, so that
        // group arrives with no sub-categories; the right list must then hold only 米面粮油, with
        // nothing left from the category shown before.
        TestServer.get().find("categories", "id", 2).getAsJsonArray("children").get(0).getAsJsonObject().remove("category");
        list(R.id.recyclerView0).getChildAt(1).performClick();
        waitFor(() -> texts(list(R.id.recyclerView1)).contains("米面粮油"));
        assertEquals(asList("米面粮油"), texts(list(R.id.recyclerView1)));
    }

    @Test
    public void anErrorStatusShowsTheFailurePanelThatRetries() {
        open(GoodsScreens.main(true));
        waitFor(() -> texts(list(R.id.recyclerView1)).size() == 4);
        // An error status from the category endpoint must show the failure panel; clearing failing
        // lets the panel's button reload.
        TestServer.get().failing.add("/shop/basic/goodsType.page");
        list(R.id.recyclerView0).getChildAt(1).performClick();
        waitFor(() -> tab.findViewById(R.id.failure).getVisibility() == View.VISIBLE);
        TestServer.get().failing.clear();
        tab.findViewById(R.id.failure).findViewById(R.id.exception_button).performClick();
        waitFor(() -> texts(list(R.id.recyclerView1)).contains("米面粮油"));
    }
}
