/*
 * Tests the seckill screen. The server clock is fixed, the screen is opened from the home
 * shortcut, and the test waits for three slot tabs before reading each slot's page. Time passes by
 * idling the main looper for a number of seconds, so countdowns and slot state changes run without
 * real waiting. Slot times and sold counts are edited in the server's seckill rows before the
 * screen loads. Load failures come from closing the chosen store or from the failing path set.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static com.landevel.taotao.PromoScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.landevel.TestServer;
import com.landevel.adapter.SecondKillPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Seed slots: 08:00-10:00, 12:00-14:00 (goods 7, 10 left), 20:00-22:00. */
@RunWith(RobolectricTestRunner.class)
public class SecondKillActivityTest {

    /**
     * Set by open. Every helper that reads slots or started activities uses it.
     */
    private SecondKillActivity screen;

    private void open(MainActivity main) {
        screen = PromoScreens.open(main, main.findViewById(R.id.secondKill), SecondKillActivity.class);
    }

    private void waitSlots() {
        waitFor(() -> ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabCount() == 3);
    }

    /**
     * The clock is set after home loads and before the screen opens, so slot states are computed
     * against the fixed time.
     */
    private void openAt(int hour, int minute) {
        MainActivity main = PromoScreens.home();
        TestServer.clockAt(hour, minute);
        open(main);
        waitSlots();
    }

    private View slot(int i) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        // Idling after switching pages lets the pager attach that page's fragment before its view
        // is read.
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        return ((SecondKillPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static View row(View slot) {
        return PromoScreens.row((RecyclerView) slot.findViewById(R.id.recyclerView), 0);
    }

    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static int seconds(View slot) {
        // Reads an HH:MM:SS countdown as seconds. For example, "01:00:50" gives 3600 + 0 + 50 =
        // 3650. Any other shape throws.
        String[] time = text(slot, R.id.time).split(":");
        return Integer.parseInt(time[0]) * 3600 + Integer.parseInt(time[1]) * 60 + Integer.parseInt(time[2]);
    }

    private static JsonObject slotOnServer(int timeId) {
        return TestServer.get().find("seckill", "timeId", timeId);
    }

    /** The slot's goods row on the server. */
    private static JsonObject discountOnServer(int timeId) {
        // Edits reach only the slot's first goods row.
        return slotOnServer(timeId).getAsJsonArray("discountGoods").get(0).getAsJsonObject();
    }

    private static void setSold(int timeId, int sold) {
        discountOnServer(timeId).addProperty("saleCounts", sold);
    }

    @Test
    public void slotsShowEndedStartedAndNotStarted() {
        openAt(12, 59);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tabLayout);
        assertEquals("08:00", text(tabs.getTabAt(0).getCustomView(), R.id.time));
        assertEquals("秒杀活动已结束 10:00", text(slot(0), R.id.timeText) + " " + text(slot(0), R.id.time));
        assertEquals("已过期", text(row(slot(0)), R.id.buy));
        assertEquals("距秒杀结束", text(slot(1), R.id.timeText));
        assertEquals("秒杀中", text(row(slot(1)), R.id.buy));
        assertEquals("距秒杀开始", text(slot(2), R.id.timeText));
        assertEquals("未开始", text(row(slot(2)), R.id.buy));
    }

    @Test
    public void countdownCountsDownToTheSlotEnd() {
        openAt(12, 59);
        View slot = slot(1);
        int left = seconds(slot);
        // At 12:59 the 14:00 end is 61 minutes away, 3660 seconds. The lower bound allows for time
        // spent loading.
        assertTrue(left > 3500 && left <= 3660);
        pass(10);
        // Ten idle seconds should take off 9 or 10, depending on where the one-second ticks fall.
        assertTrue(left - seconds(slot) >= 9 && left - seconds(slot) <= 10);
    }

    @Test
    public void slotBecomesBuyableWhenItsStartCountdownEnds() {
        TestServer.signIn();
        // 11:58 is two minutes before slot 1 starts at 12:00. Clicking before the start opens
        // nothing, and 121 seconds carry it just past the start.
        openAt(11, 58);
        View slot = slot(1);
        row(slot).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        pass(121);
        assertEquals("距秒杀结束", text(slot, R.id.timeText));
        assertEquals("秒杀中", text(row(slot), R.id.buy));
        row(slot).performClick();
        assertEquals(CreateOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowsShowTheRemainingStock() {
        // Slot index 1 is timeId 2, the 12:00 slot with 10 left, so selling 4 shows 6. Slot 0 is
        // untouched and shows its own 17.
        setSold(2, 4);
        openAt(12, 59);
        assertEquals("剩余17份", text(row(slot(0)), R.id.leftNum));
        assertEquals("剩余6份", text(row(slot(1)), R.id.leftNum));
    }

    private CreateOrderActivity buy(View row) {
        row.performClick();
        CreateOrderActivity order = OrderSteps.start(CreateOrderActivity.class, shadowOf(screen).getNextStartedActivity());
        waitFor(() -> order.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        return order;
    }

    @Test
    public void buyAsksForLoginThenOrdersAtTheSlotPriceOutOfItsStock() {
        openAt(12, 59);
        View row = row(slot(1));
        assertEquals("￥49.90", text(row, R.id.price));
        row.performClick();
        // While signed out, the click only shows the login prompt and starts no order screen.
        PromoScreens.waitText(screen, "请登录");
        assertNull(shadowOf(screen).getNextStartedActivity());
        TestServer.signIn();
        CreateOrderActivity order = buy(row);
        assertEquals("￥49.90", text(order.getWindow().getDecorView(), R.id.goodsAmount));
        assertEquals("共1件", text(order.getWindow().getDecorView(), R.id.commodityCount));
        assertEquals("49.90", OrderSteps.submit(order).getStringExtra("price"));
        // One unit sold by the submitted order.
        assertEquals(1, discountOnServer(2).get("saleCounts").getAsInt());

        // Selling all 10 makes the next submit start nothing and show the sold-out message.
        setSold(2, 10);
        CreateOrderActivity late = buy(row);
        assertNull(OrderSteps.submit(late));
        assertEquals("金龙鱼花生油已抢光", OrderSteps.snackbar(late));
    }

    @Test
    public void failedLoadRetriesAndSoldOutSlotExpiresAtItsEnd() {
        TestServer.signIn();
        // The slot is sold out before loading. Closing the store makes the first load fail, and
        // reopening it lets the retry succeed.
        setSold(2, 10);
        MainActivity main = PromoScreens.home();
        JsonObject store = PromoScreens.closeStore();
        // 13:58 is two minutes before slot 1 ends, so the 121 seconds passed below move it from
        // sold out to expired.
        TestServer.clockAt(13, 58);
        open(main);
        View error = screen.findViewById(R.id.stateError);
        PromoScreens.waitVisible(error);
        PromoScreens.reopen(store);
        error.performClick();
        waitSlots();
        View slot = slot(1);
        assertEquals("已抢光", text(row(slot), R.id.buy));
        row(slot).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        pass(121);
        assertEquals("秒杀活动已结束 14:00", text(slot, R.id.timeText) + " " + text(slot, R.id.time));
        assertEquals("已过期", text(row(slot), R.id.buy));
    }

    @Test
    public void slotThatStartsWhileOpenExpiresAtItsEnd() {
        TestServer.signIn();
        // Slot 3 is moved to 12:00–12:01. From 11:59, 200 seconds pass both its start and its end.
        slotOnServer(3).addProperty("beginTime", "12:00");
        slotOnServer(3).addProperty("endTime", "12:01");
        openAt(11, 59);
        View slot = slot(2);
        pass(200);
        assertEquals("秒杀活动已结束 12:01", text(slot, R.id.timeText) + " " + text(slot, R.id.time));
        assertEquals("已过期", text(row(slot), R.id.buy));
        row(slot).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anErrorStatusShowsRetry() {
        // Failing the seckill request path makes the load show the error view.
        TestServer.get().failing.add("/shop/promotion/Seckill.page");
        open(PromoScreens.home());
        PromoScreens.waitVisible(screen.findViewById(R.id.stateError));
    }
}
