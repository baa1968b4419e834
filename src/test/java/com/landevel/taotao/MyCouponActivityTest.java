/*
 * Tests MyCouponActivity from the account tab. Two held coupons, one used, are both listed with
 * their price and description. With none held, the empty view leads to CouponListActivity listing
 * every coupon on the server, and rulePage checks the rules page titled 使用规则 for "coupon".
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static com.landevel.taotao.FromAccountTab.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.landevel.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {

    @Test
    public void listsHeldCoupons() {
        add("userCoupons", "couponId", 1, "used", false);
        add("userCoupons", "couponId", 2, "used", true);
        MyCouponActivity activity = open(R.id.my_coupon, MyCouponActivity.class);
        waitFor(() -> rows(activity.recyclerView) == 2);
        assertEquals("10", text(activity.recyclerView, 0, R.id.price));
        assertEquals("满100减20", text(activity.recyclerView, 1, R.id.desc));
    }

    @Test
    public void emptyViewLeadsToCouponCentreAndRuleToItsPage() {
        MyCouponActivity activity = open(R.id.my_coupon, MyCouponActivity.class);
        View empty = activity.recyclerView.getEmptyView();
        // The empty view only counts once it is visible and the list itself is shown, so the click
        // below reaches it.
        waitFor(() -> empty.getVisibility() == View.VISIBLE && activity.recyclerView.isShown());
        empty.performClick();
        CouponListActivity centre = start(shadowOf(activity).getNextStartedActivity(), CouponListActivity.class);
        waitFor(() -> centre.recyclerView.getAdapter().getItemCount() == TestServer.get().table("coupons").size());

        rulePage(activity, "使用规则", "coupon");
    }
}
