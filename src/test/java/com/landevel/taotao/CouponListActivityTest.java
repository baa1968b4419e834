/*
 * Tests the coupon list opened from the home screen: claiming a coupon, loading after a missing
 * network, the sign-in prompt, refusing coupons already claimed, and failing server calls.
 * claimOnServer writes an unused claim row for user 1 straight into the server. colour compares
 * the colour of a row's bg view with a colour resource.
 */
package com.landevel.taotao;

import static com.landevel.taotao.PromoScreens.row;
import static com.landevel.taotao.PromoScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.landevel.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {

    /**
     * Writes the claim on the server only, so a list that has already loaded does not know of it.
     */
    private static void claimOnServer(int couponId) {
        JsonObject claim = new JsonObject();
        claim.addProperty("userId", 1);
        claim.addProperty("couponId", couponId);
        claim.addProperty("used", false);
        TestServer.get().insert("userCoupons", claim);
    }

    /**
     * Returns 0 when the bg colour equals the resource colour; the bg must hold a ColorDrawable
     * for the cast to work.
     */
    private static int colour(View row, int id) {
        return ((ColorDrawable) row.findViewById(R.id.bg).getBackground()).getColor()
                - row.getResources().getColor(id);
    }

    @Test
    public void claimMarksTheCouponClaimed() {
        TestServer.signIn();
        CouponListActivity screen = PromoScreens.openFromHome(R.id.home_coupon, CouponListActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Row 1 reading 满100减20 shows that the coupon descriptions are bound.
        assertEquals("满100减20", text(row(list, 1), R.id.desc));
        row(list, 0).performClick();
        PromoScreens.waitText(screen, "领取成功");
        assertEquals(1, TestServer.get().find("userCoupons", "couponId", 1).get("userId").getAsInt());
        // A claimed coupon's row turns to the second text colour.
        assertEquals(0, colour(row(list, 0), R.color.second_text_color));
    }

    @Test
    public void noNetworkShowsRetryThatLoads() {
        TestServer.signIn();
        MainActivity main = PromoScreens.home();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept here so it can be put back after the screen has opened with
        // none.
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        CouponListActivity screen = PromoScreens.open(main, main.findViewById(R.id.home_coupon), CouponListActivity.class);
        View retry = screen.findViewById(R.id.stateNoNetwork);
        assertEquals(View.VISIBLE, retry.getVisibility());
        shadowOf(network).setActiveNetworkInfo(connected);
        retry.performClick();
        // The retry loads the list, and row 0 shows the price 10.
        assertEquals("10", text(row((RecyclerView) screen.findViewById(R.id.recyclerView), 0), R.id.price));
    }

    @Test
    public void loginIsAskedAndClaimedCouponsAreRefused() {
        MainActivity main = PromoScreens.home();
        main.findViewById(R.id.home_coupon).performClick();
        // When signed out, the home button only asks the user to sign in and starts nothing.
        PromoScreens.waitText(main, "请登录");
        assertNull(shadowOf(main).getNextStartedActivity());
        TestServer.signIn();
        // Coupon 1 is claimed before the list loads, so the list marks it and refuses it without
        // adding a row.
        claimOnServer(1);
        CouponListActivity screen = PromoScreens.open(main, main.findViewById(R.id.home_coupon), CouponListActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        assertEquals(0, colour(row(list, 0), R.color.second_text_color));
        row(list, 0).performClick();
        PromoScreens.waitText(screen, "请勿重复领取");
        claimOnServer(2);
        row(list, 1).performClick();
        // Coupon 2 was claimed after the list loaded, so the screen sends the claim and the server
        // refuses it; userCoupons keeps its two rows.
        PromoScreens.waitText(screen, "已领取过该优惠券");
        assertEquals(2, TestServer.get().table("userCoupons").size());
        // The refused row takes the discount colour.
        assertEquals(0, colour(row(list, 1), R.color.coupon_discount_color));
    }

    @Test
    public void errorStatusesShowRetryOrSaySo() {
        TestServer.signIn();
        TestServer.get().failing.add("/shop/point/couponList.page");
        CouponListActivity screen = PromoScreens.openFromHome(R.id.home_coupon, CouponListActivity.class);
        View error = screen.findViewById(R.id.stateError);
        PromoScreens.waitVisible(error);
        // Clearing before adding lets the list load on retry, while only the claim call fails.
        TestServer.get().failing.clear();
        TestServer.get().failing.add("/shop/point/getCoupon.page");
        error.performClick();
        row((RecyclerView) screen.findViewById(R.id.recyclerView), 0).performClick();
        PromoScreens.waitText(screen, "服务器连接失败");
    }
}
