package com.landevel.taotao;

import static com.landevel.taotao.OrderSteps.address;
import static com.landevel.taotao.OrderSteps.coupon;
import static com.landevel.taotao.OrderSteps.openOrder;
import static com.landevel.taotao.OrderSteps.order;
import static com.landevel.taotao.OrderSteps.submit;
import static com.landevel.taotao.OrderSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.landevel.TestServer;
import com.landevel.fragment.CartSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderActivityTest {

    @Test
    public void orderShowsAddressCouponsPointsAndOpensPay() {
        address("李四", 0);
        address("张三", 1);
        coupon(1, false);
        CreateOrderActivity order = openOrder(3, 2);
        assertEquals("张三", text(order, R.id.name));
        assertEquals("1张可用", text(order, R.id.coupon));
        assertEquals("(剩余100积分)", text(order, R.id.leftScore));
        assertEquals("￥25.60", text(order, R.id.payAmount));

        ((EditText) order.findViewById(R.id.useScore)).setText("50");
        assertEquals("￥25.10", text(order, R.id.payAmount));
        Intent pay = submit(order);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("25.10", pay.getStringExtra("price"));
        JsonObject created = order(pay);
        assertEquals(pay.getStringExtra("orderCode"), created.get("orderSn").getAsString());
        assertEquals("张三", created.get("receiveMan").getAsString());
        assertEquals(50, created.get("pointsValue").getAsInt());
        assertEquals(1, created.get("orderStatus").getAsInt());
        TestServer.waitFor(() -> "购物车空空如也~".equals(CartSteps.emptyText(OrderSteps.main)));
    }

    @Test
    public void pointsAreLimitedToThoseOwnedAndToTheTotal() {
        TestServer.get().find("users", "userId", 1).addProperty("points", 1000);
        CreateOrderActivity order = openOrder(2, 1);
        EditText points = (EditText) order.findViewById(R.id.useScore);
        points.setText("1001");
        TestServer.waitFor(() -> "积分超过可用值".equals(CartSteps.snackbar(order)));
        assertEquals("", points.getText().toString());
        points.setText("499");
        TestServer.waitFor(() -> "最多只能使用498积分".equals(CartSteps.snackbar(order)));
        assertEquals("￥4.98", text(order, R.id.payAmount));
        points.setText("498");
        assertEquals("— ￥4.98", text(order, R.id.scoreDiscount));
        assertEquals("￥0.00", text(order, R.id.payAmount));
        assertEquals(0, order(submit(order)).get("payAmount").getAsBigDecimal().signum());
    }

    @Test
    public void storeFullCutComesOffAndNoAddressMeansPickUp() {
        CreateOrderActivity order = openOrder(6, 3);
        assertEquals(View.VISIBLE, order.findViewById(R.id.emptyAddress).getVisibility());
        assertEquals("— ￥10", text(order, R.id.fullCut));
        assertEquals("￥109.70", text(order, R.id.payAmount));
        order.findViewById(R.id.emptyAddress).performClick();
        assertEquals(NewAddressActivity.class.getName(),
                shadowOf(order).getNextStartedActivityForResult().intent.getComponent().getClassName());

        JsonObject created = order(submit(order));
        assertEquals("", created.get("receiveAddr").getAsString());
        assertEquals("109.70", created.get("payAmount").getAsString());
        assertEquals("10", created.get("fullCutAmount").getAsString());
    }

    @Test
    public void goodsListOpensTheGoodsAndBookingTimeGoesOnTheOrder() {
        CreateOrderActivity order = openOrder(1, 2, 2, 1);
        assertEquals("共3件", text(order, R.id.commodityCount));
        order.findViewById(R.id.commodityCount).performClick();
        CreateOrderCommodityActivity goods = OrderSteps.start(CreateOrderCommodityActivity.class,
                shadowOf(order).getNextStartedActivity());
        RecyclerView list = goods.recyclerView.getRecyclerView();
        assertEquals("海南香蕉", ((android.widget.TextView) OrderSteps.row(list, 1).findViewById(R.id.name)).getText().toString());
        OrderSteps.row(list, 1).performClick();
        Intent detail = shadowOf(goods).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));

        order.findViewById(R.id.bookingTime).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(2030, 0, 15);
        ((TimePicker) dialog.findViewById(R.id.timepicker)).setHour(10);
        ((TimePicker) dialog.findViewById(R.id.timepicker)).setMinute(30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> "2030-01-15 10:30".equals(text(order, R.id.bookingTime)));
        assertEquals("2030-01-15 10:30", order(submit(order)).get("bookingTime").getAsString());
    }

    @Test
    public void refusedOrderShowsTheServersMessageAndKeepsTheCart() {
        CreateOrderActivity order = openOrder(3, 2);
        TestServer.get().find("goods", "id", 3).addProperty("currentStock", 1);
        assertNull(submit(order));
        assertEquals("赣南脐橙库存不足", CartSteps.snackbar(order));
        assertEquals(1, TestServer.get().table("cart").size());
    }

    @Test
    public void buyNowOrdersTheGoodsAloneAndLeavesTheCart() {
        TestServer.signIn();
        MainActivity main = CartSteps.openCart(1, 1);
        CommodityDetailActivity detail = OrderSteps.start(CommodityDetailActivity.class,
                new Intent(main, CommodityDetailActivity.class).putExtra("id", 4));
        TestServer.waitFor(() -> text(detail, R.id.totalPrice).startsWith("￥"));
        detail.findViewById(R.id.buy).performClick();
        CreateOrderActivity order = OrderSteps.start(CreateOrderActivity.class, shadowOf(detail).getNextStartedActivity());
        TestServer.waitFor(() -> text(order, R.id.leftScore).length() > 0);
        assertEquals("￥28.80", text(order, R.id.payAmount));
        JsonObject created = order(submit(order));
        assertEquals(4, created.getAsJsonArray("orderGoodsId").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, TestServer.get().table("cart").size());
    }
}
