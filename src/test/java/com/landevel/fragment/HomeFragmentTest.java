/*
 * Covers the home tab reached the way the launcher opens the main screen: the nearest store's
 * name, banner pages and their dots, notices, the paged new-goods grid and its item clicks, the
 * no-network retry, shortcuts that need a login, and the state with no store nearby. startMain,
 * startHome and the small view helpers are public static so other tests can reuse them.
 */
package com.landevel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.TestServer;
import com.landevel.taotao.GuideActivityTest;
import com.landevel.taotao.MainActivity;
import com.landevel.taotao.R;
import com.landevel.util.MyApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFragmentTest {

    /** From the launcher, not the first run. */
    public static MainActivity startMain() throws Exception {
        // With the first run marked done, the launcher's next started intent is used to build the
        // main screen.
        MyApplication.getInstance().setFirstRun(false);
        Activity launcher = GuideActivityTest.launch();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /** The main screen with the home tab loaded. */
    public static MainActivity startHome() throws Exception {
        MainActivity main = startMain();
        // The home tab counts as loaded once the goods grid holds any item.
        TestServer.waitFor(() -> grid(home(main)).getAdapter().getItemCount() > 0);
        return main;
    }

    static HomeFragment fragment(MainActivity main) {
        // The first HomeFragment the activity holds; get() throws if there is none.
        return (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeFragment).findFirst().get();
    }

    public static View home(MainActivity main) {
        return fragment(main).getView();
    }

    static String opens(MainActivity main, int id) {
        home(main).findViewById(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Null when the click started nothing, otherwise the short class name such as
        // .MyScoreActivity.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    public static RecyclerView grid(View home) {
        return (RecyclerView) home.findViewById(R.id.recyclerView);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void scrollToEnd(View home, int rows) {
        View scroll = home.findViewById(R.id.scrollView);
        // Scrolls so the view's bottom meets the content's bottom: content 2000 px tall in a 1200
        // px view scrolls to 800. The wait then needs exactly rows items in the grid.
        scroll.scrollTo(0, ((ViewGroup) scroll).getChildAt(0).getHeight() - scroll.getHeight());
        TestServer.waitFor(() -> grid(home).getAdapter().getItemCount() == rows);
    }

    @Test
    public void homeShowsNearestStoreBannersNoticesAndPagesNewGoods() throws Exception {
        MainActivity main = startHome();
        View home = home(main);
        assertEquals("淘淘超市(文三路店)", text(home, R.id.address));
        ViewPager banners = (ViewPager) home.findViewById(R.id.viewpager);
        ViewGroup dots = (ViewGroup) home.findViewById(R.id.viewGroup);
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // Two seconds of main-looper time must move the banner exactly one page, and the dot for
        // page 1 must take the selected image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, banners.getCurrentItem());
        assertEquals(R.mipmap.ic_banner_selected, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        assertEquals("公告", text(home, R.id.homeMsgTitle0));
        assertEquals("门店3公里内1小时送达", text(home, R.id.homeMsgContent1));
        // The first page holds six goods; scrolling to the end brings the count to nine.
        assertEquals(6, grid(home).getAdapter().getItemCount());
        grid(home).getChildAt(0).performClick();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));
        scrollToEnd(home, 9);
        // A second scroll to the end must leave the count at nine, and the fragment's loaded flag
        // then marks the end of paging.
        scrollToEnd(home, 9);
        TestServer.waitFor(() -> fragment(main).loaded);
        assertEquals(9, grid(home).getAdapter().getItemCount());
        // All nine rows are laid out as children, so the last can be clicked and must pass id 9.
        assertEquals(9, grid(home).getChildCount());
        grid(home).getChildAt(8).performClick();
        assertEquals(9, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void noNetworkShowsTheRetryWhichLocatesAgain() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back; a null active network must make the
        // home tab show the retry view.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        View home = home(startMain());
        View retry = home.findViewById(R.id.stateNoNetwork);
        TestServer.waitFor(() -> retry.isShown());

        shadowOf(manager).setActiveNetworkInfo(network);
        // The retry locates the store again and loads its name and the first six goods.
        retry.performClick();
        TestServer.waitFor(() -> grid(home).getAdapter().getItemCount() == 6);
        assertEquals("淘淘超市(文三路店)", text(home, R.id.address));
        assertTrue(home.findViewById(R.id.scrollView).isShown());
    }

    @Test
    public void shortcutsAskToLogInOrOpenTheirScreens() throws Exception {
        MainActivity main = startHome();
        // Signed out, check-in starts nothing and a snackbar asks to log in; the coupon shortcut
        // likewise starts nothing.
        assertNull(opens(main, R.id.home_checkin));
        View decor = main.getWindow().getDecorView();
        TestServer.waitFor(() -> decor.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("请登录", text(decor, android.support.design.R.id.snackbar_text));
        assertNull(opens(main, R.id.home_coupon));
        TestServer.signIn();
        // Once signed in, each shortcut opens its own screen.
        assertEquals(".MyScoreActivity", opens(main, R.id.home_checkin));
        assertEquals(".CouponListActivity", opens(main, R.id.home_coupon));
        assertEquals(".CommodityListActivity", opens(main, R.id.goSearch));
        assertEquals(".ExpressActivity", opens(main, R.id.home_express));
        assertEquals(".FullDescActivity", opens(main, R.id.amountDesc));
        assertEquals(".SecondKillActivity", opens(main, R.id.secondKill));
        assertEquals(".TimeLimitActivity", opens(main, R.id.timeLimit));
    }

    @Test
    public void noStoreNearbyLeavesTheStoreEntriesShut() throws Exception {
        // With every store's address set to 上海市 no store counts as nearby, so the grid stays empty
        // and the address, market and second-kill entries start nothing.
        TestServer.get().table("stores").forEach(store -> store.getAsJsonObject().addProperty("address", "上海市"));
        MainActivity main = startMain();
        TestServer.waitFor(() -> text(home(main), R.id.address).equals("无附近门店"));
        TestServer.waitFor(() -> fragment(main).loaded);
        assertEquals(0, grid(home(main)).getAdapter().getItemCount());
        assertNull(opens(main, R.id.address));
        assertNull(opens(main, R.id.home_market));
        assertNull(opens(main, R.id.secondKill));
    }

    @Test
    public void oneNoticeShowsOnItsOwnLine() throws Exception {
        // Removing the second front-page entry leaves one notice, shown on the first line while
        // the second line's title stays empty.
        TestServer.get().table("frontpage").remove(1);
        View home = home(startHome());
        TestServer.waitFor(() -> text(home, R.id.homeMsgContent0).equals("全场满99元减10元"));
        assertEquals("", text(home, R.id.homeMsgTitle1));
    }
}
