package com.landevel.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landevel.TestServer;
import com.landevel.taotao.MainActivity;
import com.landevel.taotao.R;
import com.landevel.util.MyApplication;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.robolectric.Robolectric;

/** The way into the order screens: the main screen's cart tab, with goods in the cart, and its checkout. */
public final class CartSteps {

    private CartSteps() {
    }

    /** Starts the main screen and, once the home tab has chosen the nearest store, puts the goods into the cart there and opens the cart tab. */
    public static MainActivity openCart(int... goodsAndNums) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> MyApplication.getInstance().getShopId() > 0);
        put(goodsAndNums);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        TestServer.waitFor(() -> cart(main) != null
                && cart(main).findViewById(R.id.stateLoading).getVisibility() != View.VISIBLE);
        return main;
    }

    /** Puts goods into the cart and sends what adding to the cart sends. */
    public static void addToCart(MainActivity main, int... goodsAndNums) {
        put(goodsAndNums);
        int rows = TestServer.get().table("cart").size();
        main.sendBroadcast(new Intent("refreshCart"));
        TestServer.waitFor(() -> rows(main).getAdapter().getItemCount() == rows);
    }

    /** Goods (id, number pairs) into the user's cart in the chosen store. */
    private static void put(int... goodsAndNums) {
        for (int i = 0; i < goodsAndNums.length; i += 2) {
            JsonObject row = new JsonObject();
            row.addProperty("cartId", TestServer.get().table("cart").size() + 1);
            row.addProperty("userId", 1);
            row.addProperty("shopId", MyApplication.getInstance().getShopId());
            row.addProperty("goodsId", goodsAndNums[i]);
            row.addProperty("num", goodsAndNums[i + 1]);
            TestServer.get().table("cart").add(row);
        }
    }

    /** Signs in, puts the goods in the cart, checks all and taps checkout (the cart sent the next started activity). */
    public static MainActivity checkout(int... goodsAndNums) {
        TestServer.signIn();
        MainActivity main = openCart(goodsAndNums);
        cart(main).findViewById(R.id.selectAll).performClick();
        cart(main).findViewById(R.id.createOrder).performClick();
        return main;
    }

    /** The cart tab's text on its empty view. */
    public static String emptyText(MainActivity main) {
        View text = cart(main).findViewById(R.id.text);
        return ((View) text.getParent()).getVisibility() == View.VISIBLE ? ((TextView) text).getText().toString() : null;
    }

    static View cart(MainActivity main) {
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CartFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    static RecyclerView rows(MainActivity main) {
        return ((SuperRecyclerView) cart(main).findViewById(R.id.recyclerView)).getRecyclerView();
    }

    /** A view of the cart's row at the position. */
    static View row(MainActivity main, int position, int id) {
        RecyclerView list = rows(main);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the latest Snackbar on the screen, or null. */
    public static String snackbar(Activity activity) {
        return snackbar(activity.getWindow().getDecorView());
    }

    private static String snackbar(View view) {
        String text = null;
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            text = ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String inner = snackbar(((ViewGroup) view).getChildAt(i));
            text = inner != null ? inner : text;
        }
        return text;
    }
}
