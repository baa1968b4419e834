/*
 * Tests MyOrderActivity, opened by tapping an order entry on MainActivity's account tab, against
 * the orders held by TestServer. find locates a shown TextView by its text, tap clicks the nearest
 * ancestor with a click listener, as a finger on that text would, and tapAndFollow builds the
 * screen that tap started. The tests cover which tab each entry selects, row actions per order
 * state, rating, cancelling, empty and failing lists, paging, and order detail. The class runs at
 * 2000dp tall, and the paging test at 470dp.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landevel.TestServer;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyOrderActivityTest {

    /** Signs in, opens the account tab and taps one of its order entries. */
    static MyOrderActivity open(int entry) {
        // Tab 3 is the tab titled 我的. The looper is idled so its content is in place before the
        // entry is clicked.
        TestServer.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        // The entry starts MyOrderActivity, and the intent it sent is built into a live activity.
        return Robolectric.buildActivity(MyOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The page of the selected tab, once it shows the text. */
    static View page(MyOrderActivity orders, String text) {
        int tab = ((TabLayout) orders.findViewById(R.id.tabLayout)).getSelectedTabPosition();
        // fragments is indexed by tab position, so the page belongs to the tab the entry selected.
        // The wait lets its rows arrive.
        View page = orders.fragments.get(tab).getView();
        waitFor(() -> find(page, text) != null);
        return page;
    }

    static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown TextView with this text under root, or null. */
    static TextView find(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so neither it nor its children can
        // match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // Searches depth first with children in order, so the first match in layout order wins.
        // For a view that is not a ViewGroup the loop does not run.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text as a finger would: the view under it that takes clicks. */
    static void tap(View root, String text) {
        View view = find(root, text);
        // The text must be shown and sit under a view with a click listener, or this throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps the text and returns the screen the app started for it. */
    static <T extends Activity> T tapAndFollow(View root, String text, Activity from, Class<T> screen) {
        tap(root, text);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test if the tap started a screen other than the expected one.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads one field of the order with this orderid as a string, for example order(4,
     * "orderStatus").
     */
    static String order(int id, String field) {
        return TestServer.get().find("orders", "orderid", id).get(field).getAsString();
    }

    @Test
    public void unpaidEntryShowsUnpaidOrdersWithTheirButtons() {
        MyOrderActivity orders = open(R.id.unPay);
        View page = page(orders, "待付款");
        // The unpaid entry must select tab 1.
        assertEquals(1, ((TabLayout) orders.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertNotNull(find(page, "红富士苹果"));
        assertNotNull(find(page, "取消订单"));
        assertNotNull(find(page, "立即支付"));
        assertNull(find(page, "派件中"));
    }

    @Test
    public void rowActionsFollowTheOrderState() {
        MyOrderActivity orders = open(R.id.all);
        View page = page(orders, "待付款");
        assertNotNull(find(page, "待分拣"));
        assertNotNull(find(page, "已评价"));

        PayActivity pay = tapAndFollow(page, "立即支付", orders, PayActivity.class);
        assertEquals("20261215010007", pay.getIntent().getStringExtra("orderCode"));
        assertEquals("24.78", pay.price);

        tap(page, "取消订单");
        // Cancelling must remove order 1 from the server and its 待付款 row from the page.
        waitFor(() -> find(page, "待付款") == null);
        assertNull(TestServer.get().find("orders", "orderid", 1));

        tap(page, "二维码");
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        ImageView code = qr.findViewById(R.id.icon);
        // The dialog for 二维码 must show a bitmap 400 pixels wide.
        assertEquals(400, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        qr.dismiss();

        tapAndFollow(page, "申请退款", orders, DrawbackActivity.class);
        tapAndFollow(page, "订单评价", orders, CommentOrderActivity.class);
    }

    @Test
    public void ratingAFinishedOrderMovesItToRatedAndTellsTheList() {
        MyOrderActivity orders = open(R.id.finished);
        View page = page(orders, "订单评价");
        CommentOrderActivity comment = tapAndFollow(page, "订单评价", orders, CommentOrderActivity.class);
        ((RatingBar) comment.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) comment.findViewById(R.id.content)).setText("很新鲜");
        comment.findViewById(R.id.button).performClick();
        waitFor(comment::isFinishing);
        // A 4-star comment with text must move order 4 to status 6 and store the review against
        // goods 3.
        assertEquals("6", order(4, "orderStatus"));
        JsonObject review = TestServer.get().find("comments", "content", "很新鲜");
        assertEquals(4, review.get("score").getAsInt());
        assertEquals(3, review.get("goodsId").getAsInt());

        // The comment screen's result is handed back to orders by hand. The list is then expected
        // to show 评论成功.
        shadowOf(orders).receiveResult(comment.getIntent(),
                shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        waitFor(() -> find(orders, "评论成功") != null);
    }

    @Test
    public void ratingNeedsTextAndARatedOrderIsRefused() {
        MyOrderActivity orders = open(R.id.finished);
        View page = page(orders, "已评价");
        CommentOrderActivity comment = tapAndFollow(page, "已评价", orders, CommentOrderActivity.class);
        // Three presses on one form: empty text, a repeat on an order already rated, then a
        // failing request. Each must show its message and leave the screen open.
        comment.findViewById(R.id.button).performClick();
        waitFor(() -> find(comment, "请输入评价内容") != null);
        ((EditText) comment.findViewById(R.id.content)).setText("再评一次");
        comment.findViewById(R.id.button).performClick();
        waitFor(() -> find(comment, "该订单已评价") != null);
        TestServer.get().failing.add("/shop/order/orderComment.page");
        comment.findViewById(R.id.button).performClick();
        waitFor(() -> find(comment, "服务器返回错误") != null);
        assertFalse(comment.isFinishing());
    }

    @Test
    public void tabWithoutOrdersSaysSo() {
        // Empties the orders table by removing from its front until its size is 0.
        while (TestServer.get().table("orders").size() > 0) {
            TestServer.get().table("orders").remove(0);
        }
        page(open(R.id.all), "暂无订单");
    }

    @Test
    public void failingListShowsNoOrders() {
        TestServer.get().failing.add("/shop/order/orderInfo.page");
        page(open(R.id.all), "暂无订单");
    }

    @Test
    public void cancelRefusedByTheServerKeepsTheRow() {
        MyOrderActivity orders = open(R.id.unPay);
        View page = page(orders, "取消订单");
        // The server copy changes to status 2 after the page has loaded, so the row still offers
        // cancel but the request is refused.
        TestServer.get().find("orders", "orderid", 1).addProperty("orderStatus", 2);
        tap(page, "取消订单");
        waitFor(() -> find(orders, "订单已支付，不能取消") != null);
        TestServer.get().failing.add("/shop/order/orderCancel.page");
        tap(page, "取消订单");
        waitFor(() -> find(orders, "服务器返回错误") != null);
        assertNotNull(find(page, "红富士苹果"));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void listLoadsPageByPageUntilTheServerHasNoMore() {
        // Twelve copies of order 1, ids 101 to 112, make 13 unpaid orders. The first page shows
        // 10, scrolling to row 9 loads the other 3, and the load-more view hides once nothing is
        // left.
        for (int id = 101; id <= 112; id++) {
            JsonObject copy = TestServer.get().find("orders", "orderid", 1).deepCopy();
            copy.addProperty("orderid", id);
            TestServer.get().table("orders").add(copy);
        }
        MyOrderActivity orders = open(R.id.unPay);
        SuperRecyclerView page = (SuperRecyclerView) page(orders, "取消订单");
        RecyclerView list = page.getRecyclerView();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        waitFor(() -> page.getMoreProgressView().getVisibility() == View.GONE);
        assertEquals(13, list.getAdapter().getItemCount());

        // Another tab and back: the page reloads from its start.
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(0).select();
        ((TabLayout) orders.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Reselecting tab 1 restarts the list at its first page of 10.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void detailOfAnOrderFromItsGoodsRow() {
        MyOrderActivity orders = open(R.id.shiped);
        View page = page(orders, "东北大米5kg");
        OrderDetailActivity detail = tapAndFollow(page, "东北大米5kg", orders, OrderDetailActivity.class);
        waitFor(() -> find(detail, "订单编号：20261215030021") != null);
        assertNotNull(find(detail, "收货人：张三"));
        assertNotNull(find(detail, "收货地址：杭州市西湖区文三路100号1幢101室"));
        assertNotNull(find(detail, "￥91.7"));
        assertNotNull(find(detail, "- 10"));
        assertNotNull(find(detail, "订单发货时间：2026-12-13 11:00:00"));
        // This shipped order shows its ship time and hides preReceiveTime. The self-pickup order
        // below hides deliveryTime instead.
        assertEquals(View.GONE, detail.findViewById(R.id.preReceiveTime).getVisibility());

        CommodityDetailActivity goods = tapAndFollow(detail.getWindow().getDecorView(), "纯牛奶250ml*12", detail,
                CommodityDetailActivity.class);
        // The goods row starts CommodityDetailActivity with id 8 as its "id" extra.
        assertEquals(8, goods.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void detailOfASelfPickUpOrderWithPoints() {
        MyOrderActivity orders = open(R.id.unShip);
        View page = page(orders, "精选五花肉");
        OrderDetailActivity detail = tapAndFollow(page, "精选五花肉", orders, OrderDetailActivity.class);
        waitFor(() -> find(detail, "收货地址：上门自提") != null);
        // For self-pickup, the receiver line shows a phone number and the address line reads 上门自提.
        assertNotNull(find(detail, "收货人：13800138000"));
        assertNotNull(find(detail, "100积分抵1.0元"));
        assertNotNull(find(detail, "订单预约时间：2026-12-15 17:00"));
        assertEquals(View.GONE, detail.findViewById(R.id.deliveryTime).getVisibility());
    }
}
