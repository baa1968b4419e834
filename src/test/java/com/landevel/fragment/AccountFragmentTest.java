/*
 * Tests the account tab of the main screen against the local test shop server: what a signed-in
 * user sees and the screen each entry opens, a third-party user with no phone, the signed-out
 * login flow and its result, logout by broadcast and by button, and the customer-service call
 * dialog. Each test builds a fresh main screen through accountTab, which also fills the main and
 * account fields used afterwards.
 */
package com.landevel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.landevel.TestServer;
import com.landevel.bean.UserBean;
import com.landevel.network.RestClient;
import com.landevel.taotao.LoginActivity;
import com.landevel.taotao.LoginActivityTest;
import com.landevel.taotao.MainActivity;
import com.landevel.taotao.R;
import com.landevel.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    /**
     * Parallel to SCREENS: the entry at index i must open
     * com.landevel.taotao.<SCREENS[i]>Activity. The first five are order filters and also carry
     * their index, 0 to 4, as the position extra.
     */
    private static final int[] ENTRIES = {R.id.all, R.id.unPay, R.id.unShip, R.id.shiped, R.id.finished,
            R.id.my_data, R.id.my_address, R.id.my_account, R.id.my_coupon, R.id.my_score, R.id.my_collect};
    private static final String[] SCREENS = {"MyOrder", "MyOrder", "MyOrder", "MyOrder", "MyOrder",
            "MyData", "MyAddress", "MyAccount", "MyCoupon", "MyScore", "MyCollect"};

    MainActivity main;
    AccountFragment account;

    /** The main screen, as the launcher opens it, on its "我的" tab. */
    View accountTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // An always-true condition still idles the main looper once, so the tab switch and the
        // fragment's pending work run before the view is read.
        TestServer.waitFor(() -> true);
        // Returns the first AccountFragment the manager holds; the test fails if the tab never
        // created one.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AccountFragment) {
                account = (AccountFragment) fragment;
                return fragment.getView();
            }
        }
        throw new AssertionError("no account tab");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInTabShowsTheUserAndOpensEachEntry() {
        // The server's user gets a relative image path before signing in, so the saved user
        // carries it and the avatar address must be picHost plus smallMouthManage/ plus that path.
        TestServer.get().find("users", "userId", 1).addProperty("userImg", "upload/images/me.png");
        TestServer.signIn();
        View tab = accountTab();
        // The phone is shown masked, with the middle four digits of 13800138000 hidden.
        assertEquals("138****8000", text(tab, R.id.phone));
        assertEquals("淘淘用户", text(tab, R.id.nickName));
        assertEquals("退出登录", text(tab, R.id.button));
        assertTrue(((SimpleDraweeView) tab.findViewById(R.id.avatar)).getController()
                .toString().contains(RestClient.picHost + "smallMouthManage/upload/images/me.png"));
        for (int i = 0; i < ENTRIES.length; i++) {
            tab.findViewById(ENTRIES[i]).performClick();
            // Reading the next started intent consumes it, so each loop pass checks only the
            // screen opened by its own click.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals("com.landevel.taotao." + SCREENS[i] + "Activity", next.getComponent().getClassName());
            if (i < 5) {
                assertEquals(i, next.getIntExtra("position", -1));
            }
        }
        tab.findViewById(R.id.setting).performClick();
        assertEquals("com.landevel.taotao.SettingActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Back from the profile, the tab shows the user as the profile saved it.
        tab.findViewById(R.id.my_data).performClick();
        Intent data = shadowOf(main).getNextStartedActivity();
        // The name is changed on the server and the user is signed in again while the profile
        // screen is open, so the new name reaches the tab only if the tab reloads the saved user
        // on return, even with a cancelled result.
        TestServer.get().find("users", "userId", 1).addProperty("nickName", "新名字");
        TestServer.signIn();
        shadowOf(main).receiveResult(data, Activity.RESULT_CANCELED, null);
        assertEquals("新名字", text(tab, R.id.nickName));
    }

    @Test
    public void aThirdPartyUserShowsNoPhoneAndItsOwnAvatarAddress() {
        // A user with no phone and an absolute image URL: the avatar must use that URL unchanged
        // rather than prefix picHost.
        CommonUtils.saveCurrentUser(new Gson().fromJson("{\"userId\":2,\"loginName\":\"oWX01\",\"nickName\":\"微信用户\","
                + "\"userImg\":\"http://127.0.0.1/wx.png\"}", UserBean.class));
        View tab = accountTab();
        assertEquals("微信用户", text(tab, R.id.nickName));
        assertEquals("", text(tab, R.id.phone));
        assertTrue(((SimpleDraweeView) tab.findViewById(R.id.avatar)).getController().toString().contains("uri=http://127.0.0.1/wx.png"));
    }

    @Test
    public void signedOutEntriesAskForLoginAndTheLoginShowsTheUser() {
        View tab = accountTab();
        assertEquals("登录", text(tab, R.id.button));
        assertEquals(View.GONE, tab.findViewById(R.id.phone).getVisibility());
        // Signed out, every entry leads to the login screen instead of its own.
        for (int id : ENTRIES) {
            tab.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Back from the login screen without logging in: still logged out.
        tab.findViewById(R.id.avatar).performClick();
        // Coming back cancelled from login must leave the tab showing the login button.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("登录", text(tab, R.id.button));
        tab.findViewById(R.id.button).performClick();
        Intent ask = shadowOf(main).getNextStartedActivity();
        // The login screen is built from the very intent the tab started, so its result can be
        // delivered back against that request.
        Activity login = Robolectric.buildActivity(LoginActivity.class, ask).setup().get();
        ((TextView) login.findViewById(R.id.phone)).setText("13800138000");
        ((TextView) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.button).performClick();
        // Login needs a server round trip, and the screen finishes only after the reply.
        TestServer.waitFor(login::isFinishing);
        // Hands the login screen's real result code and data back to the main screen, as the
        // system would.
        shadowOf(main).receiveResult(ask, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("138****8000", text(tab, R.id.phone));
        assertEquals("淘淘用户", text(tab, R.id.nickName));
        assertEquals("退出登录", text(tab, R.id.button));
    }

    @Test
    public void logoutByBroadcastAndByButton() {
        TestServer.signIn();
        View tab = accountTab();
        // The logout broadcast must sign out, reset the tab to its logged-out state and show the
        // message asking to log in again.
        main.sendBroadcast(new Intent("logout"));
        TestServer.waitFor(() -> !CommonUtils.isLoggedIn());
        assertEquals("登录", text(tab, R.id.button));
        assertEquals("请登录", text(tab, R.id.nickName));
        assertEquals(View.GONE, tab.findViewById(R.id.phone).getVisibility());
        TestServer.waitFor(() -> "修改成功，请重新登录".equals(LoginActivityTest.snackbar(main)));

        TestServer.signIn();
        // A fresh main screen is built for the button case.
        tab = accountTab();
        tab.findViewById(R.id.button).performClick();
        // The button signs out at once, with no server wait before the check.
        assertFalse(CommonUtils.isLoggedIn());
        assertEquals("登录", text(tab, R.id.button));
        assertEquals("请登录", text(tab, R.id.nickName));
        tab.findViewById(R.id.my_coupon).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceEntryCallsTheServersNumber() {
        View tab = accountTab();
        // The service number comes from the server asynchronously; waiting for it makes the dialog
        // use the server's number.
        TestServer.waitFor(() -> "4008001234".equals(account.servicePhone));
        tab.findViewById(R.id.my_service).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("拨打4008001234电话。客服工作时间为 8:00-22:00", text(dialog.getWindow().getDecorView(), R.id.title));
        // The dialog's right button confirms and starts a call intent with a tel: URI.
        dialog.findViewById(R.id.right).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }
}
