/*
 * Tests the goods detail screen reached by searching from the main screen and tapping the first
 * result. It covers the shown price, full cut, sales, rating and comments, the quantity and total
 * used for the cart and for buying now, collecting, the picture viewer, and the offline,
 * signed-out and failing-server cases. open leaves main, list and detail set for each test. Small
 * helpers tap a view, read the first text of a view, add server rows and read the resource of the
 * collect icon.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static com.landevel.taotao.GoodsScreens.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.landevel.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CommodityDetailActivityTest {

    private MainActivity main;
    private CommodityListActivity list;
    private CommodityDetailActivity detail;

    private void open() {
        main = GoodsScreens.main(true);
        list = GoodsScreens.search(main, "苹果");
        list.recyclerView.getRecyclerView().getChildAt(0).performClick();
        detail = GoodsScreens.next(list, CommodityDetailActivity.class);
        // An empty name means the detail call has not come back yet.
        waitFor(() -> !text(R.id.name).isEmpty());
    }

    private void says(String text) {
        waitFor(() -> text.equals(GoodsScreens.snackbar(detail)));
    }

    private void tap(int id) {
        detail.findViewById(id).performClick();
    }

    private String text(int id) {
        // texts may return several strings; only the first is used.
        return texts(detail.findViewById(id)).get(0);
    }

    private void add(String table, String row) {
        TestServer.get().table(table).add(new JsonParser().parse(row));
    }

    private int collectIcon() {
        // Reads the drawable resource the collect icon was built from, which tells collected apart
        // from uncollected.
        return shadowOf(((ImageView) detail.findViewById(R.id.collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsGoodsFullCutAndTwoCommentsAndMoreListsAll() {
        // Marking goods 1 as a promotion makes the full-cut text show; the added comment with
        // score 1 is one of the three counted.
        TestServer.get().find("goods", "id", 1).addProperty("isPromotion", 1);
        add("comments", "{goodsId:1,picPath:'',time:'2026-12-03 09:00',userName:'13700137000',content:'太酸了',score:1}");
        open();
        assertEquals(asList("红富士苹果", "￥9.90", "(满99减10)", "已售10", "66%", "3人评论", "￥9.90"), asList(text(R.id.name),
                text(R.id.price), text(R.id.fullDesc), text(R.id.sold), text(R.id.rate), text(R.id.num), text(R.id.totalPrice)));
        ViewGroup comments = (ViewGroup) detail.findViewById(R.id.recyclerView);
        // The detail shows only two comments, while more opens a list that holds all three.
        waitFor(() -> comments.getChildCount() == 2);
        // User names are masked: 13700137000 shows as 137****7000, keeping the first three and the
        // last four digits.
        assertEquals(asList("137****7000", "2026-12-03 09:00", "太酸了"), texts(comments.getChildAt(0)));
        assertEquals("139****9000", texts(comments.getChildAt(1)).get(0));

        tap(R.id.more);
        CommodityCommentListActivity all = GoodsScreens.next(detail, CommodityCommentListActivity.class);
        waitFor(() -> texts(all.recyclerView).containsAll(asList("太酸了", "送货很快", "很新鲜，好吃")));
    }

    @Test
    public void quantitySetsTheTotalForTheCartAndBuyNow() {
        TestServer.signIn();
        open();
        // Minus at the lowest quantity leaves it at 1.
        tap(R.id.minus);
        assertEquals("1", text(R.id.number));
        tap(R.id.plus);
        tap(R.id.plus);
        assertEquals("3", text(R.id.number));
        // The total is the unit price times the quantity: 9.90 × 3 = 29.70.
        assertEquals("￥29.70", text(R.id.totalPrice));

        tap(R.id.addCart);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart row keeps the chosen quantity of 3 rather than one.
        assertEquals(3, TestServer.get().find("cart", "goodsId", 1).get("num").getAsInt());

        tap(R.id.buy);
        CreateOrderActivity order = GoodsScreens.next(detail, CreateOrderActivity.class);
        // Buy now passes the same quantity and total on to the order screen.
        waitFor(() -> texts(order.getWindow().getDecorView()).containsAll(asList("共3件", "￥29.70")));
    }

    @Test
    public void offlineWithoutAStoreOrSignedOutTheDetailSaysSo() {
        list = GoodsScreens.search(GoodsScreens.main(false), "香蕉");
        // The search runs online, and the network goes off before the detail opens, so the detail
        // shows its no-network view.
        GoodsScreens.online(false);
        list.recyclerView.getRecyclerView().getChildAt(0).performClick();
        detail = GoodsScreens.next(list, CommodityDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.stateNoNetwork).getVisibility());
        GoodsScreens.online(true);
        detail.findViewById(R.id.stateNoNetwork).performClick();
        waitFor(() -> text(R.id.name).equals("海南香蕉"));
        tap(R.id.buy);
        says("没有店铺信息");
        tap(R.id.collect);
        says("请登录");
        // Buy is refused for the missing store before sign-in is checked, while collect and add to
        // cart ask the user to sign in.
        tap(R.id.buy);
        says("没有店铺信息");
        tap(R.id.addCart);
        says("请登录");
        TestServer.signIn();
        // Even when signed in, buying this goods starts nothing, because it has no store.
        tap(R.id.buy);
        assertNull(shadowOf(detail).getNextStartedActivity());
        // None of these taps wrote a cart row or a collect row.
        assertEquals(0, TestServer.get().table("cart").size() + TestServer.get().table("collects").size());
    }

    @Test
    public void collectShowsTheStateAndTogglesIt() {
        TestServer.signIn();
        add("collects", "{userId:1,goodsId:1}");
        open();
        // The collect row added before opening must show as the collected icon once the state
        // check returns.
        waitFor(() -> collectIcon() == R.mipmap.ic_collected);
        tap(R.id.collect);
        says("取消收藏成功");
        assertEquals(R.mipmap.ic_uncollect, collectIcon());
        // Each toggle removes or adds the server row and switches the icon with it.
        assertEquals(0, TestServer.get().table("collects").size());
        tap(R.id.collect);
        says("收藏成功");
        assertEquals(R.mipmap.ic_collected, collectIcon());
        assertEquals(1, TestServer.get().table("collects").size());
    }

    @Test
    public void goCartShowsTheCartTab() {
        open();
        tap(R.id.goCart);
        // Going to the cart finishes the detail and moves the main pager to page 2.
        waitFor(() -> ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem() == 2);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aPictureOpensTheViewerThereAndATapClosesIt() {
        open();
        ViewPager pictures = (ViewPager) detail.findViewById(R.id.viewpager);
        pictures.setCurrentItem(1);
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.viewGroup)).getChildCount());
        pictures.getChildAt(1).performClick();
        PictureActivity viewer = GoodsScreens.next(detail, PictureActivity.class);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewpager);
        // The viewer opens on the same picture index that was tapped.
        assertEquals(1, pager.getCurrentItem());

        View picture = pager.getChildAt(1);
        // A down at time 0 and an up at 50 ms on the same point make a tap.
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // Running the main looper for 500 ms lets work that the tap delayed run before the viewer
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void errorStatusesSaySoAndLeaveTheDetailUsable() {
        TestServer.signIn();
        // Fails the comments, collect state, add-to-cart and collect toggle calls.
        for (String path : asList("goods/getCommen", "collect/isCollect", "cart/addCart", "collect/collection")) {
            TestServer.get().failing.add("/shop/" + path + ".page");
        }
        open();
        says("获取评论信息失败");
        tap(R.id.addCart);
        says("服务器连接失败");
        tap(R.id.collect);
        // collecting clears once the toggle request ends; after the failure the icon stays
        // uncollected.
        waitFor(() -> !detail.collecting);
        assertEquals(R.mipmap.ic_uncollect, collectIcon());
    }
}
