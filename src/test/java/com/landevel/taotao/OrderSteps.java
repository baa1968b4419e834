/*
 * Helpers that take an order test from a fresh main activity to the pay screen. openCart seeds
 * cart rows on TestServer and opens the cart tab, and openOrder signs in, selects everything and
 * checks out. submit presses submit and returns the started intent, and openPay chains these steps
 * into PayActivity. The built main activity sits in a static field read by cart() and openOrder,
 * so openCart must run first, and each call replaces it. The other helpers read text, rows and
 * snackbars, and insert addresses and coupons for user 1.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landevel.TestServer;
import com.landevel.fragment.CartFragment;
import com.landevel.util.MyApplication;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.robolectric.Robolectric;

/** The order screens as the app reaches them: the cart tab, its checkout, the order's submit. */
public final class OrderSteps {

    /**
     * Set by every openCart call. cart(), cartRows(), emptyText() and openOrder dereference it, so
     * calling them before openCart throws a NullPointerException.
     */
    static MainActivity main;

    /** With the store chosen, the goods (id, number pairs) go into its cart and the cart tab opens. */
    public static MainActivity openCart(int... goodsAndNums) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cart rows carry the shop id, so the seeding waits until a store is chosen (id above 0).
        waitFor(() -> MyApplication.getInstance().getShopId() > 0);
        // Arguments are read as (goods id, count) pairs. For example, openCart(3, 2, 1, 1) adds 2
        // of goods 3 and 1 of goods 1. An odd count throws ArrayIndexOutOfBoundsException on the
        // last id.
        for (int i = 0; i < goodsAndNums.length; i += 2) {
            // cartId is the table size plus one, so ids run 1, 2, ... only while rows are appended
            // and never removed.
            TestServer.get().table("cart").add(json("{userId:1,cartId:" + (TestServer.get().table("cart").size() + 1)
                    + ",shopId:" + MyApplication.getInstance().getShopId() + ",goodsId:" + goodsAndNums[i] + ",num:" + goodsAndNums[i + 1] + "}"));
        }
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // cart() is null until a CartFragment is attached, so it is checked before the loading
        // view is read.
        waitFor(() -> cart() != null && cart().findViewById(R.id.stateLoading).getVisibility() != View.VISIBLE);
        return main;
    }

    public static View cart() {
        // Returns the view of the first attached CartFragment, or null when none is attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CartFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    public static RecyclerView cartRows() {
        return ((SuperRecyclerView) cart().findViewById(R.id.recyclerView)).getRecyclerView();
    }

    /** The cart's empty view text, or null while hidden. */
    public static String emptyText() {
        View text = cart().findViewById(R.id.text);
        // The text's parent is the container that gets shown or hidden, so its visibility decides
        // between the text and null.
        return ((View) text.getParent()).getVisibility() == View.VISIBLE ? text(text) : null;
    }

    /** Signs in, checks all out of the cart, opens the order screen; at 04:00, when no seckill slot runs. */
    static CreateOrderActivity openOrder(int... goodsAndNums) {
        // The clock is fixed before sign-in and the cart, so every request in the flow sees the
        // same hour.
        TestServer.clockAt(4, 0);
        TestServer.signIn();
        openCart(goodsAndNums);
        cart().findViewById(R.id.selectAll).performClick();
        cart().findViewById(R.id.createOrder).performClick();
        // start asserts that the checkout click opened CreateOrderActivity before it builds that
        // screen.
        CreateOrderActivity order = start(CreateOrderActivity.class, shadowOf(main).getNextStartedActivity());
        // Points, coupon and content fill in separately. All three must be ready before callers
        // read the screen.
        waitFor(() -> text(order, R.id.leftScore).length() > 0 && text(order, R.id.coupon).length() > 0
                && order.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        return order;
    }

    /** Submits; the screen the order opened, or null. */
    static Intent submit(CreateOrderActivity order) {
        order.findViewById(R.id.submit).performClick();
        // The dismissed progress dialog marks the end of the submit request. When nothing was
        // started, for instance on a refused order, the return is null.
        waitFor(() -> !order.progressDialog.isShowing());
        return shadowOf(order).getNextStartedActivity();
    }

    /** The pay screen a submitted order opened, balance shown. */
    static PayActivity openPay(int... goodsAndNums) {
        PayActivity pay = start(PayActivity.class, submit(openOrder(goodsAndNums)));
        waitFor(() -> text(pay, R.id.amount).length() > 0);
        return pay;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // A wrong target fails here with the class names, before any cast to T.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The view with the id (0: the row) in a list's row. */
    public static View row(RecyclerView list, int position, int id) {
        // Waits until no layout is pending and the position has a bound holder. Passing 0 as id
        // returns the whole row view.
        waitFor(() -> !list.isLayoutRequested() && list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    /** The latest Snackbar text, or null. */
    public static String snackbar(Activity activity) {
        return TestServer.snackbar(activity);
    }

    static void address(String name, int isDefault) {
        // The name serves both as the contact name and, with a suffix, as the address text.
        // isDefault is written as given.
        TestServer.get().insert("addresses", json("{userId:1,connectPhone:'13900000000',connectName:'" + name
                + "',address:'" + name + "的家',isDefault:" + isDefault + "}"));
    }

    static void coupon(int couponId, boolean used) {
        // find returns null for an unknown id, so a missing coupon throws here. Otherwise its end
        // date is moved far ahead so it never expires during a test.
        TestServer.get().find("coupons", "id", couponId).addProperty("endTime", "2099-12-31");
        TestServer.get().insert("userCoupons", json("{userId:1,couponId:" + couponId + ",used:" + used + "}"));
    }

    public static JsonObject json(String json) {
        // Gson's JsonParser.parse is lenient, which accepts the unquoted keys and single-quoted
        // strings built in this class.
        return new JsonParser().parse(json).getAsJsonObject();
    }

    static JsonObject order(Intent pay) {
        // getIntExtra falls back to 0 when the intent has no orderId.
        return TestServer.get().find("orders", "orderid", pay.getIntExtra("orderId", 0));
    }
}
