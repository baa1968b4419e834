package com.landevel.taotao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landevel.TestServer;
import com.landevel.fragment.CartSteps;

import org.robolectric.Robolectric;

/** The order screens as the app reaches them: the cart's checkout, the order's submit. */
final class OrderSteps {

    static MainActivity main;

    private OrderSteps() {
    }

    /** Checks the goods out of the cart and opens the order screen the cart asked for, loaded. */
    static CreateOrderActivity openOrder(int... goodsAndNums) {
        main = CartSteps.checkout(goodsAndNums);
        CreateOrderActivity order = start(CreateOrderActivity.class, shadowOf(main).getNextStartedActivity());
        TestServer.waitFor(() -> text(order, R.id.leftScore).length() > 0 && text(order, R.id.coupon).length() > 0
                && order.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        return order;
    }

    /** Taps submit and waits for the answer: the screen the order opened, or null. */
    static Intent submit(CreateOrderActivity order) {
        order.findViewById(R.id.submit).performClick();
        TestServer.waitFor(() -> !order.progressDialog.isShowing());
        return shadowOf(order).getNextStartedActivity();
    }

    /** An order of the goods submitted, and the pay screen it opened, with the balance shown. */
    static PayActivity openPay(int... goodsAndNums) {
        PayActivity pay = start(PayActivity.class, submit(openOrder(goodsAndNums)));
        TestServer.waitFor(() -> text(pay, R.id.amount).length() > 0);
        return pay;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at the position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void address(String name, int isDefault) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", 1);
        row.addProperty("connectName", name);
        row.addProperty("connectPhone", "13900000000");
        row.addProperty("address", name + "的家");
        row.addProperty("isDefault", isDefault);
        TestServer.get().insert("addresses", row);
    }

    static void coupon(int couponId, boolean used) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", 1);
        row.addProperty("couponId", couponId);
        row.addProperty("used", used);
        TestServer.get().insert("userCoupons", row);
    }

    static JsonObject order(Intent pay) {
        return TestServer.get().find("orders", "orderid", pay.getIntExtra("orderId", 0));
    }
}
