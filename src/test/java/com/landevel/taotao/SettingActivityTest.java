/*
 * Robolectric tests drive the settings screen, and the screens it opens, against the in-process
 * TestServer. Each test checks both what the app shows and what the server's tables hold. Most
 * tests start from settings(), which signs in, opens MainActivity from the settings entry and
 * keeps that activity in main. The helpers open, click, type, tap, text, snackbar and fetch come
 * from AccountTab. TestServer.waitFor holds each assertion until an asynchronous request has had
 * its effect, and server() reads user 1 back from the server, so assertions see the stored value
 * rather than the screen.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static com.landevel.taotao.AccountTab.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.landevel.TestServer;
import com.landevel.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Set by settings(); the password-change test expects its success message here, on the main
     * screen, because the password screen has finished by then.
     */
    MainActivity main;

    /**
     * Sign-in must come before open(null) so the main tabs start logged in; the returned activity
     * is the SettingActivity the settings click started.
     */
    private SettingActivity settings() {
        TestServer.signIn();
        main = open(null);
        return click(main, R.id.setting);
    }

    /**
     * Reads one field of user 1 as the server stores it, as a string.
     */
    private static String server(String field) {
        return TestServer.get().find("users", "userId", 1).get(field).getAsString();
    }

    @Test
    public void changedPasswordLogsOutBackToTheMainTabs() {
        UpdatePwdActivity pwd = click(settings(), R.id.update_pwd);
        type(pwd, R.id.oldPassword, "123456", R.id.password, "abc_123", R.id.password2, "abc_123");
        tap(pwd, R.id.button);
        // The request is asynchronous, so the stored password is only checked once the screen has
        // finished.
        waitFor(pwd::isFinishing);
        assertEquals("abc_123", server("password"));
        snackbar(main, "修改成功，请重新登录");
        // The restart carries FLAG_ACTIVITY_CLEAR_TOP, which clears the activities above
        // MainActivity; opening that intent shows the logged-out header and login button.
        Intent next = shadowOf(pwd).getNextStartedActivity();
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        MainActivity tabs = open(next);
        assertEquals("请登录", text(tabs, R.id.nickName));
        assertEquals("登录", text(tabs, R.id.button));
    }

    @Test
    public void badNewOrWrongOldPasswordIsRefused() {
        UpdatePwdActivity pwd = click(settings(), R.id.update_pwd);
        // Each row holds the old password, the new one, the repeat and the expected message, and
        // each row breaks one rule: empty old password, 3 characters against the 6 to 20 range, a
        // space, unequal repeats, a wrong old password.
        String[][] steps = {{"", "abc_123", "abc_123", "请输入原密码"}, {"123456", "abc", "abc", "密码长度为6-20位"},
                {"123456", "abc 123", "abc 123", "密码组成为数字、字母、下划线"}, {"123456", "abc_123", "abc_124", "两次输入的密码不一致"},
                {"654321", "abc_123", "abc_123", "原密码错误"}};
        for (String[] step : steps) {
            type(pwd, R.id.oldPassword, step[0], R.id.password, step[1], R.id.password2, step[2]);
            tap(pwd, R.id.button);
            snackbar(pwd, step[3]);
        }
        // After all five refusals the server still holds 123456 and the user is still signed in.
        assertEquals("123456", server("password"));
        assertTrue(CommonUtils.isLoggedIn());
    }

    @Test
    public void payPasswordChangesInTwoStepsWithTheCode() {
        UpdatePayPwdActivity step1 = click(settings(), R.id.update_pay_pwd);
        tap(step1, R.id.getCode);
        // The countdown text shows the code request was answered, so the codes table can be read
        // for the code sent to 13800138000.
        waitFor(() -> text(step1, R.id.getCode).endsWith("秒后重试"));
        type(step1, R.id.code, TestServer.get().find("codes", "phone", "13800138000").get("code").getAsString());
        UpdatePayPwd2Activity step2 = click(step1, R.id.button);
        type(step2, R.id.password, "654321", R.id.password2, "654321");
        tap(step2, R.id.button);
        waitFor(step2::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", server("payPwd"));
    }

    @Test
    public void payPasswordNeedsTheLatestCodeAndEqualPasswords() {
        UpdatePayPwdActivity step1 = click(settings(), R.id.update_pay_pwd);
        tap(step1, R.id.getCode);
        // Next is tapped with the code field still empty, which must be refused before the real
        // code is typed.
        waitFor(() -> !step1.getCodeButton.isEnabled());
        tap(step1, R.id.button);
        snackbar(step1, "验证码不正确");
        type(step1, R.id.code, TestServer.get().find("codes", "phone", "13800138000").get("code").getAsString());
        UpdatePayPwd2Activity step2 = click(step1, R.id.button);
        type(step2, R.id.password, "654321", R.id.password2, "654320");
        tap(step2, R.id.button);
        snackbar(step2, "两次输入的密码不一致");
        // Changing the stored code after step one passed shows that step two sends the code again
        // and the server refuses it; payPwd stays 123456.
        TestServer.get().find("codes", "phone", "13800138000").addProperty("code", "999999");
        type(step2, R.id.password2, "654321");
        tap(step2, R.id.button);
        snackbar(step2, "验证码错误");
        assertEquals("123456", server("payPwd"));
    }

    @Test
    public void newerVersionIsOfferedForDownload() throws Exception {
        NewVersionActivity version = click(settings(), R.id.version);
        // The server's version table offers 1.3, newer than the app's 1.2, so a download button is
        // offered.
        waitFor(() -> text(version, R.id.desc).equals("检测到新版本V1.3"));
        tap(version, R.id.download);
        Intent download = shadowOf(version).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download goes to a viewer as an ACTION_VIEW intent; fetching its URL checks that the
        // server serves the named apk.
        assertTrue(fetch(download.getDataString()).contains("smallMouth1.3.apk"));
    }

    @Test
    public void sameVersionIsTheLatest() {
        // A memo equal to the app's 1.2 makes the screen report it is current and hide the
        // download button.
        TestServer.get().table("version").get(0).getAsJsonObject().addProperty("memo", "1.2");
        NewVersionActivity version = click(settings(), R.id.version);
        waitFor(() -> text(version, R.id.desc).equals("当前已是最新版本V1.2"));
        assertEquals(View.GONE, version.findViewById(R.id.download).getVisibility());
    }

    @Test
    public void appIsSharedToTheChosenPlatform() {
        settings().findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.weixin).performClick();
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentButNotEmpty() {
        AdviceActivity advice = click(settings(), R.id.advice);
        tap(advice, R.id.send);
        snackbar(advice, "请输入反馈内容");
        // Blanks are refused like empty content, and nothing reaches the feedback table.
        type(advice, R.id.content, "  ");
        tap(advice, R.id.send);
        snackbar(advice, "请输入反馈内容");
        assertEquals(0, TestServer.get().table("feedback").size());
        type(advice, R.id.content, "送货很快");
        tap(advice, R.id.send);
        waitFor(advice::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals("送货很快", TestServer.get().find("feedback", "userId", 1).get("content").getAsString());
    }

    @Test
    public void helpPageIsLoadedFromTheServer() throws Exception {
        HelpActivity help = click(settings(), R.id.help);
        String url = shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(fetch(url).contains("帮助中心"));
    }

    @Test
    public void loggedOutSettingsAskForLoginFirst() {
        SettingActivity settings = click(open(null), R.id.setting);
        // Logged out, each of these three entries starts LoginActivity instead of its own screen.
        for (int id : new int[]{R.id.update_pwd, R.id.update_pay_pwd, R.id.advice}) {
            settings.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void serverErrorsShowAnErrorOrTheLatestVersion() {
        // Requests to these paths fail on the test server: a failed version request still reports
        // 1.2 as current, while a failed password change or feedback shows the server-error
        // message.
        Collections.addAll(TestServer.get().failing, "/shop/basic/getType.page", "/shop/user/updatePassword.page", "/shop/basic/feedBack.page");
        SettingActivity settings = settings();
        NewVersionActivity version = click(settings, R.id.version);
        waitFor(() -> text(version, R.id.desc).equals("当前已是最新版本V1.2"));
        UpdatePwdActivity pwd = click(settings, R.id.update_pwd);
        type(pwd, R.id.oldPassword, "123456", R.id.password, "abc_123", R.id.password2, "abc_123");
        tap(pwd, R.id.button);
        snackbar(pwd, "服务器返回错误");
        AdviceActivity advice = click(settings, R.id.advice);
        type(advice, R.id.content, "送货很快");
        tap(advice, R.id.send);
        snackbar(advice, "服务器返回错误");
        // Neither screen finishes, the feedback progress dialog is closed and the user stays
        // signed in.
        assertFalse(pwd.isFinishing() || advice.isFinishing() || advice.progressDialog.isShowing());
        assertTrue(CommonUtils.isLoggedIn());
    }
}
