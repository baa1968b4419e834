/*
 * Helpers for tests of screens reached from the account tab of the main screen while user 1 is
 * signed in. open signs in, switches the pager to the account page, taps an entry and starts the
 * screen from the intent the main screen sent; start first checks that intent's target. add and
 * user write and read rows of user 1 on the test server. The text, row and rows helpers read
 * views, including rows of a list that row lays out itself.
 */
package com.landevel.taotao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.landevel.TestServer;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.robolectric.Robolectric;

import java.time.Duration;

/** The wallet screens as the user reaches them: signed in, from the account tab of the main screen. */
final class FromAccountTab {

    /** Taps the account tab's entry and starts the screen it opens with the intent the app sent. */
    static <T extends Activity> T open(int entryId, Class<T> screen) {
        TestServer.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entryId).performClick();
        return start(shadowOf(main).getNextStartedActivity(), screen);
    }

    static <T extends Activity> T start(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void add(String table, Object... fields) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", 1);
        // fields are name, value pairs, and each value becomes JSON through Gson; a pair named
        // userId replaces the default 1, and an odd count fails on the missing value.
        for (int i = 0; i < fields.length; i += 2) {
            row.add((String) fields[i], new Gson().toJsonTree(fields[i + 1]));
        }
        TestServer.get().insert(table, row);
    }

    static JsonObject user() {
        return TestServer.get().find("users", "userId", 1);
    }

    static View row(SuperRecyclerView list, int position) {
        RecyclerView recycler = list.getRecyclerView();
        recycler.scrollToPosition(position);
        // Measuring and laying out at 480 by 480 after the scroll binds the row at the position,
        // so findViewHolderForAdapterPosition has a holder to return; a row that is still unbound
        // gives null and fails.
        int size = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        recycler.measure(size, size);
        recycler.layout(0, 0, 480, 480);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(SuperRecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** The screen's rule link opens the rule page of the type under its title. */
    static void rulePage(Activity from, String title, String type) {
        from.findViewById(R.id.rule).performClick();
        WebViewActivity page = start(shadowOf(from).getNextStartedActivity(), WebViewActivity.class);
        assertEquals(title, text(page, R.id.titleName));
        assertEquals(TestServer.get().getAddress() + "smallMouth/basic/about.page?type=" + type,
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    static int rows(SuperRecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    static String snackbar(Activity activity) {
        // Advancing the main looper 600 ms runs posts delayed up to that long before the snackbar
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return TestServer.snackbar(activity);
    }
}
