/*
 * Tests the forgot-password screen opened from login, reusing the register tests' helpers for
 * typing, requesting a code and the resend countdown. When the code the server issued for a
 * registered phone is entered with a matching new password typed twice, the screen finishes, shows
 * a success toast and the server holds the new password for user 1. An unregistered phone gets a
 * not-registered snackbar instead of a code.
 */
package com.landevel.taotao;

import static com.landevel.taotao.LoginActivityTest.snackbar;
import static com.landevel.taotao.LoginActivityTest.type;
import static com.landevel.taotao.RegisterActivityTest.fill;
import static com.landevel.taotao.RegisterActivityTest.openFromLogin;
import static com.landevel.taotao.RegisterActivityTest.requestCode;
import static org.junit.Assert.assertEquals;

import com.landevel.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Test
    public void resetThePasswordWithTheCodeTheServerSent() {
        ForgetPwdActivity forget = openFromLogin(ForgetPwdActivity.class, R.id.forgetPwd);
        String code = requestCode(forget, "13800138000");
        fill(forget, code, "new_pass1", "new_pass1");
        TestServer.waitFor(forget::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new_pass1", TestServer.get().find("users", "userId", 1).get("password").getAsString());
    }

    @Test
    public void anUnknownPhoneGetsNoCodeAndASecondRequestWaitsAgain() {
        ForgetPwdActivity forget = openFromLogin(ForgetPwdActivity.class, R.id.forgetPwd);
        type(forget, R.id.phone, "13900139000");
        forget.findViewById(R.id.getCode).performClick();
        TestServer.waitFor(() -> "该手机号未注册".equals(snackbar(forget)));
        // The lambda sets the screen's countdown to 1; secondRequestWaitsAgain decides when to run
        // it.
        RegisterActivityTest.secondRequestWaitsAgain(forget, "13800138000", () -> forget.countdown = 1);
    }
}
