/*
 * Drives the cart tab through OrderSteps helpers against the test server. It checks that quantity
 * changes, select-all, totals and checkout reach the order screen, that sold-out rows cannot be
 * checked, that deletes follow the server's answer, and that error statuses show the empty view or
 * a message.
 */
package com.landevel.fragment;

import static com.landevel.taotao.OrderSteps.*;
import static com.landevel.TestServer.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.google.gson.JsonElement;
import com.landevel.TestServer;
import com.landevel.taotao.CreateOrderActivity;
import com.landevel.taotao.MainActivity;
import com.landevel.taotao.OrderSteps;
import com.landevel.taotao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    static View row(int position, int id) {
        return OrderSteps.row(cartRows(), position, id);
    }

    @Test
    public void cartListsChangesChecksAndChecksOut() {
        TestServer.signIn();
        MainActivity main = openCart(1, 1, 2, 2);
        assertEquals("红富士苹果", text(row(0, R.id.name)));
        assertEquals("海南香蕉", text(row(1, R.id.name)));

        row(0, R.id.plus).performClick();
        assertEquals("2", text(row(0, R.id.number)));
        // The new quantity must also reach the server's cart record; the wait polls until it does.
        waitFor(() -> TestServer.get().find("cart", "goodsId", 1).get("num").getAsInt() == 2);

        cart().findViewById(R.id.selectAll).performClick();
        // Select-all totals the checked rows, and the same amount, without the currency sign, is
        // passed on as the price extra.
        assertEquals("￥27.78", text(cart().findViewById(R.id.sumPrice)));
        cart().findViewById(R.id.createOrder).performClick();
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("27.78", order.getStringExtra("price"));
    }

    @Test
    public void soldOutRowsStayUncheckedAndCheckoutNeedsACheckedRow() {
        TestServer.signIn();
        TestServer.get().find("goods", "id", 2).addProperty("currentStock", 0);
        MainActivity main = openCart(1, 1, 2, 1);
        cart().findViewById(R.id.createOrder).performClick();
        // Nothing is checked yet, so checkout stops with a snackbar instead of starting a screen.
        waitFor(() -> "没有选择商品".equals(snackbar(main)));
        row(0, R.id.minus).performClick();
        assertEquals("1", text(row(0, R.id.number)));

        cart().findViewById(R.id.selectAll).performClick();
        // Only row 0 counts: the sold-out row 1 stays unchecked even after select-all, so 9.90 is
        // row 0 alone at quantity 1.
        assertEquals("￥9.90", text(cart().findViewById(R.id.sumPrice)));
        assertEquals(View.VISIBLE, row(1, R.id.soldout_text).getVisibility());
        assertFalse(((CheckBox) row(1, R.id.checkbox)).isChecked());
        row(0, R.id.checkbox).performClick();
        // Unchecking the last checked row shows a zero total as ￥0, with no decimals.
        assertEquals("￥0", text(cart().findViewById(R.id.sumPrice)));
    }

    @Test
    public void deleteRemovesTheRowOrSaysItFailed() {
        MainActivity main = openCart(1, 1);
        // Opened while signed out, the empty view asks to log in; the refreshCart broadcast later
        // reloads the list after signing in.
        assertEquals("请登录~", emptyText());
        TestServer.signIn();
        main.sendBroadcast(new Intent("refreshCart"));
        waitFor(() -> cartRows().getAdapter().getItemCount() == 1);
        // Removing the server's row makes the delete fail there, so the row must stay; adding it
        // back lets the second delete empty both the list and the table.
        JsonElement kept = TestServer.get().table("cart").remove(0);
        row(0, R.id.delete).performClick();
        waitFor(() -> "删除商品失败".equals(snackbar(main)));
        assertEquals(1, cartRows().getAdapter().getItemCount());

        TestServer.get().table("cart").add(kept);
        row(0, R.id.delete).performClick();
        waitFor(() -> cartRows().getAdapter().getItemCount() == 0);
        assertEquals("购物车空空如也~", emptyText());
        assertEquals(0, TestServer.get().table("cart").size());
    }

    @Test
    public void quantityTapsOnTwoRowsBothReachTheServer() {
        TestServer.signIn();
        openCart(1, 1, 2, 1);
        // Both taps are made back to back without waiting, and the wait needs both server rows at
        // 2, so neither request may be lost.
        View first = row(0, R.id.plus), second = row(1, R.id.plus);
        first.performClick();
        second.performClick();
        waitFor(() -> TestServer.get().find("cart", "goodsId", 1).get("num").getAsInt() == 2
                && TestServer.get().find("cart", "goodsId", 2).get("num").getAsInt() == 2);
    }

    @Test
    public void errorStatusesShowTheEmptyViewOrSaySo() {
        TestServer.signIn();
        // Paths in failing get an error status from the server: first the cart list, then only the
        // delete.
        TestServer.get().failing.add("/shop/cart/cartList.page");
        MainActivity main = openCart(1, 1);
        assertNotNull(emptyText());
        TestServer.get().failing.add("/shop/cart/delGoods.page");
        TestServer.get().failing.remove("/shop/cart/cartList.page");
        main.sendBroadcast(new Intent("refreshCart"));
        row(0, R.id.delete).performClick();
        // A failed delete reports a connection failure and keeps the row.
        waitFor(() -> "服务器连接失败".equals(snackbar(main)));
        assertEquals(1, cartRows().getAdapter().getItemCount());
    }
}
