package com.landevel.taotao;

import static com.landevel.taotao.OrderSteps.coupon;
import static com.landevel.taotao.OrderSteps.openOrder;
import static com.landevel.taotao.OrderSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.landevel.TestServer;
import com.landevel.fragment.CartSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectCouponActivityTest {

    @Test
    public void unusableCouponIsRefusedAndTheChosenOneComesOff() {
        coupon(1, true);
        coupon(2, false);
        coupon(1, false);
        CreateOrderActivity order = openOrder(3, 2);
        assertEquals("1张可用", text(order, R.id.coupon));
        order.findViewById(R.id.coupon).performClick();
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        SelectCouponActivity select = OrderSteps.start(SelectCouponActivity.class, request.intent);

        OrderSteps.row(select.recyclerView, 1).performClick();
        TestServer.waitFor(() -> "优惠券不可用".equals(CartSteps.snackbar(select)));
        assertFalse(select.isFinishing());
        OrderSteps.row(select.recyclerView, 2).performClick();
        shadowOf(order).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("— ￥10", text(order, R.id.coupon));
        assertEquals("￥15.60", text(order, R.id.payAmount));

        JsonObject created = OrderSteps.order(OrderSteps.submit(order));
        assertEquals("15.60", created.get("payAmount").getAsString());
        assertEquals(true, TestServer.get().find("userCoupons", "id", 3).get("used").getAsBoolean());
    }
}
