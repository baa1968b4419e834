/*
 * Drives the login screen through a table of cases, each holding a phone number, a password and
 * the snackbar text the screen should show. For each case the test fills both fields on the same
 * activity, presses the button and waits for that text. After all cases the activity must still be
 * open and CommonUtils must report no logged-in user.
 */
package com.landevel.taotao;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.landevel.TestServer;
import com.landevel.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The text of the newest snackbar on the activity's window. */
    public static String snackbar(Activity activity) {
        return TestServer.snackbar(activity);
    }

    /**
     * Sets the text of the view with this id directly, so any TextView or EditText on the activity
     * can be filled.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void inputChecksAndAWrongPasswordKeepTheUserOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String[][] cases = {{"", "123456", "请输入手机号"}, {"1380013800", "123456", "手机号错误"},
                {"13800138000", "", "请输入密码"}, {"13800138000", "12345", "密码长度为6-20位"},
                {"13800138000", "123 456", "密码组成为数字、字母、下划线"}, {"13800138000", "654321", "密码错误"},
                {"13900139000", "123456", "用户不存在"}};
        for (String[] each : cases) {
            type(login, R.id.phone, each[0]);
            type(login, R.id.password, each[1]);
            login.findViewById(R.id.button).performClick();
            // The activity is reused across cases, so this wait only passes once the newest
            // snackbar holds this case's text.
            TestServer.waitFor(() -> each[2].equals(snackbar(login)));
        }
        assertFalse(login.isFinishing());
        assertFalse(CommonUtils.isLoggedIn());
    }
}
