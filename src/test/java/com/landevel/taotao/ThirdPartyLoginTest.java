/*
 * Tests of QQ, Weibo and WeChat login from LoginActivity. signInWith clicks a platform button and,
 * for WeChat, runs WXEntryActivity on the intent the app started. It then waits for LoginActivity
 * to finish with a result, and checks that the server's row for the openId has the expected
 * loginType and the same userId as the app's current user. install() makes a platform app visible
 * to the package manager; missingAppsAreNamed shows that QQ and WeChat login are refused without
 * it.
 */
package com.landevel.taotao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.gson.JsonObject;
import com.landevel.TestServer;
import com.landevel.bean.UserBean;
import com.landevel.taotao.wxapi.WXEntryActivity;
import com.landevel.util.CommonUtils;
import com.landevel.util.login.api.ThirdWeiXinLoginApi;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    /**
     * Registers a package under that name with Robolectric's package manager, so the app's check
     * for the platform app finds it.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Clicks the platform's button; the user that the shop server signed in, as the app keeps it. */
    static UserBean signInWith(int button, String openId, String type) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(button).performClick();
        // Only WeChat answers through a separate activity; the test starts it by hand with the
        // intent the app asked for.
        if (button == R.id.weixin) {
            Robolectric.buildActivity(WXEntryActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        }
        TestServer.waitFor(login::isFinishing);
        assertNotNull(shadowOf(login).getResultIntent());
        JsonObject user = TestServer.get().find("users", "openId", openId);
        // loginType is "2" for QQ, "3" for Weibo and "4" for WeChat, as the tests pass it.
        assertEquals(type, user.get("loginType").getAsString());
        UserBean current = CommonUtils.getCurrentUser();
        assertEquals(user.get("userId").getAsInt(), current.getUserId());
        return current;
    }

    @Test
    public void qqLogin() {
        install("com.tencent.mobileqq");
        UserBean user = signInWith(R.id.qq, Tencent.STANDIN_OPENID, "2");
        assertEquals("QQ用户", user.getNickName());
        assertEquals(1, user.getGender());
    }

    @Test
    public void weiboLoginSendsTheServersGenderCode() {
        // Weibo login needs no install step, unlike QQ and WeChat.
        UserBean user = signInWith(R.id.weibo, SsoHandler.STANDIN_UID, "3");
        assertEquals("微博用户0001", user.getNickName());
        // Weibo's female (2) is the server's 0.
        assertEquals(0, user.getGender());
    }

    @Test
    public void weixinLogin() {
        install("com.tencent.mm");
        // As in a new process: the WeChat API that the app keeps per process is made for this test's app.
        ReflectionHelpers.setStaticField(ThirdWeiXinLoginApi.class, "mWXAPI", null);
        UserBean user = signInWith(R.id.weixin, "oStandInWeiXin0000000000001", "4");
        assertEquals("微信用户", user.getNickName());
    }

    @Test
    public void missingAppsAreNamed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.qq).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.weixin).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // With neither app installed, each click only names the missing app and the login screen
        // stays open.
        assertFalse(login.isFinishing());
    }
}
