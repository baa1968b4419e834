/*
 * Helpers for the promotion tests. home() builds the main activity and waits until the address
 * names a store. open() clicks an entry view, asserts the started intent's target class and builds
 * that screen from the intent. closeStore and reopen take the chosen store out of the server's
 * stores table and put it back, each under the server's lock. The rest lay out list rows, read
 * text and wait for visibility or for text to appear.
 */
package com.landevel.taotao;

import static com.landevel.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.landevel.TestServer;
import com.landevel.util.MyApplication;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;

/** The promotion screens as the home tab opens them, and what a test reads off them. */
final class PromoScreens {

    private PromoScreens() {
    }

    /** The promotion shortcuts wait for the nearest store. */
    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView address = (TextView) main.findViewById(R.id.address);
        // The promotion shortcuts need a chosen store, so this waits for the address text to start
        // with the store-name prefix.
        waitFor(() -> address.getText().toString().startsWith("淘淘超市"));
        return main;
    }

    static <T extends Activity> T open(Activity from, View entry, Class<T> screen) {
        entry.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T openFromHome(int shortcut, Class<T> screen) {
        MainActivity main = home();
        return open(main, main.findViewById(shortcut), screen);
    }

    /** The chosen store goes off the server until {@link #reopen}. */
    static JsonObject closeStore() {
        // The store is found by the current shop id, so home() must have run first. The returned
        // object is the one reopen puts back.
        JsonObject store = TestServer.get().find("stores", "id", MyApplication.getInstance().getShopId());
        synchronized (TestServer.get()) {
            TestServer.get().table("stores").remove(store);
        }
        return store;
    }

    static void reopen(JsonObject store) {
        synchronized (TestServer.get()) {
            TestServer.get().table("stores").add(store);
        }
    }

    static View row(RecyclerView list, int position) {
        // Waits until the adapter holds more than position items, so the lookup below has a row to
        // find.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        int exactly = View.MeasureSpec.EXACTLY;
        // An exact 720 by 4000 measure and layout binds the rows that fit. findViewByPosition
        // returns null for positions beyond that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly));
        list.layout(0, 0, 720, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void waitVisible(View view) {
        waitFor(() -> view.getVisibility() == View.VISIBLE);
    }

    /** Time passes too, so that a shown snackbar makes way. */
    static void waitText(Activity screen, String text) {
        waitFor(() -> {
            // Each poll advances the main looper by 200 ms, so timed callbacks such as a
            // snackbar's dismissal run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            ArrayList<View> found = new ArrayList<>();
            // With FIND_VIEWS_WITH_TEXT, views whose text contains the string, ignoring case, are
            // collected, so a partial match counts.
            screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }
}
