/*
 * Tests registration against TestServer. The screen is opened from the login screen's link, and a
 * code is requested for a phone. The code the server stored in its codes table is typed back along
 * with two passwords. requestCode, fill and secondRequestWaitsAgain take any Activity that has the
 * same view ids. Each check waits for a snackbar or button text, because requests are answered
 * asynchronously.
 */
package com.landevel.taotao;

import static com.landevel.taotao.LoginActivityTest.snackbar;
import static com.landevel.taotao.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landevel.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** The screen that the login screen's link opens. */
    static <T extends Activity> T openFromLogin(Class<T> screen, int link) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        // The target is built from whatever intent the link started, without checking that
        // intent's class.
        return Robolectric.buildActivity(screen, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Asks for a code for the phone and waits for the countdown on the button; the code the phone got. */
    static String requestCode(Activity activity, String phone) {
        TextView button = (TextView) activity.findViewById(R.id.getCode);
        type(activity, R.id.phone, phone);
        button.performClick();
        // The pattern matches 170 to 189 seconds left, so it passes once the countdown shows a
        // value near its start.
        TestServer.waitFor(() -> button.getText().toString().matches("1[78]\\d秒后重试"));
        assertFalse(button.isEnabled());
        assertEquals("验证码已发送", snackbar(activity));
        // Returns the code the server stored for that phone, which is what a correct fill must
        // type.
        return TestServer.get().find("codes", "phone", phone).get("code").getAsString();
    }

    static void fill(Activity activity, String code, String password, String password2) {
        type(activity, R.id.code, code);
        type(activity, R.id.password, password);
        type(activity, R.id.password2, password2);
        activity.findViewById(R.id.button).performClick();
    }

    /** The countdown ends; a second request waits its full time again. */
    static void secondRequestWaitsAgain(Activity activity, String phone, Runnable endCountdown) {
        TextView button = (TextView) activity.findViewById(R.id.getCode);
        requestCode(activity, phone);
        // The caller's runnable cuts the countdown short. The helper then waits for the button to
        // be enabled with its original label before asking again.
        endCountdown.run();
        TestServer.waitFor(() -> button.isEnabled() && button.getText().toString().equals("获取验证码"));
        requestCode(activity, phone);
    }

    @Test
    public void registerWithTheCodeTheServerSent() {
        RegisterActivity register = openFromLogin(RegisterActivity.class, R.id.register);
        String code = requestCode(register, "13900139000");
        fill(register, code, "abc_123", "abc_123");
        TestServer.waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = TestServer.get().find("users", "loginName", "13900139000");
        assertEquals("abc_123", user.get("password").getAsString());
    }

    @Test
    public void codeAndPasswordChecksAndARegisteredPhone() {
        RegisterActivity register = openFromLogin(RegisterActivity.class, R.id.register);
        TextView button = (TextView) register.findViewById(R.id.getCode);
        type(register, R.id.phone, "13800138000");
        button.performClick();
        // This phone is already a user, so the request is refused and the button keeps its label
        // with no countdown.
        TestServer.waitFor(() -> "该手机号已注册".equals(snackbar(register)));
        assertEquals("获取验证码", button.getText().toString());
        String code = requestCode(register, "13900139000");
        // Each case holds a code, a password, a confirmation and the expected message. The cases
        // are an empty code, the right code with "1" appended, mismatched passwords, and a
        // 3-character password against the 6 to 20 rule.
        String[][] cases = {{"", "abc_123", "abc_123", "请输入验证码"}, {code + "1", "abc_123", "abc_123", "验证码错误"},
                {code, "abc_123", "abc_124", "密码不一致"}, {code, "abc", "abc", "密码长度为6-20位"}};
        for (String[] each : cases) {
            fill(register, each[0], each[1], each[2]);
            TestServer.waitFor(() -> each[3].equals(snackbar(register)));
        }
        // After all four refusals the screen is still open and no user exists for the phone.
        assertFalse(register.isFinishing());
        assertNull(TestServer.get().find("users", "loginName", "13900139000"));
    }

    @Test
    public void aSecondCodeRequestWaitsAgain() {
        RegisterActivity register = openFromLogin(RegisterActivity.class, R.id.register);
        // endCountdown sets the screen's countdown field to 1.
        secondRequestWaitsAgain(register, "13900139000", () -> register.countdown = 1);
    }
}
