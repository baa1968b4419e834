/*
 * Tests the order confirmation screen: its address, coupon, points and totals, the limits on
 * points, the store's full cut, pick-up when no address exists, the goods list and booking time,
 * server refusals and failures, and choosing an address or a coupon from screens started for a
 * result. The OrderSteps helpers seed the server and open the screen. submit gives the intent of
 * the pay screen, or null when no order was made, and order turns that intent into the fields of
 * the created order.
 */
package com.landevel.taotao;

import static com.landevel.taotao.OrderSteps.*;
import static com.landevel.TestServer.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.google.gson.JsonObject;
import com.landevel.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderActivityTest {

    /**
     * Delivers the chosen screen's result code and data to the order screen as the reply to the
     * request it started.
     */
    static void back(Activity order, ShadowActivity.IntentForResult request, Activity from) {
        shadowOf(order).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void orderShowsAddressCouponsPointsAndOpensPay() {
        address("李四", 0);
        address("张三", 1);
        coupon(1, false);
        CreateOrderActivity order = openOrder(3, 2);
        assertEquals("张三", text(order, R.id.name));
        assertEquals("1张可用", text(order, R.id.coupon));
        assertEquals("(剩余100积分)", text(order, R.id.leftScore));
        // With one usable coupon not yet chosen and no points used, the payable total is ￥25.60.
        assertEquals("￥25.60", text(order, R.id.payAmount));

        EditText points = (EditText) order.findViewById(R.id.useScore);
        points.setText("60");
        // Points come off at 100 to one yuan, so 60 points take ￥0.6 off.
        assertEquals("— ￥0.6", text(order, R.id.scoreDiscount));
        points.setText("");
        assertEquals("— ￥0.0", text(order, R.id.scoreDiscount));
        assertEquals("￥25.60", text(order, R.id.payAmount));
        points.setText("50");
        // 50 points take ￥0.50 off: 25.60 − 0.50 = 25.10.
        assertEquals("￥25.10", text(order, R.id.payAmount));
        Intent pay = submit(order);
        // The pay screen gets the payable total as a string with two decimals.
        assertEquals("25.10", pay.getStringExtra("price"));
        JsonObject created = order(pay);
        assertEquals("张三", created.get("receiveMan").getAsString());
        assertEquals(50, created.get("pointsValue").getAsInt());
        assertEquals(1, created.get("orderStatus").getAsInt());
        waitFor(() -> "购物车空空如也~".equals(emptyText()));
    }

    @Test
    public void pointsAreLimitedToThoseOwnedAndToTheTotal() {
        TestServer.get().find("users", "userId", 1).addProperty("points", 1000);
        CreateOrderActivity order = openOrder(2, 1);
        EditText points = (EditText) order.findViewById(R.id.useScore);
        // 1001 is more than the 1000 points owned, so the field is cleared.
        points.setText("1001");
        waitFor(() -> "积分超过可用值".equals(snackbar(order)));
        assertEquals("", points.getText().toString());
        points.setText("400");
        // 400 points would take ￥4.00 off a ￥3.99 total, so the limit is 399 and the total stays
        // at ￥3.99.
        waitFor(() -> "最多只能使用399积分".equals(snackbar(order)));
        assertEquals("￥3.99", text(order, R.id.payAmount));
        points.setText("399");
        assertEquals("— ￥3.99", text(order, R.id.scoreDiscount));
        assertEquals("￥0.00", text(order, R.id.payAmount));
        // Spending all 399 points leaves a payable amount of zero on the created order.
        assertEquals(0, order(submit(order)).get("payAmount").getAsBigDecimal().signum());
    }

    @Test
    public void storeFullCutComesOffAndNoAddressMeansPickUp() {
        CreateOrderActivity order = openOrder(6, 3);
        // No address exists, so the empty-address view shows and the order goes out with an empty
        // receiveAddr.
        assertEquals(View.VISIBLE, order.findViewById(R.id.emptyAddress).getVisibility());
        assertEquals("— ￥10", text(order, R.id.fullCut));
        // The store's ￥10 full cut has already come off the ￥109.70 shown.
        assertEquals("￥109.70", text(order, R.id.payAmount));
        order.findViewById(R.id.emptyAddress).performClick();
        // Tapping the empty-address view asks NewAddressActivity for a result.
        assertEquals(NewAddressActivity.class.getName(),
                shadowOf(order).getNextStartedActivityForResult().intent.getComponent().getClassName());

        JsonObject created = order(submit(order));
        assertEquals("", created.get("receiveAddr").getAsString());
        assertEquals(10, created.get("fullCutAmount").getAsInt());
    }

    @Test
    public void goodsListOpensTheGoodsAndBookingTimeGoesOnTheOrder() {
        CreateOrderActivity order = openOrder(1, 2, 2, 1);
        assertEquals("共3件", text(order, R.id.commodityCount));
        order.findViewById(R.id.commodityCount).performClick();
        CreateOrderCommodityActivity goods = start(CreateOrderCommodityActivity.class, shadowOf(order).getNextStartedActivity());
        RecyclerView list = goods.recyclerView.getRecyclerView();
        assertEquals("海南香蕉", text(row(list, 1, R.id.name)));
        // Tapping row 1 opens the detail of that goods with id 2.
        row(list, 1, 0).performClick();
        Intent detail = shadowOf(goods).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));

        order.findViewById(R.id.bookingTime).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(2030, 0, 15);
        ((TimePicker) dialog.findViewById(R.id.timepicker)).setHour(10);
        ((TimePicker) dialog.findViewById(R.id.timepicker)).setMinute(30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2030-01-15 10:30".equals(text(order, R.id.bookingTime)));
        assertEquals("2030-01-15 10:30", order(submit(order)).get("bookingTime").getAsString());
    }

    @Test
    public void refusedOrderShowsTheServersMessageAndKeepsTheCart() {
        CreateOrderActivity order = openOrder(3, 2);
        // Stock drops to 1 after the screen has opened, so the server refuses the order, naming
        // the goods, and the cart keeps its row.
        TestServer.get().find("goods", "id", 3).addProperty("currentStock", 1);
        assertNull(submit(order));
        assertEquals("赣南脐橙库存不足", snackbar(order));
        assertEquals(1, TestServer.get().table("cart").size());
    }

    @Test
    public void failingLoadsShowTheErrorViewAndFailingSubmitASnackbar() {
        CreateOrderActivity order = openOrder(3, 2);
        // With all four paths failing, the open screen cannot submit and a new screen cannot load.
        for (String path : new String[]{"address/address.page", "point/myCoupon.page", "point/pointList.page", "order/orderCreate.page"}) {
            TestServer.get().failing.add("/shop/" + path);
        }
        assertNull(submit(order));
        assertEquals("服务器返回错误", snackbar(order));
        // A new screen built from the same intent loads again and, since its loads fail, shows the
        // error view.
        CreateOrderActivity again = start(CreateOrderActivity.class, order.getIntent());
        waitFor(() -> again.findViewById(R.id.stateError).isShown());
        TestServer.get().failing.clear();
        again.findViewById(R.id.stateError).performClick();
        // The retry after clearing shows the content once the points have loaded.
        waitFor(() -> again.findViewById(R.id.content).isShown() && text(again, R.id.leftScore).length() > 0);
    }

    @Test
    public void chosenAddressGoesOnTheOrder() {
        address("张三", 1);
        address("李四", 0);
        CreateOrderActivity order = openOrder(1, 1);
        order.findViewById(R.id.addressLayout).performClick();
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        ChooseAddressActivity choose = start(ChooseAddressActivity.class, request.intent);
        waitFor(() -> choose.addressList.getAdapter().getItemCount() == 2);
        assertEquals("李四", text(row(choose.addressList, 1, R.id.name)));

        row(choose.addressList, 1, 0).performClick();
        // Tapping row 1 sets the chooser's result, which is then passed back to the order.
        back(order, request, choose);
        assertEquals("李四", text(order, R.id.name));
        // The chosen address's text goes on the order as receiveAddr.
        assertEquals("李四的家", order(submit(order)).get("receiveAddr").getAsString());
    }

    @Test
    public void unusableCouponIsRefusedAndTheChosenOneComesOff() {
        coupon(1, true);
        coupon(2, false);
        coupon(1, false);
        CreateOrderActivity order = openOrder(3, 2);
        // Of the three coupons added, only one counts as usable.
        assertEquals("1张可用", text(order, R.id.coupon));
        order.findViewById(R.id.coupon).performClick();
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        SelectCouponActivity select = start(SelectCouponActivity.class, request.intent);

        row(select.recyclerView, 1, 0).performClick();
        // Row 1 is refused, and the selection screen stays open.
        waitFor(() -> "优惠券不可用".equals(snackbar(select)));
        assertFalse(select.isFinishing());
        row(select.recyclerView, 2, 0).performClick();
        back(order, request, select);
        assertEquals("— ￥10", text(order, R.id.coupon));
        // Row 2's ￥10 comes off the total: 25.60 − 10 = 15.60.
        assertEquals("￥15.60", text(order, R.id.payAmount));

        assertEquals("15.60", order(submit(order)).get("payAmount").getAsString());
        // Submitting marks the userCoupons row with id 3 as used.
        assertEquals(true, TestServer.get().find("userCoupons", "id", 3).get("used").getAsBoolean());
    }
}
