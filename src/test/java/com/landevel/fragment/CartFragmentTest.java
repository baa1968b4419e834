package com.landevel.fragment;

import static com.landevel.fragment.CartSteps.cart;
import static com.landevel.fragment.CartSteps.row;
import static com.landevel.fragment.CartSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.landevel.TestServer;
import com.landevel.bean.CartListBean;
import com.landevel.taotao.CreateOrderActivity;
import com.landevel.taotao.MainActivity;
import com.landevel.taotao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    static String rowText(MainActivity main, int position, int id) {
        return ((android.widget.TextView) row(main, position, id)).getText().toString();
    }

    @Test
    public void cartListsChangesChecksAndChecksOut() {
        TestServer.signIn();
        MainActivity main = CartSteps.openCart(1, 1, 2, 2);
        assertEquals("红富士苹果", rowText(main, 0, R.id.name));
        assertEquals("海南香蕉", rowText(main, 1, R.id.name));

        row(main, 0, R.id.plus).performClick();
        assertEquals("2", rowText(main, 0, R.id.number));
        TestServer.waitFor(() -> TestServer.get().find("cart", "goodsId", 1).get("num").getAsInt() == 2);

        cart(main).findViewById(R.id.selectAll).performClick();
        assertEquals("￥29.76", text(cart(main), R.id.sumPrice));
        cart(main).findViewById(R.id.createOrder).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("29.76", intent.getStringExtra("price"));
        assertEquals(2, ((ArrayList<CartListBean>) intent.getSerializableExtra("data")).size());
    }

    @Test
    public void soldOutRowsStayUncheckedAndCheckoutNeedsACheckedRow() {
        TestServer.signIn();
        TestServer.get().find("goods", "id", 2).addProperty("currentStock", 0);
        MainActivity main = CartSteps.openCart(1, 1, 2, 1);
        cart(main).findViewById(R.id.createOrder).performClick();
        TestServer.waitFor(() -> "没有选择商品".equals(CartSteps.snackbar(main)));
        row(main, 0, R.id.minus).performClick();
        assertEquals("1", rowText(main, 0, R.id.number));

        cart(main).findViewById(R.id.selectAll).performClick();
        assertEquals("￥9.90", text(cart(main), R.id.sumPrice));
        assertEquals(View.VISIBLE, row(main, 1, R.id.soldout_text).getVisibility());
        assertFalse(((CheckBox) row(main, 1, R.id.checkbox)).isChecked());
        row(main, 0, R.id.checkbox).performClick();
        assertEquals("￥0", text(cart(main), R.id.sumPrice));
    }

    @Test
    public void deleteRemovesTheRowOrSaysItFailed() {
        MainActivity main = CartSteps.openCart();
        assertEquals("请登录~", CartSteps.emptyText(main));
        TestServer.signIn();
        CartSteps.addToCart(main, 1, 1, 2, 1);
        TestServer.get().table("cart").remove(TestServer.get().find("cart", "goodsId", 2));
        row(main, 1, R.id.delete).performClick();
        TestServer.waitFor(() -> "删除商品失败".equals(CartSteps.snackbar(main)));
        assertEquals(2, CartSteps.rows(main).getAdapter().getItemCount());

        TestServer.get().table("cart").add(new com.google.gson.JsonParser().parse(
                "{cartId:2,userId:1,shopId:1,goodsId:2,num:1}"));
        row(main, 1, R.id.delete).performClick();
        TestServer.waitFor(() -> CartSteps.rows(main).getAdapter().getItemCount() == 1);
        row(main, 0, R.id.delete).performClick();
        TestServer.waitFor(() -> CartSteps.rows(main).getAdapter().getItemCount() == 0);
        assertEquals("购物车空空如也~", CartSteps.emptyText(main));
        assertEquals(0, TestServer.get().table("cart").size());
    }
}
