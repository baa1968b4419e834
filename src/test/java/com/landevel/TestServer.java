package com.landevel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landevel.bean.UserBean;
import com.landevel.util.CommonUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * The shop server stand-in on a free local port for the tests, reset to its seed data (and the
 * machine's own time zone) for each test; and a wait that runs the main looper until the replies
 * that a test waits for are in.
 */
public final class TestServer {

    private static ShopServer server;

    private TestServer() {
    }

    public static synchronized ShopServer start() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("taotao.apiHost", server.getAddress());
            System.setProperty("taotao.picHost", server.getAddress());
            System.setProperty("taotao.picHost2", server.getAddress());
            System.setProperty("taotao.weixinApiHost", server.getAddress());
            System.setProperty("taotao.weiboApiHost", server.getAddress());
        }
        server.reset();
        TimeZone.setDefault(null);
        return server;
    }

    /** Sets the local time of day (of the app and the server) to hour:minute now. */
    public static void clockAt(int hour, int minute) {
        long day = 86400000L;
        long offset = Math.floorMod(hour * 3600000L + minute * 60000L - System.currentTimeMillis(), day);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
    }

    public static ShopServer get() {
        return server;
    }

    /** Signs in the seeded user (13800138000) as the login screen would leave it. */
    public static UserBean signIn() {
        UserBean user = new Gson().fromJson(server.find("users", "userId", 1), UserBean.class);
        CommonUtils.saveCurrentUser(user);
        return user;
    }

    /** The text of the newest snackbar on the activity's window, or null. */
    public static String snackbar(Activity activity) {
        return snackbar(activity.getWindow().getDecorView());
    }

    private static String snackbar(View view) {
        String text = view.getId() == android.support.design.R.id.snackbar_text ? ((TextView) view).getText().toString() : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String inner = snackbar(((ViewGroup) view).getChildAt(i));
            text = inner != null ? inner : text;
        }
        return text;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
