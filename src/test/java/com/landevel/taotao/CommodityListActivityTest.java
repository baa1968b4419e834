/*
 * Tests the goods list screen opened by a search from the main screen: switching the sort,
 * searching again from its box, list and grid styles, paging and pull to refresh, the cart icon on
 * each row, and the offline, signed-out and failing-server states. allGoods searches with an empty
 * term to get the full list. names gathers the name texts of the rows currently laid out, which
 * the sort and search checks compare.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static com.landevel.taotao.GoodsScreens.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.landevel.TestServer;
import com.landevel.fragment.CartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommodityListActivityTest {

    private MainActivity main;
    private CommodityListActivity list;

    private void allGoods() {
        main = GoodsScreens.main(true);
        // An empty search term lists all goods.
        list = GoodsScreens.search(main, "");
    }

    private RecyclerView rows() {
        return list.recyclerView.getRecyclerView();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Only child views, the rows currently laid out, are read, not every adapter item.
        for (int i = 0; i < rows().getChildCount(); i++) {
            names.addAll(texts(rows().getChildAt(i).findViewById(R.id.name)));
        }
        return names;
    }

    private void tap(int id, String first) {
        list.findViewById(id).performClick();
        // Waits until the given name heads the rows, which means the sorted load has come back.
        waitFor(() -> names().indexOf(first) == 0);
    }

    private void cartIcon(int row) {
        rows().getChildAt(row).findViewById(R.id.shopCart).performClick();
    }

    @Test
    public void sortsBySalesAndPriceBothWaysAndBack() {
        allGoods();
        assertEquals("红富士苹果", names().get(0));
        // A second tap on a sort header flips its direction: sales puts 洗衣液3kg and then 红富士苹果
        // first, price puts 海南香蕉 and then 金龙鱼花生油 first, and default brings back the starting
        // order.
        tap(R.id.hot_rel, "洗衣液3kg");
        tap(R.id.hot_rel, "红富士苹果");
        tap(R.id.price_rel, "海南香蕉");
        tap(R.id.price_rel, "金龙鱼花生油");
        tap(R.id.default_rel, "红富士苹果");
    }

    @Test
    public void theSearchBoxSearchesAgain() {
        list = GoodsScreens.search(GoodsScreens.main(true), "苹果");
        EditText box = (EditText) list.findViewById(R.id.content);
        assertEquals("苹果", box.getText().toString());
        assertEquals(asList("红富士苹果"), names());
        box.setText("牛奶");
        list.findViewById(R.id.search).performClick();
        waitFor(() -> names().equals(asList("纯牛奶250ml*12")));
        box.setText("");
        // Clearing the box and pressing the send action lists all goods again, ten on the first
        // page.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> rows().getAdapter().getItemCount() == 10);
    }

    @Test
    public void styleSwitchesBetweenListAndGrid() {
        allGoods();
        // List rows show the comment count and rating, while grid cells show only the name and the
        // price.
        assertTrue(texts(rows().getChildAt(0)).containsAll(asList("2条评价", "好评100%")));
        list.findViewById(R.id.style).performClick();
        // Waits both for the layout manager swap and for the new cells to be laid out.
        waitFor(() -> rows().getLayoutManager() instanceof GridLayoutManager && rows().getChildCount() > 0);
        assertEquals(asList("红富士苹果", "￥9.90"), texts(rows().getChildAt(0)));
        list.findViewById(R.id.style).performClick();
        waitFor(() -> texts(rows().getChildAt(0)).contains("2条评价"));
    }

    @Test
    public void scrollingPagesToTheEndAndPullingRefreshesPageOne() {
        allGoods();
        // A large scroll reaches the bottom and loads the next page: 10 rows plus 2 more make 12.
        rows().scrollBy(0, 100000);
        waitFor(() -> rows().getAdapter().getItemCount() == 12);
        // Scrolling again shows the more-progress view, which hides with no rows added and no
        // snackbar, so 12 is the end of the list.
        rows().scrollBy(0, 100000);
        assertEquals(View.VISIBLE, list.recyclerView.getMoreProgressView().getVisibility());
        waitFor(() -> list.recyclerView.getMoreProgressView().getVisibility() == View.GONE);
        assertEquals(12, rows().getAdapter().getItemCount());
        assertNull(GoodsScreens.snackbar(list));

        TestServer.get().find("goods", "id", 1).addProperty("goodsName", "红富士苹果(特价)");
        rows().scrollToPosition(0);
        SwipeRefreshLayout swipe = list.recyclerView.getSwipeToRefresh();
        swipe.setRefreshing(true);
        // setRefreshing does not call the listener, so the test calls the private listener field
        // the way a pull would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitFor(() -> !swipe.isRefreshing() && names().indexOf("红富士苹果(特价)") == 0);
        // A refresh reloads page one only, so the count drops from 12 to 10 and the renamed goods
        // comes first.
        assertEquals(10, rows().getAdapter().getItemCount());
    }

    @Test
    public void theCartIconAddsOneAndTheCartTabShowsIt() {
        TestServer.signIn();
        allGoods();
        CartFragment cart = GoodsScreens.tab(main, 2, CartFragment.class);
        // Row 1 is goods 2, and its new cart row belongs to the signed-in user 1.
        cartIcon(1);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TestServer.get().find("cart", "goodsId", 2).get("userId").getAsInt());
        // The cart tab, made before the tap, comes to list the added goods.
        waitFor(() -> texts(cart.getView()).contains("海南香蕉"));
        cartIcon(1);
        // A second tap on the same goods raises that cart row's num to 2.
        waitFor(() -> TestServer.get().find("cart", "goodsId", 2).get("num").getAsInt() == 2);
    }

    @Test
    public void offlineOrSignedOutTheListSaysSoAndRetries() {
        allGoods();
        cartIcon(0);
        waitFor(() -> "请登录".equals(GoodsScreens.snackbar(list)));
        TestServer.signIn();
        GoodsScreens.online(false);
        cartIcon(0);
        waitFor(() -> "请检查网络连接".equals(GoodsScreens.snackbar(list)));
        // Neither the signed-out tap nor the offline tap wrote a cart row.
        assertEquals(0, TestServer.get().table("cart").size());
        list.findViewById(R.id.price_rel).performClick();
        // A sort tapped while offline shows the no-network view instead of loading.
        assertEquals(View.VISIBLE, list.findViewById(R.id.stateNoNetwork).getVisibility());
        GoodsScreens.online(true);
        list.findViewById(R.id.stateNoNetwork).performClick();
        // The retry loads with the price sort chosen while offline, so 海南香蕉 comes first.
        waitFor(() -> names().indexOf("海南香蕉") == 0);
    }

    @Test
    public void errorStatusesSaySoOrShowTheErrorView() {
        TestServer.signIn();
        allGoods();
        TestServer.get().failing.add("/shop/cart/addCart.page");
        cartIcon(0);
        waitFor(() -> "服务器连接失败".equals(GoodsScreens.snackbar(list)));
        TestServer.get().failing.add("/shop/goods/getGoodsByType.page");
        list.findViewById(R.id.price_rel).performClick();
        // A failing list load shows the error view, while a failing cart add only shows a
        // snackbar.
        waitFor(() -> list.findViewById(R.id.stateError).getVisibility() == View.VISIBLE);
    }
}
