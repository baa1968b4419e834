/*
 * Tests the full-cut promotion screen opened from the home screen: its list of promoted goods, a
 * row that opens the goods detail, and a row's cart button. Shared PromoScreens helpers open the
 * screen, close and reopen the store, and wait for views and texts. A closed store or a failing
 * list address shows an error view whose tap loads the list again. Cart taps ask for sign-in when
 * signed out and report a failing cart call.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static com.landevel.taotao.PromoScreens.row;
import static com.landevel.taotao.PromoScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.landevel.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullDescActivityTest {

    @Test
    public void fullCutListShowsPromotionGoodsAndOpensDetail() {
        // A single comment with score 1 on goods 3 gives the first row one comment and a good rate
        // of 0%, so that score does not count as good.
        TestServer.get().table("comments").add(OrderSteps.json("{goodsId:3,score:1}"));
        FullDescActivity screen = PromoScreens.openFromHome(R.id.amountDesc, FullDescActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        View row = row(list, 0);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("赣南脐橙", text(row, R.id.name));
        assertEquals("￥12.80", text(row, R.id.price));
        assertEquals("1条评价 好评0%", text(row, R.id.commentCount) + " " + text(row, R.id.value));
        row.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the goods id of the row, which is 3 for the first row.
        assertEquals(3, detail.getIntExtra("id", 0));
    }

    @Test
    public void cartButtonAddsTheGoodsToTheCart() {
        TestServer.signIn();
        FullDescActivity screen = PromoScreens.openFromHome(R.id.amountDesc, FullDescActivity.class);
        row((RecyclerView) screen.findViewById(R.id.recyclerView), 1).findViewById(R.id.shopCart).performClick();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second row is goods 6; a signed-in tap adds one of it to user 1's cart.
        JsonObject line = TestServer.get().find("cart", "goodsId", 6);
        assertEquals(1, line.get("userId").getAsInt());
        assertEquals(1, line.get("num").getAsInt());
    }

    @Test
    public void closedStoreShowsRetryAndCartAsksForLogin() {
        MainActivity main = PromoScreens.home();
        JsonObject store = PromoScreens.closeStore();
        FullDescActivity screen = PromoScreens.open(main, main.findViewById(R.id.amountDesc), FullDescActivity.class);
        View error = screen.findViewById(R.id.stateError);
        PromoScreens.waitVisible(error);
        // The store is reopened before the error view is tapped, so the retry loads the list and a
        // row exists to tap.
        PromoScreens.reopen(store);
        error.performClick();
        row((RecyclerView) screen.findViewById(R.id.recyclerView), 0).findViewById(R.id.shopCart).performClick();
        PromoScreens.waitText(screen, "请登录");
        // When not signed in, the cart tap asks for login and writes nothing to the cart table.
        assertEquals(0, TestServer.get().table("cart").size());
    }

    @Test
    public void errorStatusesShowRetryOrSaySo() {
        TestServer.signIn();
        TestServer.get().failing.add("/shop/promotion/fullCut.page");
        FullDescActivity screen = PromoScreens.openFromHome(R.id.amountDesc, FullDescActivity.class);
        View error = screen.findViewById(R.id.stateError);
        PromoScreens.waitVisible(error);
        // Clearing the list failure before the retry lets the list load, and failing only the cart
        // address makes the row's tap show the connection message.
        TestServer.get().failing.clear();
        TestServer.get().failing.add("/shop/cart/addCart.page");
        error.performClick();
        row((RecyclerView) screen.findViewById(R.id.recyclerView), 0).findViewById(R.id.shopCart).performClick();
        PromoScreens.waitText(screen, "服务器连接失败");
    }
}
